/*
 * Implements d.i.a.c_2.b_2 with an empty constructor and an empty a(...), so calling it has no
 * effect.
 */
package app.webview.ui;

public class NoOpDownloadDialogListener implements d.i.a.c_2.b_2 {
    public NoOpDownloadDialogListener(DownloadHandler handler) {
    }

    @Override
    public void a(d.i.a.c_2 dialog) {
    }
}
