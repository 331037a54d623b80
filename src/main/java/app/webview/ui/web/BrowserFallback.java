package app.webview.ui.web;

import app.webview.ui.util.CustomTabFallback;

/**
 * The fallback handed to CustomTabsLauncher: the launcher itself opens the URI with a plain VIEW
 * intent when no Custom Tabs browser is there.
 */
public class BrowserFallback implements CustomTabFallback {
}
