package d.d.b.b.h.a;

import android.content.Context;

import d.d.b.b.a.m;
import d.d.b.b.a.t.c_2;

/**
 * Stand-in for the ad SDK's entry point (the ad SDK is not served): no ad network is reached, so
 * initialising it does nothing.
 */
public class yd2 {
    private static yd2 instance;

    /** The request configuration. */
    public m e;

    /** The instance. */
    public static synchronized yd2 c() {
        if (instance == null) {
            instance = new yd2();
        }
        return instance;
    }

    /** Initialises the SDK for the app. */
    public void b(Context context, String appId, c_2 listener) {
    }
}
