/*
 * Turns off the refreshing indicator of refreshLayout, then reloads the WebView, both on the
 * activity reached through holder.outer.
 */
package app.webview.ui;

import a7la.app.hand.RefreshListener;

public class RefreshRunnable implements Runnable {
    public final RefreshListener holder;

    public RefreshRunnable(RefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.outer.refreshLayout.setRefreshing(false);
        holder.outer.webView.reload();
    }
}
