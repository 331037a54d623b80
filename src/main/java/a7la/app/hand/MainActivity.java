/*
 * Runs a WebView app around one site whose address, ad unit ids and upload endpoint all come from
 * native methods. Page JavaScript calls the JsBridge object registered as "Android". Most bridge
 * methods post their work to the UI thread to share text, open links in other apps or custom tabs,
 * upload a picked image, download a file, or start Facebook or Google sign-in. Results go back to
 * the page by loading javascript: URLs such as mytoken, skipl and Glogin. onCreate must run first
 * because it assigns webView, adContainer, apiClient and interstitialAd, which every later
 * callback reads. onShowFileChooser and onActivityResult share filePathCallback and
 * cameraPhotoPath across one file-chooser round trip.
 */
package a7la.app.hand;

import app.webview.ui.AltUploadErrorListener;
import app.webview.ui.AltUploadRequest;
import app.webview.ui.AltUploadResponseListener;
import app.webview.ui.CustomTabsLauncher;
import app.webview.ui.DismissDialogListener;
import app.webview.ui.DownloadHandler;
import app.webview.ui.FacebookPageFallbackListener;
import app.webview.ui.FinishAppClickListener;
import app.webview.ui.MoreAppsFallbackListener;
import app.webview.ui.OpenDialogClickListener;
import app.webview.ui.ShowFeedbackClickListener;
import app.webview.ui.ShowRateClickListener;
import app.webview.ui.UploadErrorListener;
import app.webview.ui.UploadRequest;
import app.webview.ui.UploadResponseListener;
import app.webview.ui.web.BrowserFallback;
import app.webview.ui.util.FileNameTask;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.jaychang.sa.facebook.FacebookAuthActivity;

