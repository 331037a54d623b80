/*
 * Click handler that passes the Placeholder host's outer activity to
 * ShowFeedbackClickListener.openFeedbackMail, so both listeners build the same mail draft.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;

import android.view.View;

/**
 * Opens an e-mail draft whose subject is the app's name.
 */
public class ThirdOptionClickListener implements View.OnClickListener {
    public final Placeholder host;

    public ThirdOptionClickListener(Placeholder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ShowFeedbackClickListener.openFeedbackMail(host.outer);
    }
}
