/*
 * Click handler for a RateHelper host. The work sits in the static openFeedbackMail, so
 * ThirdOptionClickListener can reuse it with a Placeholder host's activity.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.RateHelper;
import a7la.app.hand.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens an e-mail draft whose subject is the app's name.
 */
public class ShowFeedbackClickListener implements View.OnClickListener {
    public final RateHelper host;

    public ShowFeedbackClickListener(RateHelper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        openFeedbackMail(host.outer);
    }

    static void openFeedbackMail(Activity activity) {
        // ACTION_SENDTO with an empty mailto: URI lets only mail apps answer and leaves the
        // recipient blank. Unlike openStorePage there is no fallback, so an
        // ActivityNotFoundException reaches the caller.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }
}
