package d.e.a;

import android.content.Context;

/**
 * Stand-in for the Facebook sign-in library's holder of the application context (the library is
 * not served). stubs.InitProvider sets it when the app starts.
 */
public class d_2 {
    public static Context a;
}