import d.h.j2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * The click and connection-failure callbacks are empty; enableAutoManage in onCreate needs the
 * connection-failure listener, and the drawer callback only closes the drawer.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener
    ,GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener
{

    static {
        // Runs once when the class loads, before any instance exists, so the native methods are
        // bound by the time the field initializer of mainUrl calls mainurl() during construction.
        System.loadLibrary("native-lib");
    }

    /**
     * Assigned in onCreate and handed to RefreshListener there; it is null until then.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Assigned partway through onCreate; onPause, onResume, onKeyDown, onBackPressed and onDestroy
     * all dereference it, so they depend on onCreate having reached that point.
     */
    public WebView webView;


    /**
     * Parent of the banner: loadBannerAd empties it and adds a new AdView on each call, so only
     * one banner is attached at a time.
     */
    public FrameLayout adContainer;
    /**
     * Supplies the upload endpoint that both upload paths in upfile send the bitmap to.
     */
    public native String upurl();



    /**
     * Fixed at construction; it is the default start page and the host that
     * shouldOverrideUrlLoading compares every navigation against.
     */
    public final String mainUrl = mainurl();

    public native String mainurl();

    /**
     * Set by onShowFileChooser and delivered to, then cleared, in onActivityResult for request
     * code 1, so at most one chooser result is pending at a time.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds a "file:" URI for the capture file prepared by onShowFileChooser; onActivityResult
     * returns it when the camera result carries no data.
     */
    public String cameraPhotoPath = null;
    /**
     * Supplies the interstitial ad unit id used in onCreate.
     */
    public native String full();
    /**
     * Replaced by a new AdView on every loadBannerAd call; the previous one is removed from
     * adContainer at the same time.
     */
    public AdView bannerAd;
    /**
     * Built in onCreate with the Google sign-in API; GoogleLogin reads it to create the sign-in
     * intent.
     */
    public GoogleApiClient apiClient;
    /**
     * Loaded in onCreate and reloaded after each close; every caller checks isLoaded before show,
     * so a request made while no ad is ready does nothing.
     */
    public InterstitialAd interstitialAd;

    /**
     * Passed to the exit dialog's click listeners so they can reach the activity through outer.
     */
    public class ExitHelper {
        public final MainActivity outer = MainActivity.this;
    }

    /** The upload chain of one upfile(x, y, z) call: each part reaches the one before it through outer. */
    public class UploadHandler {
        public final MainActivity outer = MainActivity.this;

        /**
         * Created once per upfile dialog, so the gallery and camera choices share the same three
         * stored integers.
         */
        public class UploadTask {
            public final UploadHandler outer = UploadHandler.this;
            /**
             * The three integers are stored in the order they arrive from upfile, x then y then z,
             * and never change afterwards.
             */
            public final int initParam;
            public final int width;
            public final int height;

            public UploadTask(int initParam, int width, int height) {
                this.initParam = initParam;
                this.width = width;
                this.height = height;
            }

            /**
             * Used by the gallery choice; a PrimarySender built from it reaches the task, and so
             * the integers, through its outer chain.
             */
            public class PrimaryUpload {
                public final UploadTask outer = UploadTask.this;

                public class PrimarySender {
                    public final PrimaryUpload outer = PrimaryUpload.this;
                }
            }

            /**
             * Used by the camera choice; an AltSender built from it reaches the same task through
             * its outer chain.
             */
            public class AltUpload {
                public final UploadTask outer = UploadTask.this;

                public class AltSender {
                    public final AltUpload outer = AltUpload.this;
                }
            }
        }
    }

    /**
     * Supplies the id passed to MobileAds.initialize at the start of onCreate.
     */
    public native String appid();
    /**
     * Supplies the ad unit id given to each new banner in loadBannerAd.
     */
    public native String banner();

    /**
     * Supplies the id handed to FacebookPageFallbackListener in the like dialog.
     */
    public native String fbiid();
    /**
     * Its value is compared with getPackageName() near the end of onCreate.
     */
    public native String hacker();
    public class JsBridge {
        public Context context;
        public JsBridge(Context context) {
            this.context = context;

        }


        /**
         * Finishes only this activity instance; when it was opened by a newActivity link, the
         * MainActivity beneath it in the stack becomes visible again.
         */
        @JavascriptInterface
        public void closex() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        finish();

                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * The argument is not read. The container is disabled and set to GONE, so the banner stops
         * taking any layout space until showbanner runs.
         */
        @JavascriptInterface
        public void hidebanner(String otp) {

            FrameLayout adView = (FrameLayout) findViewById(R.id.ad_view_container);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setEnabled(false);
                    adView.setVisibility(View.GONE);
                }
            });

        }

        /**
         * The argument is not read. The container is shown again and a new banner is requested,
         * because loadBannerAd replaces the AdView on every call.
         */
        @JavascriptInterface
        public void showbanner(String otp) {

            FrameLayout adView = (FrameLayout) findViewById(R.id.ad_view_container);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setEnabled(true);
                    adView.setVisibility(View.VISIBLE);
                    loadBannerAd(MainActivity.this);
                }
            });


        }




        /**
         * Shows a dialog that lets the user pick an image from the gallery or take one with the
         * camera, then uploads the bitmap. The three integers travel with the upload inside an
         * UploadTask.
         */
        @JavascriptInterface
        public void upfile(final int x,int y,int z) {
            runOnUiThread(new Runnable() {
                @Override
                @android.annotation.SuppressLint("CheckResult")
                public void run() {


                    final android.app.Dialog dialog = new android.app.Dialog(MainActivity.this);
                    dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.upfile);
                    // UploadHandler is an inner class of the activity, so it can be created here;
                    // the task it builds is captured by both click listeners below.
                    final UploadHandler.UploadTask task = new UploadHandler().new UploadTask(x, y, z);

                    TextView name = dialog.findViewById(R.id.gallery);
                    Typeface myfont2 = Typeface.createFromAsset(getAssets(), "font.ttf");
                    name.setTypeface(myfont2);
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before the picker starts, so it never stays
                            // behind the picker or the progress dialog.
                            dialog.dismiss();
                            d.f.a.b_2.b(MainActivity.this)
                                    .a(2)
                                    .d(uri -> d.f.a.a_2.a(MainActivity.this, uri))
                                    .e(bitmap -> {
                                        // Built as neither indeterminate nor cancelable, so the
                                        // user cannot dismiss it; both listeners receive it so
                                        // either a response or an error can close it.
                                        final ProgressDialog loadingDialog = ProgressDialog.show(MainActivity.this, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);
                                        // Built through the shared task, so the sender reaches
                                        // this upload's integers via PrimaryUpload.outer and
                                        // UploadTask.outer.
                                        UploadHandler.UploadTask.PrimaryUpload.PrimarySender sender = task.new PrimaryUpload().new PrimarySender();
                                        UploadRequest request = new UploadRequest(sender, 1, upurl(),
                                                new UploadResponseListener(sender, loadingDialog),
                                                new UploadErrorListener(sender, loadingDialog), bitmap);

                                        // Gives a 35000 ms initial timeout and one retry; with a
                                        // backoff multiplier of 1.0, the retry waits 35000 + 35000
                                        // × 1.0 = 70000 ms.
                                        request.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0f));

                                        // A new request queue is created for each upload, which
                                        // starts its own dispatcher threads.
                                        Volley.newRequestQueue(MainActivity.this).add(request);



                                    });

                        }
                    });

                    TextView camera = dialog.findViewById(R.id.camera);
                    camera.setTypeface(myfont2);
                    camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            d.f.a.b_2.b(MainActivity.this)
                                    .a(1)
                                    .d(uri -> d.f.a.a_2.a(MainActivity.this, uri))
                                    .e(bitmap -> {

                                        final ProgressDialog loadingDialog = ProgressDialog.show(MainActivity.this, "تهيئة الصورة", "الرجاء الانتظار ...", false, false);
                                        // The camera path uses the Alt request and listener
                                        // classes with an AltSender, but the same endpoint, retry
                                        // policy and progress text as the gallery path.
                                        UploadHandler.UploadTask.AltUpload.AltSender sender = task.new AltUpload().new AltSender();
                                        AltUploadRequest request = new AltUploadRequest(sender, 1, upurl(),
                                                new AltUploadResponseListener(sender, loadingDialog),
                                                new AltUploadErrorListener(sender, loadingDialog), bitmap);

                                        request.setRetryPolicy(new DefaultRetryPolicy(35000, 1, 1.0f));

                                        Volley.newRequestQueue(MainActivity.this).add(request);



                                    });

                        }
                    });
                    // Cancel only closes the dialog; no picker runs and no request is sent.
                    TextView cancel = dialog.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();


                }
            });



        }


        /**
         * Clears only the back and forward list; after this, onKeyDown and onBackPressed find no
         * history, so the back key goes straight to the exit dialog.
         */
        @JavascriptInterface
        public void clearHistory() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.clearHistory();

                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }


        /**
         * Hands the page's text to any app that accepts plain-text ACTION_SEND, through a chooser;
         * if no app can take it, the exception is printed and nothing else happens.
         */
        @JavascriptInterface
        public void sharetext(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent,"Share This ! "));
                    }
                    catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
        @JavascriptInterface

        public void clearappcilent(String toast) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Context activity=MainActivity.this;
                    webView.clearCache(true);
                    webView.clearHistory();
                    showCacheSize();
                    try {
                        // Any exception is swallowed; deleteDirectory returns false at the first
                        // entry that fails, and entries it has not reached yet are left in place.
                        deleteDirectory(activity.getCacheDir());
                    } catch (Exception e) { }

                }
            });
        }



        /**
         * Unlike most bridge methods, this one is not posted to the UI thread; it sets the
         * clipboard and shows a toast with the copyok string directly.
         */
        @JavascriptInterface
        @android.annotation.SuppressLint("ObsoleteSdkInt")
        public void CopyText(String copy) {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", copy);
            clipboard.setPrimaryClip(clip);
            String copyok = getString(R.string.copyok);
            Toast.makeText(getApplicationContext(), copyok, Toast.LENGTH_LONG).show();
        }

        /**
         * Opens the URL in a custom tab with the purple_700 toolbar; CustomTabsLauncher is given a
         * BrowserFallback for when no custom-tab provider is available.
         */
        @JavascriptInterface
        public void CustomTab(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                    builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_700));
                    builder.setShowTitle(true);
                    CustomTabsIntent intent = builder.build();
                    CustomTabsLauncher.openInCustomTab(
                            MainActivity.this, intent, Uri.parse(url), new BrowserFallback()
                    );
                }
            });
        }

        @JavascriptInterface
        public void facebook(String id) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("fb://page/" + id));
                startActivity(intent);
            } catch (Exception e) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setShowTitle(true);
                CustomTabsIntent intent = builder.build();
                CustomTabsLauncher.openInCustomTab(
                        MainActivity.this, intent, Uri.parse("https://facebook.com/" + id), new BrowserFallback()
                );
            }
        }

        /**
         * The intent is restricted to the Instagram package, so without that app installed,
         * ActivityNotFoundException is thrown and the same URL opens in a custom tab.
         */
        @JavascriptInterface
        public void insta(final String inststory) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Uri uri = Uri.parse(inststory);
                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                    likeIng.setPackage("com.instagram.android");
                    try {
                        startActivity(likeIng);
                    }
                    catch (android.content.ActivityNotFoundException e) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                        builder.setShowTitle(true);
                        CustomTabsIntent intent = builder.build();
                        CustomTabsLauncher.openInCustomTab(
                                MainActivity.this, intent, Uri.parse(inststory), new BrowserFallback()
                        );


                    }

                }
            });

        }
        /**
         * Restricted to the YouTube package; any exception opens the same URL in a custom tab
         * instead.
         */
        @JavascriptInterface
        public void openyoutube(final String inststory) {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(inststory));
                intent.setPackage("com.google.android.youtube");
                startActivity(intent);
            }
            catch (Exception e) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setShowTitle(true);
                CustomTabsIntent intent = builder.build();
                CustomTabsLauncher.openInCustomTab(
                        MainActivity.this, intent, Uri.parse(inststory), new BrowserFallback()
                );
            }

        }

        @JavascriptInterface
        public void opentwt(String id) {
            try {
                getPackageManager().getPackageInfo("com.twitter.android", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");
                intent.putExtra("user_id", id);
                startActivity(intent);

            } catch (PackageManager.NameNotFoundException e) {
                String url = "https://twitter.com/" + id;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                builder.setShowTitle(true);
                CustomTabsIntent intent = builder.build();
                CustomTabsLauncher.openInCustomTab(
                        MainActivity.this, intent, Uri.parse(url), new BrowserFallback()
                );


            }

        }


        /**
         * Posted to the UI thread because facebookLogin starts an activity.
         */
        @JavascriptInterface
        public void FBlogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        facebookLogin();

                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }


        /**
         * Request code 7 is the value onActivityResult matches to parse the sign-in result.
         */
        @JavascriptInterface
        public void GoogleLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent desiredSignInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
                        startActivityForResult(desiredSignInIntent, 7);
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * Sends the value of j2.r().a.m to the page function mytoken, embedded between single
         * quotes in a javascript: URL.
         */
        @JavascriptInterface
        public void gettoken() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        String tkdata = j2.r().a.m;
                        webView.loadUrl("javascript:mytoken('" + tkdata + "')");

                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * The argument is not read. Nothing is loaded here, so an ad shows only if the load
         * started in onCreate or the reload after the last close has finished.
         */
        @JavascriptInterface
        public void showad(String otp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }


        /**
         * Same as gettoken, except that the value is passed to the page function skipl.
         */
        @JavascriptInterface
        public void skiplogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String tkdata = j2.r().a.m;

                        webView.loadUrl("javascript:skipl('" + tkdata + "')");

                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * Enqueues the URL with DownloadManager and then shows a notice dialog. The two branches
         * differ only in the public destination directory they use: DIRECTORY_DOWNLOADS from API
         * 23 on, "download" below that.
         */
        @JavascriptInterface
        public void dw(String url) {

            d.i.a.c_2.a_2 alertBuilder;
            d.i.a.c_2.b_2 alertListener;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                String filename = null;
                try {
                    // get() blocks the calling bridge thread until FileNameTask finishes; an
                    // interrupt or task failure leaves filename null.
                    filename = new FileNameTask().execute(url).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                if (filename == null) {
                    filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                }

                request.setTitle(filename);
                request.setDescription("Downloding...");
                request.allowScanningByMediaScanner();
                // VISIBILITY_VISIBLE shows a notification while the download runs.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                File direct = new File(getApplicationContext().getFilesDir().getPath() + "dwonload");
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                // get download service and enqueue file
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                // Uses the Context stored when the bridge was created in onCreate, which is this
                // activity.
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);

                // The notice dialog's title, body and button text come from the dtilte, dbody and
                // dok string resources.
                String dilte = getString(R.string.dtilte);
                String dbodi = getString(R.string.dbody);
                String dok = getString(R.string.dok);
                alertBuilder = new d.i.a.c_2.a_2(MainActivity.this);
                alertBuilder.c = dilte;
                alertBuilder.d = dbodi;
                alertBuilder.e = dok;
                alertBuilder.a(R.color.black);
                alertBuilder.b(R.color.white);
                // The listener body is empty, so the button does nothing beyond what the dialog
                // itself does.
                alertListener = new d.i.a.c_2.b_2() {
                    @Override
                    public void a(d.i.a.c_2 alertDialog) {

                    }
                };
            }

            else
            {


                // get download service and enqueue file
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                String filename = null;
                try {
                    filename = new FileNameTask().execute(url).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                if (filename == null) {
                    filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                }

                request.setTitle(filename);
                request.setDescription("Downloding...");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                File direct = new File(getApplicationContext().getFilesDir().getPath() + "download");
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                request.setDestinationInExternalPublicDir("download", filename);
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);

                String dilte = getString(R.string.dtilte);
                String dbodi = getString(R.string.dbody);
                String dok = getString(R.string.dok);
                alertBuilder = new d.i.a.c_2.a_2(MainActivity.this);
                alertBuilder.c = dilte;
                alertBuilder.d = dbodi;
                alertBuilder.e = dok;
                alertBuilder.a(R.color.black);
                alertBuilder.b(R.color.white);
                alertListener = new d.i.a.c_2.b_2() {
                    @Override
                    public void a(d.i.a.c_2 alertDialog) {

                    }
                };
            }
            // Both branches assign alertBuilder and alertListener, so this step runs at every API
            // level.
            alertBuilder.f = alertListener;
            alertBuilder.c();
        }
    }
    /**
     * Deletes depth-first: children go before their parent, because File.delete fails on a
     * directory that is not empty. It returns false for null, for a path that is neither a file
     * nor a directory, or as soon as any child fails, leaving the remaining entries in place.
     */
    public static boolean deleteDirectory(File dir) {
        if(dir!= null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }
    /**
     * Sums the lengths of every regular file beneath dir, recursing into subdirectories; a
     * directory entry adds only its contents, never a length of its own.
     */
    public long getDirSize(File dir) {

        long size = 0;
        for (File file : dir.listFiles()) {

            if (file != null && file.isDirectory()) {

                size += getDirSize(file);

            } else if (file != null && file.isFile()) {

                size += file.length();

            }

        }

        return size;

    }
    /**
     * Pauses the WebView together with the activity, so page timers and media stop while the app
     * is in the background.
     */
    @android.annotation.SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Resumes the WebView that onPause paused.
     */
    @android.annotation.SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The constructor ignores its context argument; onCreate uses an anonymous subclass to add the
     * title and file-chooser callbacks.
     */
    public static class ChromeClient extends WebChromeClient {

        public ChromeClient(Context context) {

        }


    }

    /**
     * Used as the log tag for the file-creation errors in onShowFileChooser.
     */
    public static final String TAG = MainActivity.class.getSimpleName();










    /**
     * Static and takes the activity explicitly so both onCreate and JsBridge.showbanner can call
     * it. It measures the width in density-independent pixels and requests an anchored adaptive
     * banner of that width. For example, a 1080 px container at density 2.75 gives (int) 392.7 =
     * 392 dp.
     */
    public static void loadBannerAd(final MainActivity main) {

        main.bannerAd = new AdView(main);

        main.bannerAd.setAdUnitId(main.banner());
        main.adContainer.removeAllViews();
        main.adContainer.addView(main.bannerAd);

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = main.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = main.adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that has not been laid out reports a width of 0, so the full screen
            // width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(main, adWidth);
        main.bannerAd.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        main.bannerAd.loadAd(adRequest);


    }

    /**
     * createTempFile inserts a random number between the timestamp prefix and ".jpg", so two calls
     * within the same second still yield different files. The file goes under the app's external
     * Pictures directory.
     */
    public static File createImageFile(MainActivity activity) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";

        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);

        return imageFile;
    }

    /**
     * Works like createImageFile, but with a "file_" prefix and a ".3gp" suffix, in the same
     * Pictures directory.
     */
    public static File createVideoFile(MainActivity activity) throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String videoFileName = "file_" + timeStamp + "_";

        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File videoFile = File.createTempFile(videoFileName,  /* prefix */
                ".3gp",         /* suffix */
                storageDir      /* directory */);

        return videoFile;
    }

    /**
     * Requests the email and public_profile scopes. A result callback holding them is stored in
     * the static field d.e.a.c_2.a.b before FacebookAuthActivity starts, so that field must be set
     * first. FLAG_ACTIVITY_NEW_TASK is added because the launching context is d.e.a.d_2.a rather
     * than this activity.
     */
    public void facebookLogin() {

        List<String> sScopes = Arrays.asList(new String[]{"email", "public_profile"});


        // The anonymous callback overrides nothing, so it keeps whatever default behavior its type
        // defines.
        d.e.a.a_2 callback = new d.e.a.a_2() {
        };

        d.e.a.b_2 loginResultCallback = new d.e.a.b_2(sScopes, callback);
        d.e.a.c_2.a.b = loginResultCallback;
        android.content.Context context = d.e.a.d_2.a;
        Intent intent = new Intent(context, FacebookAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }

    /**
     * Adds the sizes of the internal and external cache directories, formats the total in powers
     * of 1024, and shows it in a toast inflated from the toast_info layout.
     */
    public final void showCacheSize() {

        long size = 0;
        // Get Cache Dir Size
        size += getDirSize(getCacheDir());

        // Get External Cache Dir Size
        size += getDirSize(getExternalCacheDir());

        // formatted Size
        String strSize = new StringBuilder().append(getString(R.string.clersize)).toString();

        long bytes = size;
        // Zero bytes cannot go through log10, so totals of zero or less get a fixed zero-byte
        // text.
        if (bytes <= 0)
            strSize = strSize + " 0 بايت ";

        else {
            final String[] units = new String[]{"بايت", "كيلوبايت", "ميغابايت", "جيغابايت", "تيرابايت"};

            // Counts whole factors of 1024. For example, 1572864 bytes gives log10(1572864) /
            // log10(1024) ≈ 2.06, so the group is 2, the value is 1572864 / 1048576 = 1.5, and the
            // label is the third unit, printed as "1.5".
            int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
            DecimalFormat fm = new DecimalFormat("#,##0.#");
            strSize = strSize + fm.format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];

        }
        // Show Toast
        String message = strSize;
        d.c.a.a.a_2.a = LayoutInflater.from(this);
        d.c.a.a.a_2.c = d.c.a.a.a_2.a.inflate(R.layout.toast_info, null);
        ((Button) d.c.a.a.a_2.c.findViewById(R.id.button)).setText(message);
        d.c.a.a.a_2.b = new Toast(this);
        d.c.a.a.a_2.b.setView(d.c.a.a.a_2.c);
        d.c.a.a.a_2.b.setDuration(Toast.LENGTH_SHORT);
        d.c.a.a.a_2.b.show();

    }


    // Escapes a value for use inside a single-quoted JavaScript string.
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again. For example, it's becomes it\'s and a\b becomes a\\b; a null
        // value turns into the text "null" through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }


    /**
     * Finishes two flows: the web file chooser on request code 1, from Lollipop on, and Google
     * sign-in on request code 7. A request code 1 result below Lollipop returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && requestCode == 1) {
            // A cancel delivers null so the page's file input resolves with no files.
            if (resultCode == Activity.RESULT_CANCELED) {
                filePathCallback.onReceiveValue(null);
                return;
            }
            Uri[] results;
            if (resultCode == Activity.RESULT_OK) {

                if (null == this.filePathCallback) {
                    return;
                }
                String dataString = null;
                ClipData clipData;
                // A camera capture that wrote to EXTRA_OUTPUT can return null data; the resulting
                // exception leaves clipData null and dataString null, which selects the prepared
                // camera file below.
                try {
                    clipData = data.getClipData();
                    dataString = data.getDataString();
                } catch (Exception e) {
                    clipData = null;
                }

                // no data returned: the result is from the camera, use the prepared file
                if (clipData == null && dataString == null && cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};

                // files chosen as clip data
                } else if (clipData != null) {
                    // One Uri per selected item, in clip order; for example, three files chosen in
                    // a multi-select picker give an array of length 3.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else {
                    // a thumbnail bitmap in the extras is stored in the gallery, otherwise the data string is used
                    try {
                        // When the extras hold no "data" bitmap, the cast or compress throws, the
                        // exception is swallowed, and the returned data string is used as is.
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        dataString = MediaStore.Images.Media.insertImage(this.getContentResolver(), photo, null, null);
                    } catch (Exception ignored) {
                    }
                    results = new Uri[]{Uri.parse(dataString)};

                }
            } else {
                results = null;
            }

            // The callback is cleared after delivery so a later chooser starts with a new one, and
            // a stale callback is never answered twice.
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            if (requestCode == 1) {

                return;
            }
        }


        // Rebuilds the sign-in result from the extras "googleSignInStatus" and
        // "googleSignInAccount"; a missing intent or missing account counts as failure, with
        // RESULT_INTERNAL_ERROR when no status was given.
        if(requestCode == 7)
        {
            GoogleSignInResult signInResult;
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }

            if(signInResult.isSuccess())
            {
                GoogleSignInAccount acc = signInResult.getSignInAccount();
                String id = acc.getId();
                String displayName = acc.getDisplayName();
                Uri photoUri = acc.getPhotoUrl();
                // An absent or empty photo URL becomes null, which escapeJs passes to the page as
                // the text "null".
                String uri1 = photoUri != null && !TextUtils.isEmpty(photoUri.toString()) ? photoUri.toString() : null;
                String email = acc.getEmail();

                // The first argument of Glogin is the value of j2.r().a.m; every value is escaped
                // because each one sits inside single quotes in the script.
                String tk = j2.r().a.m;
                final StringBuilder fb = new StringBuilder();
                fb.append("javascript:Glogin('");
                fb.append(escapeJs(tk));
                fb.append("','");
                fb.append(escapeJs(id));
                fb.append("','");
                fb.append(escapeJs(displayName));
                fb.append("','");
                fb.append(escapeJs(email));
                fb.append("','");
                fb.append(escapeJs(uri1));
                fb.append("')");

                // Loading a javascript: URL runs Glogin in the page currently shown.
                webView.loadUrl(fb.toString());

            }
            else
            {
                // A failed sign-in shows a short toast built from the toastox_error layout, with a
                // fixed message on its button.
                d.i.a.a_2.a = LayoutInflater.from(this);
                d.i.a.a_2.c = d.i.a.a_2.a.inflate(R.layout.toastox_error, null);
                ((Button) d.i.a.a_2.c.findViewById(R.id.button)).setText(
                        "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u062c\u0644\u0628 \u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627\u064b \u0645\u0646 \u0641\u0636\u0644\u0643");
                d.i.a.a_2.b = new Toast(this);
                d.i.a.a_2.b.setView(d.i.a.a_2.c);
                d.i.a.a_2.b.setDuration(Toast.LENGTH_SHORT);
                d.i.a.a_2.b.show();
            }

        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Left empty; enableAutoManage in onCreate requires a listener to report connection failures
     * to.
     */
    @Override
    public void onConnectionFailed(ConnectionResult p0) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer holds no items: a selection only closes it.
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Order matters here. The ad container is found before loadBannerAd is posted, webView is
     * assigned before the bridge and clients are attached, and the second setWebViewClient near
     * the end replaces the plain WebViewClient set earlier.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi", "AddJavascriptInterface", "JavascriptInterface",
            "CommitPrefEdits", "CheckResult"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        String id=appid();
        MobileAds.initialize(this, id);
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };

        MobileAds.initialize(this, listener);

        String[] deviceIdStrings=new String[]{"ABCDEF012345"};

        List<String> testDevices = Arrays.asList(deviceIdStrings);

        final RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build();

        MobileAds.setRequestConfiguration(configuration);

        //add banner ad
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after the first layout pass, so
        // adContainer.getWidth() is normally nonzero when loadBannerAd runs.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(MainActivity.this);

            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Navigation view
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is registered as the drawer listener so the toolbar icon follows the drawer's
        // open and closed state.
        drawer.setDrawerListener(toggle);
        // sync the toggle indicator with the drawer state
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Add loader
        final ProgressBar simpleProgressBar =  (ProgressBar) findViewById(R.id.simpleProgressBar);

        // check connectivity
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The flags are ORed across all networks, so one connected Wi-Fi network is enough to set
        // wifi. Every matching toast below is shown; for example, with only Wi-Fi connected, three
        // toasts queue: connected, not on mobile data, and on Wi-Fi.
        Network[] networks = cm.getAllNetworks();
        boolean wifi = false;
        boolean mobile = false;
        for (Network network : networks) {
            NetworkInfo ni = cm.getNetworkInfo(network);
            if (ni.getType() == ConnectivityManager.TYPE_WIFI)
                wifi |= ni.isConnected();
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
                mobile |= ni.isConnected();
        }
        if(mobile == false && wifi == false)
        {
            Toast.makeText(getApplicationContext(),"انت غير متصل بالشبكة , قم بتحقق من اتصالك بالشبكة",Toast.LENGTH_LONG).show();
        }
        if( mobile|| wifi)
        {
            Toast.makeText(getApplicationContext(),"انت متصل بالشبكة",Toast.LENGTH_LONG).show();
        }

        if(wifi == false)
        {
            Toast.makeText(getApplicationContext(),"انت غير متصل غير متصل بالشبكة واي فاي هل تريد المتايعة",Toast.LENGTH_LONG).show();
        }
        if(mobile == false)
        {
            Toast.makeText(getApplicationContext(),"انت غير متصل بالشبكة بيانات الهاتف ",Toast.LENGTH_LONG).show();
        }
        if(wifi == true)
        {
            Toast.makeText(getApplicationContext(),"انت متصل بالشبكة واي فاي ",Toast.LENGTH_LONG).show();
        }
        if(mobile == true)
        {
            Toast.makeText(getApplicationContext(),"انت متصل بالشبكة بيانات الهاتف ",Toast.LENGTH_LONG).show();
        }

        try
        {
            final PackageInfo info;
            info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Logs, under the tag "KeyHash:", the Base64 of each signing certificate's hash with
            // algorithm name "SHA". Flag 0 is Base64.DEFAULT, which adds a trailing newline. Both
            // exceptions are ignored, so a failure logs nothing.
            for (final Signature signature : info.signatures) {
                final MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                final String key = android.util.Base64.encodeToString(md.digest(), 0);
                Log.d("KeyHash:", key);
            }

        }
        catch (final PackageManager.NameNotFoundException e)        {

        }
        catch (final NoSuchAlgorithmException e)        {

        }

        // sign-in options: the default sign-in with e-mail
        GoogleSignInOptions so = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes failures to onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, so).build();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(full());
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps an ad ready for the next showad call or ad-marked link.
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        // runtime permissions

        String[] permissions= {
                Manifest.permission.CAMERA , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Requests camera and storage permissions with explanation texts. When the callback's a
        // method runs, the activity shows a long toast, finishes, and relaunches the package's
        // launch activity with FLAG_ACTIVITY_CLEAR_TOP.
        d.g.a.a.b_2.a_2 permissionRequestExplainer = new d.g.a.a.b_2.a_2();
        permissionRequestExplainer.j = "ملاحظة";
        permissionRequestExplainer.k = "ملاحظة";
        d.g.a.a.b_2.a(this, permissions, "للمتابعة يحتاج التطبيق بعض الاذونات الرجاء السماح بذالك", permissionRequestExplainer, new d.g.a.a.a_2() {
            @Override
            public void a(Context context, ArrayList<String> list) {

                String message = "للمتابعة تحتاج الى اذونات سيعاد تشتغيل التطبيق ";
                Toast.makeText(MainActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                assert intent != null;
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.finish();
                MainActivity.this.startActivity(intent);
            }
        });
        webView =  (WebView) findViewById(R.id.webView);
        // add download listener

        webView.setDownloadListener(new DownloadHandler(this));

        // Reads the launch intent; shouldOverrideUrlLoading opens new instances with the extra
        // "mainurl", so they start on that page instead of mainUrl.
        Intent intent = getIntent();
        ConnectivityManager connectivityManager = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        if(networkInfo != null) {
            isConnected = networkInfo.isConnected() && networkInfo.isAvailable();
        }
        // The page loads only when the active network is both connected and available; otherwise
        // the bundled NoInternet.html asset is shown.
        if(isConnected)
        {
            // a new window opened by a link carries its URL in the extra "mainurl"
            webView.loadUrl(intent.hasExtra("mainurl") ? intent.getStringExtra("mainurl") : mainUrl);
        }
        else
        {
            webView.loadUrl("file:///android_asset/NoInternet.html");

        }
        webView.setWebViewClient(
                new WebViewClient());
        WebSettings settings= webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(true);
        WebView.setWebContentsDebuggingEnabled(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setEnableSmoothTransition(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Allows 1024 × 1024 × 8 = 8388608 bytes, that is 8 MiB, for the application cache.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The page reaches the bridge as window.Android, for example Android.sharetext("hi").
        webView.addJavascriptInterface(new JsBridge(MainActivity.this), "Android");

        webView.setWebChromeClient(new ChromeClient(MainActivity.this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Reads the title from webView rather than from the title parameter and uses it as
                // the activity title in the toolbar.
                setTitle(webView.getTitle());
            }



            // Returns true only after the chooser activity has been started. If storage or camera
            // permission is missing, it requests both with code 1 and returns false, so the
            // WebView gets no result and the page must open the chooser again once permission is
            // granted.
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, FileChooserParams fileChooserParams) {
                boolean permission = false;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&
                        (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 ||
                                ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") != 0))
                {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" }, 1);
                }
                else
                {
                    permission = true;
                }

                if(permission)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Stored before starting the chooser so onActivityResult can deliver the
                        // picked files to the page.
                        filePathCallback = filePath;

                        Intent takePictureIntent = null;
                        Intent takeVideoIntent = null;

                        boolean includeVideo = false;
                        boolean includePhoto = false;
                        /*-- checking the accept parameter to determine which intent(s) to include --*/
                        paramCheck:
                        for (String acceptTypes : fileChooserParams.getAcceptTypes()) {
                            // split it out if it's a comma-separated value
                            String[] splitTypes = acceptTypes.split(", ?+");
                            for (String acceptType : splitTypes) {
                                switch (acceptType) {
                                    case "image/*":
                                        includePhoto = true;
                                        break;
                                    case "video/*":
                                        includeVideo = true;
                                        break;
                                    // A wildcard type turns on both cameras, and the labeled break
                                    // skips the remaining accept types.
                                    case "*/*":

                                        includePhoto = true;
                                        includeVideo = true;
                                        break paramCheck;

                                    default:
                                        break;

                                }
                            }
                        }
                        // An input with no accept attribute yields an empty array, which here also
                        // turns on both cameras.
                        if (fileChooserParams.getAcceptTypes().length == 0) {
                            // no `accept` parameter was specified, allow both photo and video
                            includePhoto = true;
                            includeVideo = true;
                        }
                        if (includePhoto) {
                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera intent is offered only when some activity can handle it;
                            // otherwise takePictureIntent stays set but cameraPhotoPath is not
                            // updated.
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // create the file where the photo should go
                                File photoFile = null;
                                try {
                                    photoFile = createImageFile(MainActivity.this);
                                    takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Log.e(TAG, "Image file creation failed", ex);
                                }
                                // On success the path is recorded with a "file:" prefix so
                                // onActivityResult can parse it straight into a Uri; on failure
                                // the intent is dropped so the chooser does not offer a camera
                                // that has nowhere to write.
                                if (photoFile != null) {
                                    cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                } else {
                                    takePictureIntent = null;
                                    cameraPhotoPath = null;
                                }
                            }
                        }
                        if (includeVideo) {
                            takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                                // create the file where the video should go
                                File videoFile = null;
                                try {
                                    videoFile = createVideoFile(MainActivity.this);

                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Log.e(TAG, "Video file creation failed", ex);
                                }
                                if (videoFile == null) {
                                    takeVideoIntent = null;
                                    cameraPhotoPath = null;
                                } else {
                                    // a photo comes back without data, so with both cameras offered the path stays the photo's
                                    if (takePictureIntent == null) {
                                        cameraPhotoPath = "file:" + videoFile.getAbsolutePath();
                                    }
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
                                }
                            }
                        }

                        /*-- adding the intents to the chooser dialog --*/
                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        contentSelectionIntent.setType("*/*");

                        Intent intentArray[];
                        if (takePictureIntent != null && takeVideoIntent != null) {
                            // both camera intents (photo and video) available
                            intentArray = new Intent[]{takePictureIntent, takeVideoIntent};

                        } else if (takePictureIntent != null) {
                            // only photo intent available
                            intentArray = new Intent[]{takePictureIntent};
                        } else if (takeVideoIntent != null) {
                            // only video intent available
                            intentArray = new Intent[]{takeVideoIntent};
                        } else {
                            // no intent available
                            intentArray = new Intent[]{};
                        }


                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER)
                                .putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)  // the pick-a-file intent
                                .putExtra(Intent.EXTRA_TITLE, "إختر ملف")
                                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);  // optional camera intents

                        // Request code 1 routes the result to the chooser branch of
                        // onActivityResult.
                        startActivityForResult(chooserIntent, 1);
                        return true;
                    }

                }
                return false;
            }

        });
        // quit when the package name differs from the expected one
        if (!getPackageName().equals(hacker())) {
            finish();
            System.exit(0);
            android.content.Intent intent2 = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName());
            intent2.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        }



        // Open the site's own links in MainActivity
        webView.setWebViewClient((new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar shows from onPageStarted until the page finishes or fails to
                // load.
                simpleProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                simpleProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                simpleProgressBar.setVisibility(View.GONE);
                // Rebuilds the options menu after a load error.
                invalidateOptionsMenu();


            }
            @android.annotation.SuppressLint("JavascriptInterface")
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Markers are tested as substrings, in order, and the order matters.
                // "newActivity+ad" and "copywithfullad" come before the plain "newActivity" and
                // "fullad" tests that would also match them. For example,
                // ".../page?newActivity+ad" opens a new MainActivity on that URL and shows the
                // interstitial if one is loaded.
                if (url.contains("newActivity+ad")) {
                    Intent newIntent = new Intent(MainActivity.this,MainActivity.class);
                    newIntent.putExtra("mainurl",url);
                    MainActivity.this.startActivity(newIntent);
                    MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    return true;
                }
                if (url.contains("copywithfullad")) {
                    Intent newIntent = new Intent(MainActivity.this,MainActivity.class);
                    newIntent.putExtra("mainurl",url);
                    MainActivity.this.startActivity(newIntent);
                    MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    return true;
                }
                // Same as the ad variants but without the interstitial; the new instance slides in
                // from the right.
                if (url.contains("newActivity")) {
                    Intent newIntent = new Intent(MainActivity.this,MainActivity.class);
                    newIntent.putExtra("mainurl",url);
                    startActivity(newIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    return true;
                }
                // "NobackActivity+ad" does not contain "newActivity", so it reaches this test; it
                // behaves like the newActivity+ad case.
                if (url.contains("NobackActivity+ad")) {
                    Intent newIntent = new Intent(MainActivity.this,MainActivity.class);
                    newIntent.putExtra("mainurl",url);
                    MainActivity.this.startActivity(newIntent);
                    MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    return true;
                }

                // Store, mail, phone, map, video and messaging links go to the system through
                // ACTION_VIEW. When nothing can handle them, the exception is only printed, and
                // true is returned in both cases so the WebView never loads them itself.
                if (url.contains("market://") || url.contains("play.google.com") || url.contains("mailto:") || url.contains("swa33") || url.contains("tel:") || url.contains("vid:") || url.contains("geo:") || url.contains("youtube.com")
                        || url.contains("intent://send/") || url.contains("whatsapp://send")
                ) {
                    try {
                        view.getContext().startActivity(new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(url)));
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    return true;

                }
                if (url.contains("showad")) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    // Returning false lets the WebView load the marked URL itself after the
                    // interstitial is shown.
                    return false;
                }
                if (url.contains("fullad"))
                {
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }
                    return false;
                }

                // "openchrome" links open in a custom tab with the colorPrimary toolbar instead of
                // the WebView.
                if(url.contains("openchrome"))
                {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
                    builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
                    builder.setShowTitle(true);
                    CustomTabsIntent intent = builder.build();
                    CustomTabsLauncher.openInCustomTab(
                            MainActivity.this, intent, Uri.parse(url), new BrowserFallback()
                    );

                    return true;
                }

                else
                {
                    // only the app's own site is loaded here, where its pages can call the object "Android"
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mainUrl).getHost())) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Connectivity is checked again on every in-site navigation, so losing the
                    // network mid-session swaps in NoInternet.html.
                    ConnectivityManager connectivityManager = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = false;
                    if(networkInfo != null) {
                        isConnected = networkInfo.isConnected() && networkInfo.isAvailable();
                    }
                    if(isConnected)
                    {
                        webView.loadUrl(url);
                    }
                    else
                    {
                        webView.loadUrl("file:///android_asset/NoInternet.html");

                    }

                    // Returns true because the URL has already been loaded explicitly, which stops
                    // the WebView from loading it a second time.
                    return true;
                }




            }
        }));

        // Refresh Layout Color
        refreshLayout.setOnRefreshListener(new RefreshListener(MainActivity.this));
        // The spinner cycles through these four colors while refreshing.
        refreshLayout.setColorSchemeColors(
                getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_orange_dark),
                getResources().getColor(android.R.color.holo_green_dark),
                getResources().getColor(android.R.color.holo_red_dark)
        );


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Only the likeapp item is handled here: it opens the heartd dialog whose four text views rate
     * the app, send feedback, open the Facebook page from fbiid(), or show more apps; every other
     * item goes to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.likeapp) {
            MainActivity.RateHelper rate = new MainActivity.RateHelper();
            android.app.Dialog dialog = new android.app.Dialog(MainActivity.this);
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.heartd);

            Typeface myfont = Typeface.createFromAsset(getAssets(),"stc.otf");

            TextView Tv1 = (TextView) dialog.findViewById(R.id.mytextview2);
            TextView Tv2 = (TextView) dialog.findViewById(R.id.mytextview4);
            Tv2.setTypeface(myfont);
            String pid=fbiid();
            Tv2.setOnClickListener(new FacebookPageFallbackListener(rate, pid));
            TextView Tv3 = (TextView) dialog.findViewById(R.id.mytextview6);
            TextView Tv4 = (TextView) dialog.findViewById(R.id.mytextview8);
            Tv1.setTypeface(myfont);
            Tv3.setTypeface(myfont);
            Tv4.setTypeface(myfont);
            Tv1.setOnClickListener(new ShowRateClickListener(rate));
            Tv3.setOnClickListener(new ShowFeedbackClickListener(rate));
            Tv4.setOnClickListener(new MoreAppsFallbackListener(rate, dialog));


            Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
            yesButton.setOnClickListener(new DismissDialogListener(rate, dialog));
            dialog.show();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Passed to the like dialog's click listeners so they can reach the activity through outer.
     */
    public class RateHelper {
        public final MainActivity outer = MainActivity.this;
    }

    public class Placeholder {
        public final MainActivity outer = MainActivity.this;
    }


    /**
     * The back key first steps back through WebView history; otherwise it gets the default
     * handling, which leads to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown, so it is
        // released while the activity still exists.
        this.webView.destroy();
        super.onDestroy();
    }


    /**
     * Back first closes an open drawer, then steps back through WebView history, and only at the
     * start of the history shows the exit dialog.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else {
            if(webView.canGoBack() == true){
                webView.goBack();
            }
            else
            {
                MainActivity.ExitHelper exitHelper = new MainActivity.ExitHelper();
                android.app.Dialog dialog = new android.app.Dialog(MainActivity.this);
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.exitd);

                Typeface myfont = Typeface.createFromAsset(getAssets(), "stc.otf");

                TextView Tv1 = (TextView) dialog.findViewById(R.id.mytextview2);
                TextView Tv2 = (TextView) dialog.findViewById(R.id.mytextview1);
                TextView Tv3 = (TextView) dialog.findViewById(R.id.a);
                TextView Tv4 = (TextView) dialog.findViewById(R.id.b);
                Tv1.setTypeface(myfont);
                Tv2.setTypeface(myfont);
                Tv3.setTypeface(myfont);
                Tv4.setTypeface(myfont);
                // The shake animation draws attention to Tv1, which opens another dialog through
                // OpenDialogClickListener, while Tv2 finishes the app through
                // FinishAppClickListener.
                Animation shake = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake1);
                Tv1.startAnimation(shake);
                Tv2.setOnClickListener(new FinishAppClickListener(exitHelper, dialog));
                Tv1.setOnClickListener(new OpenDialogClickListener(exitHelper, dialog));

                dialog.show();

            }


        }
    }

}
