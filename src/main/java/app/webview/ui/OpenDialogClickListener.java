/*
 * Swaps the current dialog for a new one. On click it dismisses the dialog it holds and builds an
 * untitled, cancelable dialog from R.layout.dialog on the host activity. Four text options get the
 * font from the "stc.otf" asset. Their listeners and the button's listener share one new
 * Placeholder bound to that activity. The options open the Facebook page whose id comes from
 * fbiid(), two other choices, and the more-apps page, and the button finishes the activity.
 */
package app.webview.ui;

import a7la.app.hand.MainActivity;
import a7la.app.hand.MainActivity.ExitHelper;
import a7la.app.hand.MainActivity.Placeholder;
import a7la.app.hand.R;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class OpenDialogClickListener implements View.OnClickListener {
    public final ExitHelper host;
    public final Dialog dialog;

    public OpenDialogClickListener(ExitHelper host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        final MainActivity activity2 = host.outer;
        // The Placeholder is an inner instance of this activity, so every listener below reaches
        // the activity through its outer field.
        final Placeholder dialogHelper = activity2.new Placeholder();
        final Dialog dialog1 = new Dialog(activity2);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(true);
        dialog1.setContentView(R.layout.dialog);

        Typeface myTypeface = Typeface.createFromAsset(activity2.getAssets(), "stc.otf");
        // The views are looked up inside dialog1's content, so setContentView must run first. An
        // id missing from the layout gives null and a NullPointerException at the next call.
        TextView mTextView2 = (TextView) dialog1.findViewById(R.id.mytextview2);
        TextView mTextView3 = (TextView) dialog1.findViewById(R.id.mytextview4);
        mTextView3.setTypeface(myTypeface);
        String s1 = activity2.fbiid();
        mTextView3.setOnClickListener(new FacebookPageClickListener(dialogHelper, s1));
        TextView mTextView4 = (TextView) dialog1.findViewById(R.id.mytextview6);
        TextView mTextView6 = (TextView) dialog1.findViewById(R.id.mytextview8);
        mTextView2.setTypeface(myTypeface);
        mTextView4.setTypeface(myTypeface);
        mTextView6.setTypeface(myTypeface);

        mTextView2.setOnClickListener(new FirstOptionClickListener(dialogHelper));
        mTextView4.setOnClickListener(new ThirdOptionClickListener(dialogHelper));
        // The more-apps and finish listeners get dialog1 so they can dismiss it themselves. The
        // first and third options get only the helper.
        mTextView6.setOnClickListener(new MoreAppsClickListener(dialogHelper, dialog1));
        Button dialogButton = (Button) dialog1.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new FinishAppDialogListener(dialogHelper, dialog1));
        dialog1.show();
    }
}
