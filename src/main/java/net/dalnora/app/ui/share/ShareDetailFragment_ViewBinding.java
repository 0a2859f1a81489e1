/*
 * Binds ShareDetailFragment's name and email text views and routes taps on removeShareBtn to
 * onRemoveSharedUser. unbind nulls the fields and detaches the click listener, and it can run only
 * once.
 */
package net.dalnora.app.ui.share;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ShareDetailFragment_ViewBinding implements Unbinder {

    private ShareDetailFragment target;
    /**
     * Kept only so unbind can clear the click listener.
     */
    private View removeShareButton;

    public ShareDetailFragment_ViewBinding(final ShareDetailFragment target, View source) {
        this.target = target;

        target.mShareDetailName = Utils.findRequiredViewAsType(source, R.id.shareDetailName, "field 'mShareDetailName'", AppCompatTextView.class);
        target.mShareDetailEmail = Utils.findRequiredViewAsType(source, R.id.shareDetailEmail, "field 'mShareDetailEmail'", AppCompatTextView.class);

        removeShareButton = Utils.findRequiredView(source, R.id.removeShareBtn, "method 'onRemoveSharedUser'");
        // The debouncing listener ignores further clicks until a reset, posted after the previous
        // click, has run.
        removeShareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener captures the final target parameter, so only clearing the listener
                // in unbind stops the calls to the fragment.
                target.onRemoveSharedUser();
            }
        });
    }

    @Override
    public void unbind() {
        ShareDetailFragment target2 = this.target;
        if (target2 == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of running the cleanup again.
        this.target = null;

        target2.mShareDetailName = null;
        target2.mShareDetailEmail = null;

        this.removeShareButton.setOnClickListener(null);
        this.removeShareButton = null;
    }
}
