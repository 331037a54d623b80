/*
 * Click handler for a RateHelper host. The static openStorePage is also called by
 * FirstOptionClickListener, so both listeners open the store the same way.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.RateHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store app, or the same page on the web when no store app takes it.
 */
public class ShowRateClickListener implements View.OnClickListener {
    public final RateHelper host;

    public ShowRateClickListener(RateHelper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        openStorePage(host.outer);
    }

    /**
     * Tries the market: scheme first, which a store app handles. startActivity throws
     * ActivityNotFoundException when nothing takes it, and the catch then retries with the store's
     * https page for a browser.
     */
    static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
