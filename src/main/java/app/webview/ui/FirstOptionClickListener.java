package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store app, or the same page on the web when no store app takes it.
 */
public class FirstOptionClickListener implements View.OnClickListener {
    public final Placeholder host;

    public FirstOptionClickListener(Placeholder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String packageName = host.outer.getPackageName();
        try {
            host.outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            host.outer.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
