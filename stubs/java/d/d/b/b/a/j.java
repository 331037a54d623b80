package d.d.b.b.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the ad SDK's interstitial ad (the ad SDK is not served). No ad network is reached:
 * a load succeeds at once. Showing it opens a plain placeholder and closes it again, telling the
 * listener of both, so that the app's reload-on-close runs.
 */
public class j {
    private final Context context;
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public j(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void b(d_2 request) {
        loaded = true;
        if (listener != null) {
            listener.e();
        }
    }

    /** Sets the listener. */
    public void c(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog placeholder = new Dialog(context);
        placeholder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        placeholder.setTitle(adUnitId);
        placeholder.show();
        if (listener != null) {
            listener.f();
        }
        placeholder.dismiss();
        if (listener != null) {
            listener.a();
        }
    }
}
