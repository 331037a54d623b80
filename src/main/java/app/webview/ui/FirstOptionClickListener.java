/*
 * Click handler that passes the Placeholder host's outer activity to
 * ShowRateClickListener.openStorePage, so this listener and ShowRateClickListener build the same
 * store link.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;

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
        ShowRateClickListener.openStorePage(host.outer);
    }
}
