package d.d.b.b.a;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad SDK is not served). No ad network is reached: a
 * load succeeds at once and the view shows a plain grey placeholder of the banner's size.
 */
public class g_2 extends View {
    private String adUnitId;
    private e_2 adSize;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /** Loads the banner for the request. */
    public void a(d_2 request) {
        setBackgroundColor(Color.LTGRAY);
        setContentDescription(adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
