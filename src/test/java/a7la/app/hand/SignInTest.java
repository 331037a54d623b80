/*
 * Drives the page's Google sign-in through the JavaScript bridge named "Android" under Robolectric
 * and checks both ends: the activity started for a result, and what MainActivity does with the
 * result that comes back. setUp calls GoogleLogin, lets the main looper run, then takes the
 * started request, so each test begins with sign-in already asked for and holds its Intent to
 * answer.
 */
package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import d.h.j2;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MainActivity activity;
    private ShadowActivity.IntentForResult signIn;

    @Before
    public void setUp() {
        activity = Host.start();
        ((MainActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("Android")).GoogleLogin();
        // Idling the main looper runs any work GoogleLogin posted there, so the start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This pops the oldest started-for-result request not yet taken, which the tests use as
        // the sign-in request.
        signIn = shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void googleLoginStartsTheSignInForCode7() {
        assertEquals(7, signIn.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.getComponent().getClassName());
    }

    @Test
    public void accountIsHandedToThePage() throws Exception {
        // The display name holds an apostrophe so the test can check that it is escaped in the
        // script.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"42\",\"email\":\"ali@example.org\","
                + "\"displayName\":\"Ali's\",\"expirationTime\":\"9999999999\",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[\"email\"]}");
        // The account and a success Status go under the extra keys from which the result is
        // expected to be read.
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, data);

        String pushId = j2.r().a.m;
        // The test expects Glogin with the push id, the id 42, the name with its apostrophe
        // escaped as \', the email, and the text null last.
        assertEquals("javascript:Glogin('" + pushId + "','42','Ali\\'s','ali@example.org','null')", Host.loadedUrl(activity));
    }

    @Test
    public void noDataGivesTheErrorToast() {
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);

        // The toast has its own view, so its text is read from the Button with id R.id.button and
        // not from a toast message.
        Button text = ShadowToast.getLatestToast().getView().findViewById(R.id.button);
        assertEquals("حدث خطأ في جلب المعلومات حاول مجدداً من فضلك", text.getText().toString());
        // The test expects a web page to stay loaded rather than a javascript: call.
        assertTrue(Host.loadedUrl(activity).startsWith("http"));
    }
}
