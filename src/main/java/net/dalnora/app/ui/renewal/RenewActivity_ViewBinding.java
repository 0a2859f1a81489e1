/*
 * Connects RenewActivity's four @BindView fields to views under a given root and clears them
 * again. The constructor looks up each id and casts wherever the field has a narrower type. unbind
 * nulls the fields and the stored target, and it may run only once.
 */
package net.dalnora.app.ui.renewal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class RenewActivity_ViewBinding implements Unbinder {
    private RenewActivity target;

    public RenewActivity_ViewBinding(RenewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing or the view has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRenewWebView = Utils.findRequiredViewAsType(source, R.id.renewWebView, "field 'mRenewWebView'", WebView.class);
        target.mWebViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'mWebViewProgressBar'", ProgressBar.class);
        // mNoConnView is a plain View, so no cast is needed.
        target.mNoConnView = Utils.findRequiredView(source, R.id.noConnView, "field 'mNoConnView'");
    }

    @Override
    public void unbind() {
        RenewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mRenewWebView = null;
        target.mWebViewProgressBar = null;
        target.mNoConnView = null;
    }
}
