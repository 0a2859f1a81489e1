/*
 * Copies a ClusterItemBinding's two views into typed fields: firstItem as an ImageButton and
 * secondItem as an ImageView. A view of another type throws ClassCastException.
 */
package feedback;

import android.widget.ImageButton;
import android.widget.ImageView;

import app.binding.ClusterItemBinding;

public final class FeedbackViews {
    public final ImageButton imageView;
    public final ImageView sendButton;

    public FeedbackViews(ClusterItemBinding clusterItemBinding) {
        imageView = (ImageButton) clusterItemBinding.firstItem;
        sendButton = (ImageView) clusterItemBinding.secondItem;
    }
}
