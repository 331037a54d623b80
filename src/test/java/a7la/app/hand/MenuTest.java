/*
 * Robolectric tests of the back key, the exit dialog, the second menu and the rate dialog. Back
 * with history goes back in the WebView. At the start, back opens the exit dialog, whose
 * mytextview2 swaps it for the second menu. The helpers reach each dialog as ShadowDialog's latest
 * dialog and read the intent a click started.
 */
package a7la.app.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Host.start();
    }

    private Dialog exitDialog() {
        // A fresh activity has no history, so back is expected to open the exit dialog.
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog secondMenu() {
        Dialog exit = exitDialog();
        exit.findViewById(R.id.mytextview2).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The exit dialog must close and a different dialog must take its place.
        assertFalse(exit.isShowing());
        assertNotSame(exit, menu);
        return menu;
    }

    private Intent click(Dialog dialog, int entry) {
        dialog.findViewById(entry).performClick();
        // Returns null when the click started nothing; the tests dereference the result, so a
        // missing intent fails there.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backWithHistoryGoesBack() {
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();

        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
    }

    @Test
    public void backAtTheStartOpensTheExitDialogWhoseExitFinishes() {
        Dialog exit = exitDialog();
        assertTrue(exit.isShowing());
        // The mytextview2 entry is expected to be animating when the dialog opens.
        assertTrue(exit.findViewById(R.id.mytextview2).getAnimation() != null);

        exit.findViewById(R.id.mytextview1).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
        // Exit is expected to finish with slide_in_left as the enter transition.
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void secondMenuEntriesStartTheStoreFeedbackAndMoreApps() {
        Dialog menu = secondMenu();

        Intent rate = click(menu, R.id.mytextview2);
        // Without browserOnly every intent is recorded, so the market: link is the one that
        // starts.
        assertEquals("market://details?id=a7la.app.hand", rate.getDataString());
        Intent feedback = click(menu, R.id.mytextview6);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertEquals(activity.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        // Offline, mytextview8 is expected to load the bundled NoInternet page and close the menu.
        Host.offline();
        menu.findViewById(R.id.mytextview8).performClick();
        assertEquals("file:///android_asset/NoInternet.html", Host.loadedUrl(activity));
        assertFalse(menu.isShowing());
    }

    @Test
    public void withoutTheirAppsRateAndFacebookOpenTheWebPages() {
        // Only a browser answers, so market: throws and rate falls back to the https store page.
        // mytextview4 likewise gives the web page built from fbiid().
        Host.browserOnly(false);
        Dialog menu = secondMenu();

        assertEquals("https://play.google.com/store/apps/details?id=a7la.app.hand", click(menu, R.id.mytextview2).getDataString());
        assertEquals("https://www.facebook.com/" + activity.fbiid(), click(menu, R.id.mytextview4).getDataString());
    }

    @Test
    public void secondMenuButtonClosesAndFinishes() {
        Dialog menu = secondMenu();
        // In the second menu, btn_dialog also finishes the activity, unlike the rate dialog's
        // button below.
        menu.findViewById(R.id.btn_dialog).performClick();

        assertFalse(menu.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeAppOpensTheRateDialogWhoseButtonOnlyCloses() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs the toolbar's likeapp item as a tap would; the call returns true when the item is
        // handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.likeapp, 0));
        Dialog rateDialog = ShadowDialog.getLatestDialog();
        assertTrue(rateDialog.isShowing());

        assertEquals("market://details?id=a7la.app.hand", click(rateDialog, R.id.mytextview2).getDataString());
        assertEquals(Intent.ACTION_SENDTO, click(rateDialog, R.id.mytextview6).getAction());
        rateDialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(rateDialog.isShowing());
        // The button only dismisses the dialog, so the activity stays.
        assertFalse(activity.isFinishing());
    }
}
