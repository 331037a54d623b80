/*
 * A click listener whose only action is to dismiss the dialog passed to its constructor. The
 * clicked view is ignored.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity.RateHelper;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(RateHelper host, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
