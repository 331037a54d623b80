package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Part of the stand-ins: hands the application context to the Facebook sign-in stand-in
 * (d.e.a.d_2) and the push stand-in (d.h.j2) when the app starts, the way their libraries' own
 * initializers do. It serves no data.
 */
public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        d.e.a.d_2.a = getContext().getApplicationContext();
        d.h.j2.context = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
