package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import com.google.android.gms.ads.AdView;
import d.g.a.a.PermissionsActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNetworkLoadsTheSiteShowsConnectivityAndTheBanner() {
        MainActivity activity = Host.start();

        assertEquals(activity.mainurl(), Host.loadedUrl(activity));
        assertTrue(ShadowToast.showedToast("انت متصل بالشبكة"));
        assertTrue(activity.adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void withoutNetworkLoadsTheOfflinePage() {
        // Host.offline is called before Host.start, so the state is already in place when the
        // activity first looks at the network.
        Host.offline();
        MainActivity activity = Host.start();

        assertEquals("file:///android_asset/NoInternet.html", Host.loadedUrl(activity));
        assertTrue(ShadowToast.showedToast("انت غير متصل بالشبكة , قم بتحقق من اتصالك بالشبكة"));
    }

    @Test
    public void refusedPermissionsShowTheToastAndRestartTheApp() {
        // setup() runs create, start and resume, so the permission request made during them is in
        // the started list.
        MainActivity activity = Host.launch().setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());

        // Robolectric only records started activities, so the helper is built by hand from the
        // captured Intent, which carries the permission list.
        PermissionsActivity helper = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        String[] asked = shadowOf(helper).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Host.PERMISSIONS), Arrays.asList(asked));
        // There is one denial per asked permission; the helper reads both arrays by the same
        // index, so their lengths must match.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Request code 1 is the one the helper asks with.
        helper.onRequestPermissionsResult(1, asked, refused);

        assertTrue(ShadowToast.showedToast("للمتابعة تحتاج الى اذونات سيعاد تشتغيل التطبيق "));
        assertTrue(activity.isFinishing());
        // The restart is recorded on the finishing activity as a fresh start of MainActivity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), restart.getComponent().getPackageName());
    }
}
