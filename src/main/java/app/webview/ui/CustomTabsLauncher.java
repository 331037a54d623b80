/*
 * Opens a URI in a Custom Tab when an installed browser supports them, and otherwise with a plain
 * VIEW intent. The chosen browser package is stored in a static field shared by every caller, so
 * once a package is found, later calls skip the package-manager search. When no browser qualifies
 * the field stays null and the search runs again on the next call. It also provides the
 * JPEG-to-Base64 helper that both upload requests use to build their "base64" parameter.
 */
package app.webview.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import app.webview.ui.util.CustomTabFallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomTabsLauncher {

    /**
     * Stays null until a browser that supports Custom Tabs has been chosen. While it is null, each
     * call to openInCustomTab repeats the search.
     */
    public static String customTabsPackage;

    public static void openInCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback){
        if (customTabsPackage == null) {
            PackageManager pm = activity.getPackageManager();
            // The sample http URL is only used to ask which apps handle web links. It is never
            // opened.
            Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.webpage.example"));
            ResolveInfo defaultResolveInfo = pm.resolveActivity(activityIntent, 0);
            String defaultPackage = defaultResolveInfo != null ? defaultResolveInfo.activityInfo.packageName : null;

            List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
            List<String> packagesSupportingCustomTabs = new ArrayList<>();
            for (ResolveInfo info : resolvedActivityList) {
                // A link handler is kept only if the same package also exports the Custom Tabs
                // service, so browsers without that service drop out here.
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName);
                }
            }

            // With no candidates the result is null. With exactly one, that package is used. With
            // several, the default browser wins if it supports Custom Tabs and is not specialized;
            // otherwise the first Chrome channel found, in the fixed order below, is used, and if
            // none is found the field stays null.
            if (packagesSupportingCustomTabs.isEmpty()) {
                customTabsPackage = null;
            } else if (packagesSupportingCustomTabs.size() == 1) {
                customTabsPackage = packagesSupportingCustomTabs.get(0);
            } else {
                // A default handler bound to specific hosts and paths is not taken as the browser
                boolean hasSpecializedHandler = false;
                if (!TextUtils.isEmpty(defaultPackage)) {
                    try {
                        List<ResolveInfo> handlers = activity.getPackageManager()
                                .queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER);
                        if (handlers != null && handlers.size() != 0) {
                            for (ResolveInfo handler : handlers) {
                                IntentFilter filter = handler.filter;
                                // A handler counts as specialized only when its filter names at
                                // least one host authority and at least one path. An ordinary
                                // browser whose filter lists only schemes has zero authorities and
                                // is passed over.
                                if (filter == null || filter.countDataAuthorities() == 0
                                        || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                    continue;
                                }
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    } catch (RuntimeException e) {
                        // After a failure here the search goes on as if no specialized handler
                        // exists, so the default-browser check below still runs.
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                    }
                }
                // Example: Chrome and another browser both support tabs, and the other browser is
                // the default with no specialized handler, so the default is chosen. If the
                // default lacked the service, Chrome would be chosen instead.
                if (!TextUtils.isEmpty(defaultPackage)
                        && !hasSpecializedHandler
                        && packagesSupportingCustomTabs.contains(defaultPackage)) {
                    customTabsPackage = defaultPackage;
                } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                    customTabsPackage = "com.android.chrome";
                } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                    customTabsPackage = "com.chrome.beta";
                } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                    customTabsPackage = "com.chrome.dev";
                } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                    customTabsPackage = "com.google.android.apps.chrome";
                }
            }
        }
        if (customTabsPackage == null) {
            // With no Custom Tabs browser, the system resolves the plain intent and may show a
            // chooser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        else{
            // Pinning the package sends the tab to the chosen browser. This changes the caller's
            // CustomTabsIntent in place.
            customTabsIntent.intent.setPackage(customTabsPackage);
            customTabsIntent.intent.setData(uri);
            activity.startActivity(customTabsIntent.intent, null);
        }
    }

    public static String toBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encodes the bitmap as JPEG at quality 100, which drops any transparency. Base64.DEFAULT
        // wraps the output with line breaks every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
