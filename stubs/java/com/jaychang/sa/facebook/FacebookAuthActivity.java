package com.jaychang.sa.facebook;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Facebook sign-in library's activity (the library is not served, and no
 * Facebook service can be reached here): it finishes at once as a cancelled sign-in.
 */
public class FacebookAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's activity runs a Facebook login before it sets a result; in this stub,
        // sign-in never succeeds.
        setResult(RESULT_CANCELED);
        finish();
    }
}
