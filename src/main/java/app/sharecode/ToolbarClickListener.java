/*
 * Click listener for the received-share-code screen whose action is fixed by $kind. Kind 0 submits
 * the entered code, 1 finishes the hosting activity, and 2 passes the close click to the view
 * model. Any other kind opens the sharing-privacy link.
 */
package app.sharecode;

import android.view.View;

import app.social.LinkOpener;

import app.social.SocialLink;
import com.google.android.libraries.places.internal.ja0;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int $kind;
    public final ReceivedShareCodeFragment fragment;

    public ToolbarClickListener(ReceivedShareCodeFragment receivedShareCodeFragment, int kind) {
        this.$kind = kind;
        this.fragment = receivedShareCodeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0: {
                ja0 lockObject = ReceivedShareCodeFragment.lockObject;
                this.fragment.submitShareCode();
                break;
            }
            case 1: {
                ja0 lockObject = ReceivedShareCodeFragment.lockObject;
                // Finishes directly, without the view model that kind 2 goes through.
                this.fragment.requireActivity().finish();
                break;
            }
            case 2: {
                ja0 lockObject = ReceivedShareCodeFragment.lockObject;
                this.fragment.getViewModel().onCloseClicked();
                break;
            }
            default: {
                ja0 lockObject = ReceivedShareCodeFragment.lockObject;
                // requireContext throws when the fragment is detached, so the link opens only from
                // an attached fragment.
                LinkOpener.openLink(this.fragment.requireContext(), SocialLink.SHARING_PRIVACY);
                break;
            }
        }
    }
}
