/*
 * Lays out a detail screen with a map area above a card, where vertical drags resize the map and
 * releasing the finger snaps it to one of three heights. A GestureDetector resizes the map live
 * during a drag and accumulates scrollOffset, then ACTION_UP calls settleCard, which picks a
 * CardState, and applyMapState moves the map to that state's height. The heights depend on
 * measured child sizes, so computeMapHeights runs inside every applyMapState, and the first
 * onLayout sizes the bottom panel and snaps without animation. The class also keeps exactly one
 * action button visible, shows hints and a location or network tip over the map, and forwards
 * clicks to the ActionCallback given to setCallback.
 */
package net.dalnora.app.ui.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.customviews.MapAndCircleView;
import net.dalnora.app.ui.main.base.ItemCardView;
import net.dalnora.app.util.DebouncedOnClickListener;

public class ItemDetailViewLayout extends LinearLayout  {

    /**
     * MOVING marks a drag in progress; applyMapState returns early in that state, so nothing snaps
     * until a real state is chosen.
     */
    private enum CardState {
        TOP, MIDDLE, BOTTOM, MOVING
    }

    /**
     * Picks which of the five buttons setButton updates; OTHER, and any role not matched there,
     * falls back to otherBtn.
     */
    public enum ButtonRole {
        OTHER,
        STOP_SEARCHING,
        RING,
        STOP_RING,
        MARK_AS_LOST
    }

    @BindView(R.id.ivMapImage)
    RelativeLayout ivMapImage;

    @BindView(R.id.ivMapImageImg)
    MapAndCircleView ivMapImageImg;

    @BindView(R.id.llCard)
    LinearLayout llCard;

    @BindView(R.id.item_card_view)
    ItemCardView cardView;

    @BindView(R.id.notifyBtn)
    AppCompatButton notifyBtn;

    @BindView(R.id.otherBtn)
    AppCompatButton otherBtn;

    @BindView(R.id.stopSearchingBtn)
    AppCompatButton stopSearchingBtn;

    @BindView(R.id.cvRingBtn)
    AppCompatButton cvRingBtn;

    @BindView(R.id.cvStopRingBtn)
    AppCompatButton cvStopRingBtn;

    @BindView(R.id.llHint)
    LinearLayout llHint;

    @BindView(R.id.tvHint1)
    AppCompatTextView tvHint1;

