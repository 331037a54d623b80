package d.g.a.a;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stand-in for the permission helper library's handler (not served).
 */
public abstract class a_2 {
    /** Called with the permissions still denied after asking. */
    public abstract void a(Context context, ArrayList<String> deniedPermissions);
}
