package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;
import a7la.app.hand.R;

import android.content.Intent;
import android.net.Uri;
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
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, host.outer.getString(R.string.app_name));
        host.outer.startActivity(intent);
    }
}