    @BindView(R.id.tvHint2)
    AppCompatTextView tvHint2;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.llLocationServicesMapOverlay)
    LinearLayout llLocationServicesMapOverlay;

    @BindView(R.id.cvLocationServicesMapOverlayImage)
    CircleView cvLocationServicesMapOverlayImage;

    @BindView(R.id.tvLocationServicesMapOverlayTitle)
    TextView tvLocationServicesMapOverlayTitle;

    @BindView(R.id.tvLocationServicesMapOverlayText)
    TextView tvLocationServicesMapOverlayText;

    @BindView(R.id.bLocationServices)
    AppCompatButton bLocationServices;

    @BindView(R.id.what_image_view)
    AppCompatImageView whatImageView;

    @BindDimen(R.dimen.dalnora_detail_map_min)
    int map_height_min;

    /**
     * Starts from the max dimension, but computeMapHeights overwrites this and map_height_max from
     * measured sizes; only map_height_min keeps its resource value.
     */
    @BindDimen(R.dimen.dalnora_detail_map_max)
    int map_height_middle;

    @BindDimen(R.dimen.dalnora_detail_map_max)
    int map_height_max;

    ActionCallback callback;

    private GestureDetector gestureDetector;
    /**
     * The one button currently shown; null until the first setButton call, which hides the others
     * without animating.
     */
    private AppCompatButton activeButton;
    private CardState cardState = CardState.MIDDLE;
    /**
     * Restored by settleCard when a touch ends without any scroll, so a tap leaves the card where
     * it was.
     */
    private CardState stateBeforeTouch = CardState.MIDDLE;
    private boolean firstLayout = true;
    /**
     * Decaying sum of scroll distances; positive means the finger moved up overall, negative means
     * down, zero means no scroll.
     */
    private float scrollOffset = 0;

    public ItemDetailViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public ItemCardView getCardView() {
        return cardView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        // notifyBtn and stopSearchingBtn get this listener because the @OnClick bindings cover
        // only the other three buttons; all five end at callback.onButtonClick.
        DebouncedOnClickListener click = new DebouncedOnClickListener(500, true) {
            @Override
            public void onDebouncedClick(View v) {
                if (callback != null)
                    callback.onButtonClick();
            }
        };
        notifyBtn.setOnClickListener(click);
        stopSearchingBtn.setOnClickListener(click);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                scrollOffset = 0;
                // A second onDown during a drag would otherwise record MOVING as the state to
                // restore.
                if (cardState != CardState.MOVING) stateBeforeTouch = cardState;
                cardState = CardState.MOVING;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so an upward drag is positive
                // and shrinks the map: height 300 with distanceY 20 becomes 280, clamped to the
                // min..max range.
                if (ivMapImage.getHeight() >= map_height_min && ivMapImage.getHeight() <= map_height_max) {
                    setMapHeight(Math.round(Math.min(map_height_max, Math.max(map_height_min, ivMapImage.getHeight() - distanceY))));
                    // Halving the earlier sum makes recent movement dominate: 10 then 4 gives 9,
                    // and a following -12 gives -7.5, so the release counts as downward.
                    scrollOffset = scrollOffset / 2 + distanceY;
                    return true;
                } else {
                    // map height is out of range, clamp it back
                    setMapHeight(Math.round(ivMapImage.getHeight() < map_height_min ? map_height_min : map_height_max));
                    return false;
                }
            }
        });
    }

    /**
     * setLayoutParams triggers a new layout, and onLayout then calls applyMapState(true), which
     * does nothing while the state is MOVING.
     */
    private void setMapHeight(int px) {
        android.view.ViewGroup.LayoutParams lp = ivMapImage.getLayoutParams();
        lp.height = px;
        ivMapImage.setLayoutParams(lp);
    }


    /**
     * Returns 0 when the platform defines no status_bar_height dimension.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (firstLayout) {
            firstLayout = false;

            Rect rect = new Rect();
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRectSize(rect);

            android.view.ViewGroup.LayoutParams bottomLayoutParams = llBottom.getLayoutParams();
            // Bottom panel height is the display height minus the status bar and the minimum map
            // height, e.g. 1920 - 72 - 400 = 1448.
            bottomLayoutParams.height =  Math.round(rect.height() - getStatusBarHeight()  - getResources().getDimensionPixelSize(R.dimen.dalnora_detail_map_min));
            llBottom.setLayoutParams(bottomLayoutParams);
            ivMapImageImg.setMaximumMapHeight(Math.round(getHeight() - llCard.getMeasuredHeight()));

            // The first snap is immediate; requestLayout is needed because layout params changed
            // during this layout pass.
            applyMapState(false);
            requestLayout();
        } else {
            // Later layouts, including those caused by each animation step, reapply the current
            // state so changes in card or hint size move the map to the new target.
            applyMapState(true);
        }
    }

    private void computeMapHeights() {
        // Example: layout height 1800 and card height 600 give max 1200; a visible 150-pixel hint
        // gives middle 1050.
        map_height_max = getHeight() - llCard.getMeasuredHeight();

        if (llHint.getVisibility() == View.VISIBLE) {
            map_height_middle = map_height_max - llHint.getMeasuredHeight();
        } else {
            map_height_middle = map_height_max;
        }

    }

    /**
     * Runs on finger up. With no recorded scroll it restores the state from before the touch and
     * returns. An upward drag goes to TOP. A downward drag goes to MIDDLE if the map is at or below
     * the middle height, otherwise to BOTTOM.
     */
    private void settleCard() {

        if (scrollOffset == 0) {
            // A tap with no scroll returns without animating; scrollOffset is already zero here.
            cardState = stateBeforeTouch;
            return;
        } else if (scrollOffset > 0) {
            cardState = CardState.TOP;
        } else if (ivMapImage.getHeight() <= map_height_middle) {
            cardState = CardState.MIDDLE;
        } else {
            cardState = CardState.BOTTOM;
        }

        scrollOffset = 0;

        // Runs after cardState is set, so the animation targets the new state's height.
        applyMapState(true);
    }

    private void applyMapState(boolean animated){

        computeMapHeights();

        final int currentHeight;
        final int target;
        switch (cardState) {
            case TOP:
                target = map_height_min;
                break;
            case MIDDLE:
                target = map_height_middle;
                break;
            case BOTTOM:
                target = map_height_max;
                break;
            // MOVING lands here, so a drag neither snaps nor hides the icon.
            default:
                return;
        }

        // Uses the last height written to the layout params rather than the measured height, so
        // the animation starts from what setMapHeight last set.
        currentHeight = ivMapImage.getLayoutParams().height;

        if (currentHeight != target) {
            if (animated) {
                // While an animation is set on the layout, no new one is started, so the layouts
                // it triggers do not restart it.
                if (getAnimation() == null) {
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Linear step from start to target, e.g. from 400 to 1000 at
                            // interpolatedTime 0.5 gives 700.
                            setMapHeight(Math.round(currentHeight + (target - currentHeight) * interpolatedTime));
                        }
                    };
                    animation.setDuration(100);
                    startAnimation(animation);
                }
            } else {
                setMapHeight(target);
            }
        }

        // Reaching TOP hides the icon; nothing here shows it again for the other states.
        if (cardState == CardState.TOP) {
            hideWhatIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // settleCard runs before the detector sees the up event, using the scrollOffset built up
        // by earlier moves.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            settleCard();
        }

        // onDown returns true, which keeps the rest of the gesture coming to this layout.
        return gestureDetector.onTouchEvent(ev);
    }

    public void updateLocationOverlay(Bitmap result, boolean isLocationServicesEnabled, boolean isNetworkAvailable) {

        Bitmap mapImage = null;
        // Location is checked first, so when both location and network are off, the location tip
        // is shown.
        if (!isLocationServicesEnabled) {
            cvLocationServicesMapOverlayImage.setPictureResource(R.drawable.ic_tip_location);
            tvLocationServicesMapOverlayTitle.setText(R.string.Tip_LocationDisabled_Title);
            tvLocationServicesMapOverlayText.setText(R.string.Tip_LocationDisabled);
            // The tag tells which tip the button belongs to; only the location tip shows the
            // button.
            bLocationServices.setTag("LOCATION");
            bLocationServices.setVisibility(View.VISIBLE);
        } else if (!isNetworkAvailable) {
            cvLocationServicesMapOverlayImage.setPictureResource(R.drawable.ic_tip_world);
            tvLocationServicesMapOverlayTitle.setText(R.string.Tip_NetworkDisabled_Title);
            tvLocationServicesMapOverlayText.setText(R.string.Tip_NetworkDisabled);
            bLocationServices.setTag("INTERNET");
            bLocationServices.setVisibility(View.GONE);
        } else {
            mapImage = result;
        }

        // The overlay is visible exactly in the two tip cases.
        llLocationServicesMapOverlay.setVisibility(!isLocationServicesEnabled || !isNetworkAvailable ? View.VISIBLE : View.GONE);
        // In the tip cases the image passed is null; otherwise it is result.
        ivMapImageImg.setMapImage(mapImage);

        // A height of 0 means the map has not been sized yet, so it starts at the minimum.
        if (ivMapImage.getHeight() == 0) {
            setMapHeight(Math.round(map_height_min));
        }
    }

    public interface ActionCallback {

        void onButtonClick();

        void onLocationServicesClick();

        void onMapClick();
    }

    /**
     * Takes effect only before the first layout; afterwards expandCard is the way to open the
     * card.
     */
    public void setInitialCardOpen(boolean cardOpen){
        if (firstLayout) {
            cardState = cardOpen ? CardState.TOP : CardState.MIDDLE;
        }
    }

    public void expandCard() {
        cardState = CardState.TOP;

        applyMapState(true);
    }

    public void setOtherButton(String text, boolean enabled) {
        setButton(ButtonRole.OTHER, text, enabled);
    }

    /**
     * Each call updates the chosen button's text and enabled flag; a call for the already active
     * button changes nothing else.
     */
    public void setButton(ButtonRole buttonRole, String text, boolean enabled) {
        AppCompatButton button = otherBtn;
        if (buttonRole == ButtonRole.RING) button = cvRingBtn;
        if (buttonRole == ButtonRole.STOP_RING) button = cvStopRingBtn;
        if (buttonRole == ButtonRole.STOP_SEARCHING) button = stopSearchingBtn;
        if (buttonRole == ButtonRole.MARK_AS_LOST) button = notifyBtn;

        button.setText(text);
        button.setEnabled(enabled);


        // First call: hide all five buttons and show the chosen one at once, without a fade.
        if (activeButton == null) {
            otherBtn.setVisibility(GONE);
            stopSearchingBtn.setVisibility(GONE);
            cvRingBtn.setVisibility(GONE);
            cvStopRingBtn.setVisibility(GONE);
            notifyBtn.setVisibility(GONE);
            button.setVisibility(VISIBLE);
        } else if (activeButton != button) {
            // Stops fades still running on these buttons so an old fade does not fight the new
            // one.
            otherBtn.animate().cancel();
            cvRingBtn.animate().cancel();
            cvStopRingBtn.animate().cancel();

            // Captured so the end listener hides the button that was active when this fade
            // started, not whatever activeButton becomes later.
            final AppCompatButton previousButton = activeButton;
            activeButton.clearAnimation();
            activeButton.animate()
                    .setDuration(200)
                    .alpha(0F)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            previousButton.setVisibility(GONE);
                        }
                    }).start();

            button.setVisibility(VISIBLE);
            button.setAlpha(0F);
            button.clearAnimation();
            // Clearing the listener matters because a view's property animator keeps its last
            // listener, which could be a fade-out's hide-on-end listener.
            button.animate()
                    .setDuration(200)
                    .alpha(1F)
                    .setListener(null).start();
        }

        activeButton = button;
        llCard.invalidate();
        // A different button can change the card's height, which computeMapHeights reads on the
        // next layout.
        llCard.requestLayout();
    }


    @OnClick({R.id.otherBtn, R.id.cvRingBtn, R.id.cvStopRingBtn})
    void onButtonClick() {
        if (callback != null)
            callback.onButtonClick();
    }

    @OnClick(R.id.bLocationServices)
    void onLocationServicesClick() {
        if (callback != null)
            callback.onLocationServicesClick();
    }

    @OnClick(R.id.ivMapImage)
    void onMapClick() {
        if (callback != null)
            callback.onMapClick();
    }

    @OnClick(R.id.what_image_view)
    void onWhatClick() {
        expandCard();
    }

    public void setHint(String hint1, String hint2){

        // An empty or null hint1 makes the hint INVISIBLE; computeMapHeights counts only VISIBLE,
        // so the middle height then equals the max.
        if (TextUtils.isEmpty(hint1)) {
            llHint.setVisibility(INVISIBLE);
        } else {
            llHint.setVisibility(VISIBLE);
            tvHint1.setText(hint1);

            // With a second hint, the first is cut to two lines with an ellipsis; alone it may use
            // three.
            if (!TextUtils.isEmpty(hint2)) {
                tvHint2.setText(hint2);
                tvHint2.setVisibility(VISIBLE);
                tvHint1.setEllipsize(TextUtils.TruncateAt.END);
                tvHint1.setMaxLines(2);
            } else {
                tvHint2.setVisibility(GONE);
                tvHint1.setEllipsize(null);
                tvHint1.setMaxLines(3);
            }
        }

        llHint.invalidate();
        llHint.requestLayout();

    }

    public void showWhatIcon() {
        whatImageView.setVisibility(VISIBLE);
    }

    public void hideWhatIcon() {
        whatImageView.setVisibility(GONE);
    }

    /**
     * False while a drag is in progress, even if the card was at TOP before it.
     */
    public boolean isExpanded() {
        return cardState == CardState.TOP;
    }
}
