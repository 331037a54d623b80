/*
 * Robolectric tests of the download path. A local HttpServer on a free loopback port answers every
 * request, and a ?name= query makes it send a Content-Disposition file name. Each test hands a
 * file link to the WebView's DownloadListener, or to the bridge's dw. It then checks the single
 * request queued with the shadow DownloadManager (title, description, notification and
 * destination) and checks that the notice dialog is showing.
 */
package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MainActivity activity;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        activity = Host.start();
        // Serves every path; ?name=N answers with N as the Content-Disposition file name.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.startsWith("name=")) {
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + query.substring(5) + "\"");
            }
            // Content length 4 matches the four bytes of "data". The headers must be sent before
            // the body is written.
            exchange.sendResponseHeaders(200, 4);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("data".getBytes());
            }
        });
        server.start();
        // Port 0 let the system pick a free port, which is read back here. base ends in /files/ so
        // each test can append a file name and a query.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The page's file link, handed to the WebView's download listener; the request it queued. */
    private ShadowDownloadManager.ShadowRequest download(String url) {
        // The arguments are URL, user agent, content disposition, mime type and length. The
        // disposition is null, so any name must come from the server or from the URL.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(url, "agent", null, "application/octet-stream", 4);
        return queued();
    }

    private ShadowDownloadManager.ShadowRequest queued() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request must be queued; none, or a second enqueue, fails here.
        assertEquals(1, manager.getRequestCount());
        return shadowOf(manager.getRequest(0));
    }

    private static void assertNoticeShown(MainActivity activity) {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The visible texts of the whole dialog window, collected by Host.texts, must begin with
        // the dtilte string.
        assertTrue(Host.texts(notice.getWindow().getDecorView()).startsWith(activity.getString(R.string.dtilte)));
    }

    @Test
    public void fileNamedByTheServerIsQueuedUnderThatName() {
        // The URL keeps its query, so the description check shows that the full link is stored,
        // not just the name.
        String url = base + "f1.bin?name=report.pdf";
        ShadowDownloadManager.ShadowRequest request = download(url);

        assertEquals("report.pdf", request.getTitle());
        assertEquals(url, request.getDescription());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertTrue(request.getDestination().getPath().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
        assertNoticeShown(activity);
    }

    @Test
    public void nameWithAPathKeepsItsLastSegment() {
        // The server's name a/../b.pdf is cut to its last path segment, so only b.pdf becomes the
        // title.
        assertEquals("b.pdf", download(base + "f2.bin?name=a/../b.pdf").getTitle());
    }

    @Test
    public void withoutAServerNameTheNameIsGuessedFromTheUrl() {
        // Without a query the server sends no Content-Disposition, so the name comes from the
        // URL's last segment.
        assertEquals("notes.txt", download(base + "notes.txt").getTitle());
    }

    @Test
    public void stalledNameLookupIsNotAwaitedUpToTheAnrLimit() throws Exception {
        // The system accepts the connection, but no HTTP answer ever comes, so a name lookup hangs
        // until the socket closes.
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Accepts and never answers; closed after 8 s, so a lookup waited for ends then.
            new Timer(true).schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        stalled.close();
                    } catch (IOException ignored) {
                    }
                }
            }, 8000);
            long start = System.currentTimeMillis();
            assertEquals("late.pdf", download("http://127.0.0.1:" + stalled.getLocalPort() + "/late.pdf").getTitle());
            // The name still comes from the URL, and the call must return within 5 s, well before
            // the 8 s close, so the lookup is not waited out.
            assertTrue(System.currentTimeMillis() - start < 5000);
        }
    }

    @Test
    public void folderSettingIsHonoured() {
        // The folder is read from the settings preference under the key download. commit writes it
        // synchronously, before the download starts.
        activity.getSharedPreferences("settings", 0).edit().putString("download", Environment.DIRECTORY_DOCUMENTS).commit();

        String path = download(base + "f3.bin?name=c.pdf").getDestination().getPath();
        assertTrue(path, path.endsWith("/" + Environment.DIRECTORY_DOCUMENTS + "/c.pdf"));
    }

    @Test
    public void pageDownloadQueuesTheFileAndShowsTheNotice() {
        // dw runs the same download flow from the page through the bridge.
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        bridge.dw(base + "f4.bin?name=page.pdf");

        ShadowDownloadManager.ShadowRequest request = queued();
        assertEquals("page.pdf", request.getTitle());
        assertTrue(request.getDestination().getPath().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/page.pdf"));
        assertNoticeShown(activity);
    }
}
