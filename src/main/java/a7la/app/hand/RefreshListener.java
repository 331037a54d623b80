/*
 * Forwards each swipe-to-refresh gesture to the activity's UI thread by posting a RefreshRunnable
 * built from this listener.
 */
package a7la.app.hand;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webview.ui.RefreshRunnable;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity outer;

    public RefreshListener(MainActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onRefresh() {
        outer.runOnUiThread(new RefreshRunnable(this));
    }

}
