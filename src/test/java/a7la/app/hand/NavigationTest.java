/*
 * Robolectric tests of the WebViewClient and WebChromeClient that MainActivity installs. They
 * cover link routing in shouldOverrideUrlLoading (new window, mail, off-site, unresolvable,
 * offline), the progress bar, the back key, pull to refresh, and the file chooser with its camera
 * offers. Both clients are taken from the WebView's shadow after Host.start, so each call matches
 * one the WebView would make. The page stays on the local start URL unless a test loads something
 * else.
 */
package a7la.app.hand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private MainActivity activity;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Host.start();
        client = shadowOf(activity.webView).getWebViewClient();
    }

    @Test
    public void newActivityLinkOpensANewWindowThatLoadsIt() {
        String link = "http://127.0.0.1:8321/story?newActivity";
        // A newActivity query makes the client start another MainActivity instead of loading in
        // place. Returning true means the WebView does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, link));
        Intent window = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // Building an activity from the started intent shows that the new window loads the same
        // link.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, window).setup().get();
        assertEquals(link, Host.loadedUrl(opened));
    }

    @Test
    public void mailLinkGoesToTheSystem() {
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:team@example.org"));
        Intent mail = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:team@example.org", mail.getDataString());
        // The mail link goes to the system as VIEW, and the page stays on the start URL.
        assertEquals("http://127.0.0.1:8321/", Host.loadedUrl(activity));
    }

    @Test
    public void linkOffTheSiteGoesToTheBrowserAndOneNoAppTakesIsDropped() {
        Host.browserOnly(false);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://example.org/news"));
        assertEquals("https://example.org/news", shadowOf(activity).getNextStartedActivity().getDataString());

        // Under browserOnly no app takes tel:, so starting it throws. The client still returns
        // true and leaves the page where it was.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
        assertEquals("http://127.0.0.1:8321/", Host.loadedUrl(activity));
    }

    @Test
    public void ordinaryLinkOfflineLoadsTheOfflinePage() {
        Host.offline();
        // Offline, even an on-site link is replaced by the bundled NoInternet page.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:8321/next"));

        assertEquals("file:///android_asset/NoInternet.html", Host.loadedUrl(activity));
    }

    @Test
    public void progressBarShowsWhileLoadingAndBackKeyGoesBack() {
        View progress = activity.findViewById(R.id.simpleProgressBar);
        client.onPageStarted(activity.webView, "http://127.0.0.1:8321/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(activity.webView, "http://127.0.0.1:8321/");
        // The bar is hidden with GONE, not INVISIBLE.
        assertEquals(View.GONE, progress.getVisibility());

        shadowOf(activity.webView).setCanGoBack(true);
        // With history, back is consumed (true) and goes back once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
    }

    @Test
    public void refreshReloadsAndStopsTheSpinner() {
        activity.refreshLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling it
        // directly mimics a pull.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshLayout, "mListener").onRefresh();

        assertFalse(activity.refreshLayout.isRefreshing());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void imageChooserOffersThePhotoAndHandsBackTheResult() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        // One camera answers ACTION_IMAGE_CAPTURE, so the chooser is expected to offer a single
        // capture intent beside the picker.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Uri[][] received = new Uri[1][];
        // The single-slot array lets the lambda record each value handed back; null means the
        // choice was cancelled.
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        String[] accept = {"image/*"};
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return accept; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            // createIntent returns null, so the chooser started below is built by the app itself.
            @Override public Intent createIntent() { return null; }
        };
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();

        assertTrue(chrome.onShowFileChooser(activity.webView, callback, images));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 ties the result back to the file chooser.
        assertEquals(1, chooser.requestCode);
        Parcelable[] offered = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, offered.length);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) offered[0]).getAction());
        Uri photo = ((Intent) offered[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A RESULT_OK with no data means a photo was taken, so the capture's EXTRA_OUTPUT file is
        // handed back.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, received[0].length);
        assertEquals(photo.getPath(), received[0][0].getPath());

        chrome.onShowFileChooser(activity.webView, callback, images);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A picked file comes back as the result's data URI and is passed on as a one-element
        // array.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/7")));
        assertArrayEquals(new Uri[] {Uri.parse("content://files/7")}, received[0]);

        chrome.onShowFileChooser(activity.webView, callback, images);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancel must still call the callback, with null, since the WebView opens no new chooser
        // until the pending one is answered.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);

        // Offered the video camera too, a photo taken still hands back the photo's file.
        accept[0] = "*/*";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        chrome.onShowFileChooser(activity.webView, callback, images);
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Index 0 is taken as the photo intent. Its output URI is what the result with no data
        // must return.
        photo = ((Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(photo.getPath(), received[0][0].getPath());
    }
}
