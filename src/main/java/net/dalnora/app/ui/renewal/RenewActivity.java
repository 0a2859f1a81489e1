/*
 * Shows a renewal web page in a WebView and swaps it for a no-connection view while offline.
 * onCreate binds the views, configures the WebView and applies the connectivity state read once
 * from NetworkUtils. After that, the receiver registered in onResume and unregistered in onPause
 * drives updateConnectionState through onConnectivityChanged. Each connected state registers
 * onRequestResult with DalnoraRequests, and that callback either loads the returned URL or shows a
 * retry snackbar. A WebChromeClient copies page load progress into the progress bar.
 */
package net.dalnora.app.ui.renewal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import com.google.android.material.snackbar.Snackbar;

import net.dalnora.app.receivers.BluetoothStateReceiver;
import net.dalnora.app.ui.base.BaseActivity2;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.model.util.NetworkUtils;

/**
 * Loads the renewal page into the WebView once DalnoraRequests returns a URL, and shows the
 * no-connection view instead while offline.
 */
public class RenewActivity extends BaseActivity2 implements BluetoothStateReceiver.BluetoothStateListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through RenewActivity_ViewBinding,
     * and they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar              mToolbar;
    @BindView(R.id.renewWebView)
    WebView              mRenewWebView;
    @BindView(R.id.webViewProgressBar)
    ProgressBar          mWebViewProgressBar;
    @BindView(R.id.noConnView)
    View                 mNoConnView;
    /**
     * Created in onCreate with this activity as both context and listener. It is registered only
     * between onResume and onPause, so connectivity changes are delivered only while the activity
     * is in the foreground.
     */
    private BluetoothStateReceiver connectionReceiver;

    public static Intent newIntent(Context context) {
        return new Intent(context, RenewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_renew);
        // Must run after setContentView, because binding looks the ids up in the inflated layout.
        // Every use of the m-fields below depends on it.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        setupToolbar();

        connectionReceiver = new BluetoothStateReceiver(this, this);

        // JavaScript is enabled so the loaded page's scripts run inside the WebView.
        mRenewWebView.getSettings().setJavaScriptEnabled(true);

        mRenewWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. The bar stays visible until a load reports 100, and
                // it reappears when a new load reports less; for example, a link tapped after 100
                // shows the bar again at 10.
                mWebViewProgressBar.setProgress(progress);
                if (progress == 100) {
                    mWebViewProgressBar.setVisibility(View.GONE);
                } else {
                    mWebViewProgressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Setting a WebViewClient keeps link navigation inside this WebView, and returning false
        // lets the WebView load each request itself.
        mRenewWebView.setWebViewClient(new RenewWebViewClient());

        // Applies the current state at creation without waiting for the receiver, which is
        // registered only in onResume.
        updateConnectionState(NetworkUtils.isConnected(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with unregister in onPause, so each return to the foreground starts listening
        // again.
        connectionReceiver.register();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring register after super.onResume.
        connectionReceiver.unregister();

        super.onPause();
    }

    // the webview should navigate back if there is a previous URL on the stack
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the WebView still
        // has history. With empty history the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mRenewWebView.canGoBack()) {
            mRenewWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        updateConnectionState(connected);
    }

    private void updateConnectionState(boolean connected) {
        // onRequestResult is registered again on every connected report, including the first one
        // from onCreate.
        if (connected) {
            mNoConnView.setVisibility(View.GONE);
            mRenewWebView.setVisibility(View.VISIBLE);

            DalnoraRequests.register(this, this::onRequestResult);
        } else {
            // The progress bar is hidden as well, so a half-finished load does not leave it
            // showing over the no-connection view.
            mWebViewProgressBar.setVisibility(View.GONE);
            mNoConnView.setVisibility(View.VISIBLE);
            mRenewWebView.setVisibility(View.GONE);
        }
    }

    private void onRequestResult(boolean success, int result, String url) {
        if (success) {
            mRenewWebView.loadUrl(url);
        } else {
            // android.R.id.content is the activity's content root, so the snackbar attaches to the
            // whole screen and not to the WebView, which may be hidden.
            SnackbarFactory.create(findViewById(android.R.id.content), R.string.AddDalnora_GeneralFailureWithRetryDescription, Snackbar.LENGTH_LONG).show();
        }
    }

    private class RenewWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

    @Override
    public String getScreenName() {
        return "Renew";
    }
}
