/*
 * Dismisses the dialog and finishes the activity behind the Placeholder. The slide animations are
 * set straight after finish() so that they take effect for that closing transition.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.Placeholder;
import a7la.app.hand.R;

import android.app.Dialog;
import android.view.View;

public class FinishAppDialogListener implements View.OnClickListener {
    public final Placeholder host;
    public final Dialog dialog;

    public FinishAppDialogListener(Placeholder host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        host.outer.finish();
        host.outer.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
