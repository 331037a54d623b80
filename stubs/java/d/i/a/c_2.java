package d.i.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the dialog library (not served): a title, a message and one button, in the given
 * background and text colours. Built and shown by its builder a_2.
 */
public class c_2 extends Dialog {

    /** Called when the button is pressed. */
    public interface b_2 {
        void a(c_2 dialog);
    }

    public static class a_2 {
        private final Activity activity;
        /** The title, the message and the button's text. */
        public String c;
        public String d;
        public String e;
        /** The button's listener. */
        public b_2 f;
        private int backgroundColor;
        private int textColor;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        /** The background colour, a colour resource. */
        public a_2 a(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        /** The text colour, a colour resource. */
        public a_2 b(int colorRes) {
            textColor = colorRes;
            return this;
        }

        /** Shows the dialog. */
        public c_2 c() {
            c_2 dialog = new c_2(this);
            dialog.show();
            return dialog;
        }
    }

    private c_2(a_2 builder) {
        super(builder.activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int text = ContextCompat.getColor(builder.activity, builder.textColor);
        LinearLayout layout = new LinearLayout(builder.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(ContextCompat.getColor(builder.activity, builder.backgroundColor));
        TextView title = new TextView(builder.activity);
        title.setText(builder.c);
        title.setTextColor(text);
        title.setTextSize(20);
        TextView message = new TextView(builder.activity);
        message.setText(builder.d);
        message.setTextColor(text);
        Button button = new Button(builder.activity);
        button.setText(builder.e);
        final b_2 listener = builder.f;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.a(c_2.this);
                }
            }
        });
        layout.addView(title);
        layout.addView(message);
        layout.addView(button);
        setContentView(layout);
    }
}
