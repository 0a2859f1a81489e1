/*
 * Holder for a message notification with a title, description, action button, image and dismiss
 * button. Clicks on the button, the description text or the image container all report
 * onMessageOpened with the adapter position. The dismiss button reports onMessageDismissed and
 * passes the clicked view as well. loadImage() fetches a picture with Picasso into
 * mNotificationImage and rounds it with cornerRadius, which the binding class fills in pixels
 * during construction.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import net.dalnora.app.ui.customviews.CustomCardView;
import net.dalnora.app.ui.util.bitmap.BitmapUtils;

public class MessageNotificationViewHolder extends GeneralViewHolder {

    /**
     * Radius in whole pixels, set by the binding through getDimensionPixelSize and read by
     * RoundedCornersTransformation on each image load.
     */
    @BindDimen(R.dimen.card_corner_radius_add_dalnora)
    int cornerRadius;

    @BindView(R.id.notification_parent)
    public CustomCardView mNotificationParent;
    @BindView(R.id.notification_card_desc_title)
    public AppCompatTextView mNotificationTitle;
    @BindView(R.id.notification_card_desc)
    public AppCompatTextView mNotificationDesc;
    @BindView(R.id.notification_card_button)
    public AppCompatButton mNotificationButton;
    @BindView(R.id.notification_image_container)
    public View notificationImageContainer;
    @BindView(R.id.notification_image)
    public AppCompatImageView mNotificationImage;
    @BindView(R.id.notification_image_progress)
    public ProgressBar mProgressDownloadImage;
    private MessageActionListener listener;

    /**
     * Binding runs inside super(itemView), so views and cornerRadius are set before listener is
     * assigned; the handlers read listener only when a click arrives.
     */
    public MessageNotificationViewHolder(View itemView, MessageActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @OnClick(R.id.notification_card_button)
    public void onMessageClick() {
        // Skipped when getAdapterPosition() returns -1, as in every handler below that passes a position.
        if (listener != null && getAdapterPosition() != -1) {
            listener.onMessageOpened(getAdapterPosition());
        }
    }

    @OnClick(R.id.notification_image_container)
    public void onMessageImageClick() {
        if (listener != null && getAdapterPosition() != -1) {
            listener.onMessageOpened(getAdapterPosition());
        }
    }

    @OnClick(R.id.notification_card_desc)
    public void onMessageTextClick() {
        if (listener != null && getAdapterPosition() != -1) {
            listener.onMessageOpened(getAdapterPosition());
        }
    }


    /**
     * Receives the clicked dismiss view from the binding and hands it to the listener together
     * with the position.
     */
    @OnClick(R.id.notification_card_dismiss_button)
    public void onMessageDismissClick(View view) {
        if (listener != null && getAdapterPosition() != -1) {
            listener.onMessageDismissed(view, getAdapterPosition());
        }
    }

    /**
     * Nothing here makes mProgressDownloadImage visible; it is only hidden once Picasso reports
     * success or failure, so showing it beforehand is left to the caller or layout.
     */
    public void loadImage(String imageUrl) {

        // The image is rounded with cornerRadius before it is set on mNotificationImage. The
        // progress bar is hidden in onSuccess() and onError().
        Picasso.get()
                .load(imageUrl)
                .fit()
                .centerCrop()
                .transform(new RoundedCornersTransformation())
                .into(mNotificationImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        mProgressDownloadImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        mProgressDownloadImage.setVisibility(View.GONE);
                        Log.w("MessageNotificationVH", "Image load failed", e);
                    }
                });
    }

    /**
     * An inner class, not a static one, so each transform reads the holder's current cornerRadius.
     */
    private class RoundedCornersTransformation implements Transformation {

        /**
         * Rounds the corners of the loaded bitmap using the card corner radius.
         */
        @Override
        public Bitmap transform(Bitmap source) {

            // Picasso applies custom transformations after fit() and centerCrop() have sized the
            // bitmap to the view, so the radius is applied at display size.
            Bitmap roundedBitmap = BitmapUtils.getRoundedCornerBitmap(source,
                    cornerRadius);

            return roundedBitmap;
        }

        /**
         * Key identifying this transformation.
         */
        @Override
        public String key() {
            // Picasso adds this key to the request's cache key; the key is constant, so it does
            // not change with cornerRadius.
            return "rounded_image";
        }
    }

    /**
     * Positions passed to these methods are never -1, because every handler checks
     * getAdapterPosition() before calling.
     */
    public interface MessageActionListener {
        void onMessageDismissed(View dismissButton, int position);

        void onMessageOpened(int position);
    }
}
