/*
 * Shared set-up for the Robolectric tests. launch gives the package a signature, clears
 * FileProvider's cache and CustomTabsLauncher.customTabsPackage, creates the manifest's content
 * providers, and builds MainActivity from the launch intent. start also grants permissions, runs
 * setup and idles. The other helpers shape the device (which apps answer web links, no network) or
 * read its state (last loaded URL, visible texts, looper waits). Call launch or start at the
 * beginning of each test, so static state from an earlier test is reset.
 */
package a7la.app.hand;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.webview.ui.CustomTabsLauncher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test helpers: the app started as the launcher starts it, and waits on the main looper. */
final class Host {
    /**
     * These are granted in start, so setup does not stop at a request for them.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Package of the browser that browserOnly installs; tests compare the package of started
     * intents against it.
     */
    static final String BROWSER = "org.example.browser";

    private Host() {
    }

    /** MainActivity created from the launcher's intent, on a signed package, not yet set up. */
    static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package has no signature until one is given.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        // A device creates the manifest's content providers as the app starts; Robolectric does not.
        // FileProvider keeps its folders for the process, which here outlives each test's data folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A static that keeps its value between tests. Setting it to null makes each test start
        // without a Custom Tabs package chosen.
        CustomTabsLauncher.customTabsPackage = null;
        try {
            // GET_PROVIDERS lists the manifest's providers. Each is built from its class name and
            // given its ProviderInfo, so FileProvider reads its paths for this package.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A missing provider class or package means the set-up is broken, so the test fails at
            // once.
            throw new AssertionError(e);
        }
        // The launcher's intent carries MAIN/LAUNCHER and the component, so the activity starts as
        // a home-screen tap would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch);
    }

    /** The started app, with the permissions it asks for granted. */
    static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // setup runs create, start, postCreate, resume and visible in order. The idle then lets
        // posted start-up work finish before the test looks.
        MainActivity activity = launch().setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * A device whose only app for web links is a browser, with or without the Custom Tabs service:
     * other intents find no app and throw.
     */
    static void browserOnly(boolean customTabs) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName(BROWSER, BROWSER + ".Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The browser takes VIEW with the DEFAULT category for http and https only, so mailto,
        // tel, market and app links find nothing.
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        if (customTabs) {
            ComponentName service = new ComponentName(BROWSER, BROWSER + ".CustomTabs");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            // The service is found by the Custom Tabs action alone.
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
        // Without this, Robolectric records any started intent, whether it resolves or not.
        shadowOf(app).checkActivities(true);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the network list and the active network info are cleared, so whichever one the app
        // checks, it finds no connection.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static String loadedUrl(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once 10 000 ms have passed without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets background threads, such as an AsyncTask or the test server,
            // make progress between idles.
            Thread.sleep(20);
        }
    }

    /** The texts a view tree shows, joined by " | ". */
    static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty or hidden text views count as empty, so they add no separator.
            return text.length() > 0 && view.isShown() ? text.toString() : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // The separator goes only between non-empty texts. For example, children A, empty
                // and B join as "A | B".
                all.append(all.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
            }
        }
        return all.toString();
    }
}
