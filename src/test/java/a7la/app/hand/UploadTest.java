package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import d.f.a.PickActivity;
import upload.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private static final String USED_BEFORE = "لايمكن استخدام هذه الصورة , على مايبدو تم استخدامها سابقاً , الرجاء اضافة صورة مختلفة";
    private static final String ADD_ERROR = "حدث خطأ عند اضافة الصورة الرجاء أعادة المحاولة مجدداً";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    private int port;
    private UploadServer server;
    private HttpServer other;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        // The server binds the very port the app posts to, so no app setting needs changing.
        port = Uri.parse(activity.upurl()).getPort();
        server = UploadServer.start(port, folder.getRoot().toPath());
    }

    @After
    public void tearDown() {
        // server is null when a test already stopped it, as answerWith and
        // stoppedServerGivesTheErrorToast do.
        if (server != null) {
            server.stop();
        }
        if (other != null) {
            other.stop(0);
        }
    }

    /** The page's upfile(7, 40, 30), then the upload dialog's entry, then a picture from that source. */
    private ProgressDialog upload(int entry) throws Exception {
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        bridge.upfile(7, 40, 30);
        // The dialog may show after upfile returns, so the test waits for it before tapping the
        // entry.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();

        PickActivity pick = Robolectric.buildActivity(PickActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(pick).getNextStartedActivityForResult();
        // Each call builds the same picture, so the stored name repeats; samePictureTwiceIsRefused
        // relies on that.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, picture);
        Intent result = null;
        // For the camera, PickActivity hands back its fixed cache file picker/camera.jpg, so the
        // picture is written there and the result has no Intent. For the gallery, the result's Uri
        // is served by the shadow content resolver.
        if (entry == R.id.camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            Files.write(new File(activity.getCacheDir(), "picker/camera.jpg").toPath(), picture.toByteArray());
        } else {
            Uri chosen = Uri.parse("content://gallery/pictures/1");
            shadowOf(activity.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture.toByteArray()));
            result = new Intent().setData(chosen);
        }
        shadowOf(pick).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // The latest dialog is taken as the upload's progress dialog; the cast throws if it is
        // some other kind.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void galleryPictureGoesToTheServerAndItsAnswerToThePage() throws Exception {
        ProgressDialog progress = upload(R.id.gallery);
        Host.waitFor(() -> Host.loadedUrl(activity).startsWith("javascript:init("));

        String url = Host.loadedUrl(activity);
        // The expected URL is the server's address for the stored file, named by 64 hex digits
        // (SHA-256 of the uploaded bytes) plus .jpg. It is followed by ,7 from upfile(7, 40, 30),
        // all inside one quoted argument.
        assertTrue(url, url.matches("javascript:init\\('http://127\\.0\\.0\\.1:" + port + "/files/[0-9a-f]{64}\\.jpg,7'\\)"));
        assertFalse(progress.isShowing());
        // Exactly one file stored shows that the upload was written once.
        assertEquals(1, folder.getRoot().list().length);
    }

    @Test
    public void cameraPictureGoesToTheServerAndItsAnswerToThePage() throws Exception {
        upload(R.id.camera);
        Host.waitFor(() -> Host.loadedUrl(activity).startsWith("javascript:init("));

        assertTrue(Host.loadedUrl(activity).endsWith(",7')"));
    }

    @Test
    public void samePictureTwiceIsRefused() throws Exception {
        upload(R.id.gallery);
        Host.waitFor(() -> Host.loadedUrl(activity).startsWith("javascript:init("));
        // The second upload resolves to an existing file name, so the server answers code 2 and
        // the used-before toast must show.
        ProgressDialog progress = upload(R.id.gallery);
        Host.waitFor(() -> ShadowToast.showedToast(USED_BEFORE));

        assertFalse(progress.isShowing());
    }

    /** The upload server replaced by one that answers every request with this text. */
    private void answerWith(String text) throws Exception {
        server.stop();
        server = null;
        // The replacement uses the same address and port, so the app reaches it unchanged.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        other.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            // The length is given before the body is written, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
    }

    @Test
    public void unreadableAnswerGivesTheErrorToast() throws Exception {
        // An HTML body is not the JSON reply the app reads, so the add-error toast is expected.
        answerWith("<html>busy</html>");
        ProgressDialog progress = upload(R.id.gallery);
        Host.waitFor(() -> ShadowToast.showedToast(ADD_ERROR));
        assertFalse(progress.isShowing());
    }

    @Test
    public void answerWithALineBreakAndAPercentStaysOneScriptString() throws Exception {
        // responseCode 1 carries a response with a newline and %27. The test expects \n and \x2527
        // in the script, so neither one breaks the single-quoted argument.
        answerWith("{\"responseCode\":1,\"response\":\"a\\nb%27\"}");
        upload(R.id.camera);
        Host.waitFor(() -> Host.loadedUrl(activity).startsWith("javascript:init("));

        assertEquals("javascript:init('a\\nb\\x2527,7')", Host.loadedUrl(activity));
    }

    @Test
    public void stoppedServerGivesTheErrorToast() throws Exception {
        // With nothing listening on the port, the post fails; the add-error toast must show and
        // the progress dialog must close.
        server.stop();
        server = null;
        ProgressDialog progress = upload(R.id.gallery);
        Host.waitFor(() -> ShadowToast.showedToast(ADD_ERROR));

        assertFalse(progress.isShowing());
    }
}
