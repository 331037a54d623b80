package d.h;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push SDK (not served; no push server here). a.m is this install's push
 * subscription id: made once per install and kept in SharedPreferences.
 */
public class j2 {
    /** The application context, set by stubs.InitProvider when the app starts. */
    public static Context context;

    public final a_2 a;

    private j2(String subscriptionId) {
        a = new a_2(subscriptionId);
    }

    /** The instance, with this install's subscription. */
    public static synchronized j2 r() {
        SharedPreferences preferences = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("subscription_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("subscription_id", id).apply();
        }
        return new j2(id);
    }

    /** The subscription state. */
    public static class a_2 {
        /** The subscription id. */
        public final String m;

        a_2(String m) {
            this.m = m;
        }
    }
}
