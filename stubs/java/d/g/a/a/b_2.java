package d.g.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Stand-in for the permission helper library (not served): asks the system for the permissions not
 * yet granted, through its own small activity PermissionsActivity, and tells the handler which
 * stay denied. Nothing happens when all are granted.
 */
public class b_2 {

    /** The helper's options: j and k are its dialogs' titles. */
    public static class a_2 {
        public String j;
        public String k;
    }

    public static void a(Context context, String[] permissions, String rationale, a_2 options, d.g.a.a.a_2 handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        PermissionsActivity.context = context;
        PermissionsActivity.handler = handler;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
