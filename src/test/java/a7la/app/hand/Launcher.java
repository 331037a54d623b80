/*
 * Uses Host.launch with setup rather than Host.start, so no permissions are granted beforehand and
 * any request or dialog raised at start shows in the printout. It gathers the title, the last
 * loaded URL, the toasts, the latest dialog and the next started activity, then prints them;
 * nothing is asserted.
 */
package a7la.app.hand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start (README): launches the manifest's MAIN/LAUNCHER activity under Robolectric, as
 * the launcher does, and prints what the screen then holds. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Host.launch();
        Activity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder("\n== " + controller.getIntent().getComponent().getClassName() + " started ==\n");
        screen.append("title: ").append(activity.getTitle()).append('\n');
        WebView webView = activity.findViewById(R.id.webView);
        screen.append("web view loaded: ").append(shadowOf(webView).getLastLoadedUrl()).append('\n');
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // A toast built from text keeps it in the shadow's text field. For a custom-view toast
            // that field is null, so the view's texts are read instead.
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            screen.append("toast: ").append(text != null ? text : Host.texts(toast.getView())).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        screen.append("dialog open: ").append(dialog != null && dialog.isShowing() ? Host.texts(dialog.getWindow().getDecorView()) : "none").append('\n');
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when the app started nothing after the launch.
        screen.append("then started: ").append(next == null ? "none" : next.getComponent()).append('\n');
        System.out.println(screen);
    }
}
