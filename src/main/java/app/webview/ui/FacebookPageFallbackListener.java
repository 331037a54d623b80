package app.webview.ui;

import a7la.app.hand.MainActivity.RateHelper;
import a7la.app.hand.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.webview.ui.web.BrowserFallback;

public class FacebookPageFallbackListener implements View.OnClickListener {
    public final RateHelper host;
    public final String pageId;

    public FacebookPageFallbackListener(RateHelper host, String pageId) {
        this.host = host;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View view) {
        // Tries the fb: scheme first. If startActivity throws, for example because no app handles
        // the scheme, the same page opens on the web instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("fb://page/" + pageId));
            host.outer.startActivity(intent);
        } catch (Exception e) {
            // No session is given, so the tab opens without a pre-connected service.
            CustomTabsIntent.Builder defaultBuilder = new CustomTabsIntent.Builder(null);
            defaultBuilder.setToolbarColor(ContextCompat.getColor(host.outer, R.color.colorPrimary));
            defaultBuilder.setShowTitle(true);
            final CustomTabsIntent defaultIntent = defaultBuilder.build();
            Uri defaultUri = Uri.parse("https://www.facebook.com/" + pageId);
            CustomTabsLauncher.openInCustomTab(host.outer, defaultIntent, defaultUri, new BrowserFallback());
        }
    }
}
