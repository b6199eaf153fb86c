/*
 * Activity that shows web content in a WebView, with an action bar, a refresh item and a banner
 * ad. onCreate sets up tracking, styles the action bar, and configures the WebView settings and
 * handlers. It then loads a bundled asset named by the NAVIGATION_PAGE intent extra, or else the
 * saved WebView state, or else the URL in a string resource. The lifecycle callbacks forward to
 * AdManager and Analytics and pause or resume the WebView and cookie syncing. The back key steps
 * back through the WebView's history before leaving the activity.
 */
package com.mivorio.dev327757.app310782;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website181424 extends SherlockActivity {

    WebView webView;
    private MenuItem refreshItem;
    /**
     * -1 means not yet resolved; onCreate fills it in from MenuHelper and onStart applies it to
     * the action bar again.
     */
    int themeStyle = -1;
    private int secondaryStyle = -1;

    boolean debugMode = false;
    boolean showProgressOnMenu = false;
    boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Calls a no-argument WebView method by name through reflection, so it runs whether or not the
     * platform provides that method. A missing, inaccessible or throwing method is ignored.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException nsme) {
            } catch (IllegalAccessException iae) {
            } catch (InvocationTargetException ite) {
            }
        }
    }

    protected final void showRefreshProgress() {
        // refreshItem stays null until the options menu is created, so calls before then have no
        // effect.
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed()
    {
        AdManager.onBackPressed(this);
        super.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website181424);

        Analytics.initTracking(this);

        if (themeStyle == -1) {
            themeStyle = MenuHelper.getThemeStyle(this);
        }

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            MenuHelper.setupActionBar(bar, false);
            MenuHelper.applyActionBarStyle(bar, themeStyle);
        }


        // The instance must exist before onResume and onPause call getInstance to start and stop
        // syncing.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHandler(this));

        //check for geolocation
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebViewHandler(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        //enable plugins
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadHandler(this));

        String navPage = "";

        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the check below treats
            // that like an empty value.
            navPage = intent.getStringExtra("com.mivorio.dev327757.app310782.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals("")) {
            final String url = "file:///android_asset/Website181424" + navPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website181424_webview_content));
        }

        // Passes true so the lifecycle tracker records that the banner was requested during
        // creation.
        AdManager.showAd(this, (LinearLayout)findViewById(R.id.contentLayout), AdPosition.NONE, true);

        AppStartup.run(this);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 0:
                return DialogFactory.createDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        switch (id)
        {
            case 0:
                DialogFactory.prepareDialog(dialog);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        MenuHelper.inflateCommonItems(inflater, menu);

        refreshItem = menu.findItem(R.id.refresh);

        if (showProgressOnMenu) {
            showRefreshProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AdManager.onActivityDestroy();
        super.onDestroy();

    }
    //*******************back button event*******************//
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is none does the default
        // key handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                value = true;
                break;
            default:
                // Items not handled here go to the shared menu helper first, then to the
                // superclass.
                value = MenuHelper.handleCommonItem(this, item);
                if (!value) {
                    value = super.onOptionsItemSelected(item);
                }
                break;
        }

        return value;
    }

    @Override
    protected void onPause()
    {
        AdManager.releaseAds();
        AdManager.onActivityPause();
        super.onPause();
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        AdManager.onActivityResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The history is written into the same bundle that onCreate later passes to restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AdManager.isAdFree();

        final ActionBar bar = getSupportActionBar();
        MenuHelper.refreshActionBarStyle(bar, themeStyle);
        Analytics.startTracking(this, "Website");
    }

    @Override
    protected void onStop() {
        super.onStop();

        AdManager.onActivityStop(this);
        Analytics.stopTracking(this);
    }
}
