package app.webview.ui.util;

/**
 * What to do when no Custom Tab can open a URI. CustomTabsLauncher takes one and calls nothing on it.
 */
public interface CustomTabFallback {
}
