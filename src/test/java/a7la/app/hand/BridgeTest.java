/*
 * Robolectric tests that call MainActivity.JsBridge directly, as the page would, then check the
 * activity, its WebView, ad container, clipboard, toasts or next started activity. Each test gets
 * a fresh activity from Host.start. Tests idle the main looper before asserting, so work the
 * bridge posted has already run. Host.browserOnly decides which intents resolve, which selects
 * between the app paths and the web paths.
 */
package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.jaychang.sa.facebook.FacebookAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The page's calls, made on the object registered as "Android". */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private MainActivity activity;
    private MainActivity.JsBridge android;

    @Before
    public void setUp() {
        activity = Host.start();
        // Fetched from the WebView's shadow, so the calls below reach the same instance the page
        // uses rather than a new bridge.
        android = (MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
    }

    private Intent next() {
        // Idling first runs anything the bridge posted, so a deferred startActivity is recorded.
        // The method returns null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void clearHistoryThenCloseX() {
        android.clearHistory();
        android.closex();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(activity.webView).wasClearHistoryCalled());
        // closex is expected to finish the activity, not merely hide it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerHiddenThenShownWithANewBanner() {
        // The current banner is kept so the test can prove that showbanner inserts a new AdView
        // rather than reshowing this one.
        View banner = activity.adContainer.getChildAt(0);
        android.hidebanner("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adContainer.getVisibility());
        assertFalse(activity.adContainer.isEnabled());

        android.showbanner("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertTrue(activity.adContainer.isEnabled());
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
        assertNotSame(banner, activity.adContainer.getChildAt(0));
    }

    @Test
    public void shareTextOpensTheChooser() {
        android.sharetext("hello");
        Intent chooser = next();

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, and the shared text sits on that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyTextFillsTheClipboardAndSaysSo() {
        android.CopyText("copied words");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // There is no idle before these checks, so the clip and the toast are expected before
        // CopyText returns.
        assertEquals("copied words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.copyok)));
    }

    @Test
    public void clearAppClientShowsTheCacheSizeAndDeletesTheCache() throws Exception {
        File cached = new File(activity.getCacheDir(), "page.bin");
        // 2048 bytes in the cache folder, so the toast is expected to report 2 in the larger unit
        // (2048 / 1024).
        Files.write(cached.toPath(), new byte[2048]);
        android.clearappcilent("");
        shadowOf(Looper.getMainLooper()).idle();

        // The toast uses a custom view whose text sits on the Button with id button, not on a
        // plain toast message.
        Button text = ShadowToast.getLatestToast().getView().findViewById(R.id.button);
        assertEquals(activity.getString(R.string.clersize) + "2 كيلوبايت", text.getText().toString());
        assertTrue(shadowOf(activity.webView).wasClearCacheCalled());
        assertFalse(cached.exists());

        // The second clear finds an empty cache, so the message falls to the zero-size form, which
        // carries its own surrounding spaces.
        android.clearappcilent("");
        shadowOf(Looper.getMainLooper()).idle();
        text = ShadowToast.getLatestToast().getView().findViewById(R.id.button);
        assertEquals(activity.getString(R.string.clersize) + " 0 بايت ", text.getText().toString());
    }

    @Test
    public void customTabOpensInTheCustomTabsBrowser() {
        // The browser also offers the Custom Tabs service here, so the tab intent is expected to
        // be addressed to that package rather than go through a chooser.
        Host.browserOnly(true);
        android.CustomTab("https://example.org/page");
        Intent tab = next();

        assertEquals(Host.BROWSER, tab.getPackage());
        assertEquals("https://example.org/page", tab.getDataString());
        // The toolbar colour is expected to be purple_700, resolved through ContextCompat.
        assertEquals(ContextCompat.getColor(activity, R.color.purple_700), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
    }

    @Test
    public void socialLinksOpenTheWebPageWithoutTheirApp() {
        // No Custom Tabs service and no social apps, so each link falls back to a plain web VIEW.
        // facebook and opentwt take an id or name that is appended to the site address, while
        // insta and openyoutube take whole URLs.
        Host.browserOnly(false);
        android.facebook("123");
        assertEquals("https://facebook.com/123", next().getDataString());
        android.insta("https://instagram.com/p/1");
        assertEquals("https://instagram.com/p/1", next().getDataString());
        android.openyoutube("https://youtube.com/watch?v=1");
        assertEquals("https://youtube.com/watch?v=1", next().getDataString());
        android.opentwt("jack");
        assertEquals("https://twitter.com/jack", next().getDataString());

        // Registering a ProfileActivity with a default VIEW filter makes the Twitter app
        // resolvable. opentwt is then expected to target that activity, with the name in user_id,
        // instead of the web page.
        ComponentName profile = new ComponentName("com.twitter.android", "com.twitter.android.ProfileActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(profile);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(profile, view);
        android.opentwt("jack");
        Intent twitter = next();
        assertEquals("com.twitter.android.ProfileActivity", twitter.getComponent().getClassName());
        assertEquals("jack", twitter.getStringExtra("user_id"));
    }

    @Test
    public void showAdShowsNothingBeforeTheInterstitialHasLoaded() {
        // The interstitial uses the unit id from full(). It has not loaded in the test, so showad
        // must start nothing.
        assertEquals(activity.full(), activity.interstitialAd.getAdUnitId());
        assertFalse(activity.interstitialAd.isLoaded());
        android.showad("");
        assertNull(next());
    }

    @Test
    public void tokenAndSkipLoginHandTheSamePushId() {
        android.gettoken();
        shadowOf(Looper.getMainLooper()).idle();
        // gettoken and skiplogin each load a javascript: URL into the page, so reading the last
        // loaded URL after each idle captures the call each one produced.
        String token = Host.loadedUrl(activity);
        android.skiplogin();
        shadowOf(Looper.getMainLooper()).idle();
        String skip = Host.loadedUrl(activity);

        // The token is 36 hex digits and dashes (UUID form). skiplogin must hand the very same
        // value to skipl, so the id stays stable across calls.
        assertTrue(token, token.matches("javascript:mytoken\\('[0-9a-f-]{36}'\\)"));
        assertEquals(token.replace("mytoken", "skipl"), skip);
    }

    @Test
    public void facebookLoginStartsItsActivity() {
        android.FBlogin();
        Intent login = next();

        assertEquals(FacebookAuthActivity.class.getName(), login.getComponent().getClassName());
        // The flags are masked rather than compared whole, so only NEW_TASK is required.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
