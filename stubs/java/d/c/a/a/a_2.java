package d.c.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for a toast library's holder (not served): the inflater, the toast and its view.
 */
public class a_2 {
    public static LayoutInflater a;
    public static Toast b;
    public static View c;
}
