/*
 * Animates a radius circle and a center circle in and out. When shown, it fans up to nine item
 * views out around the center; when hidden, it collapses them. The inflated layout supplies the
 * two circles as children 0 and 1, and items added through addView follow them, centered and
 * invisible. showRadius starts the circle animations, and the radius animation's start launches
 * the staggered item animators. hideRadiusWithListener collapses the items last-first alongside
 * the circle animations. Three flags record progress and make each direction ignore the other
 * while it runs, and clicking an item reports its tag to the item click listener.
 */
package net.dalnora.app.ui.customviews;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import net.dalnora.app.R;

import java.util.ArrayList;
import java.util.List;

import net.dalnora.app.ui.animations.HideChildAnimation;
import net.dalnora.app.ui.animations.HideShapeAnimation;
import net.dalnora.app.ui.animations.ShowChildAnimation;
import net.dalnora.app.ui.animations.ShowShapeAnimation;
import net.dalnora.logging.Logger;

public class MapRadiusView extends RelativeLayout
{
    private static final String TAG = MapRadiusView.class.getName();

    private ItemClickListener itemClickListener;

    private CircleView radiusCircle;
    private CircleView centerCircle;
    private int radiusColor;
    private float radiusAlpha;
    /**
     * True from the start of a show or hide until the radius circle's shape animation ends.
     */
    private boolean animating;
    /**
     * True while the combined item animator runs. It is independent of animating and can end
     * before or after it.
     */
    private boolean transitioning;
    /**
     * Set only when the item show animator ends and cleared only when the item hide animator ends
     * (or by removeAllViews). It does not follow the circles.
     */
    private boolean radiusShown;

    public interface ItemClickListener
    {
        void onItemClick(Object item);
    }

    public MapRadiusView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.mapRadiusViewStyle);
    }

    public MapRadiusView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.map_radius_view, this);

        radiusCircle = findViewById(R.id.cv_map_radius);
        centerCircle = findViewById(R.id.cv_map_center);
        readStyleAttributes(context, attrs, defStyle);
    }


    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        // Values missing from both the attributes and the theme come from the
        // Widget_AppDalnora_MapRadiusView style.
        TypedArray typedArray =
            context.obtainStyledAttributes(
                attrs,
                net.dalnora.app.R.styleable.MapRadiusView,
                defStyle,
                R.style.Widget_AppDalnora_MapRadiusView
            );

        // Attribute index 1 is the fill color, green if absent. Index 0 is the alpha, 1.0 if
        // absent.
        radiusColor = typedArray.getInt(1, Color.GREEN);
        setRadiusColor(radiusColor);

        radiusAlpha = typedArray.getFloat(0, 1.0f);
        setAlpha(radiusAlpha);

        typedArray.recycle();
    }

    public void setRadiusColor(int color)
    {
        radiusColor = color;
        radiusCircle.setFillColor(radiusColor);
    }

    public void setRadiusColorResource(int colorResource)
    {
        radiusColor = ContextCompat.getColor(getContext(), colorResource);
        setRadiusColor(radiusColor);
    }

    @Override
    public void setAlpha(float alpha)
    {
        // Overridden without calling super, so alpha reaches only the radius circle. The layout
        // itself, the center circle and the items keep their own alpha.
        radiusAlpha = alpha;
        radiusCircle.setAlpha(alpha);
    }

    public void showRadius(final RadiusShowListener listener)
    {
        // A show request while a hide is still running (radiusShown still true) is dropped, and
        // its listener is never called.
        if ((animating || transitioning) && radiusShown)
        {
            return;
        }

        // Also true mid-show, so the listener fires at once even while items are still fanning
        // out.
        if (radiusCircle.getVisibility() == VISIBLE)
        {
            if (listener != null)
            {
                listener.onRadiusShow();
            }
            return;
        }

        animating = true;
        radiusCircle.setVisibility(VISIBLE);
        radiusCircle.setClickable(true);

        // Items are launched from this animation's start so they move with the circle. Its end
        // clears only animating, while transitioning is left to animateShowIn.
        ShowShapeAnimation showShapeVibrationAnimation = new ShowShapeAnimation(radiusCircle, 90);
        showShapeVibrationAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                animateShowIn(listener);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        showShapeVibrationAnimation.start();


        centerCircle.setVisibility(VISIBLE);
        ShowShapeAnimation showCenterShapeVibrationAnimation = new ShowShapeAnimation(centerCircle, 90);
        showCenterShapeVibrationAnimation.start();
        setVisibility(VISIBLE);
    }

    public void hideRadius()
    {
        hideRadiusWithListener(null);
    }

    public void hideRadiusWithListener(final RadiusHideListener listener)
    {
        // Mirror of the show guard: a hide request while a show is still running (radiusShown
        // still false) is dropped without calling its listener.
        if ((animating || transitioning) && !radiusShown) return;

        if (radiusCircle.getVisibility() == INVISIBLE)
        {
            if (listener != null)
                listener.onRadiusHide();
            return;
        }

        animating = true;
        // The hide listener is driven by the item animators, not by the circle animations created
        // below.
        animateHideOut(listener);

        radiusCircle.setClickable(false);
        HideShapeAnimation hideShapeVibrationAnimation = new HideShapeAnimation(radiusCircle, 120);
        hideShapeVibrationAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation)
            {
                animating = false;
                // The radius circle turns invisible only after its animation, whereas the center
                // circle is hidden at once below.
                radiusCircle.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        hideShapeVibrationAnimation.start();


        centerCircle.setVisibility(INVISIBLE);
        HideShapeAnimation hideCenterShapeVibrationAnimation = new HideShapeAnimation(centerCircle, 120);
        hideCenterShapeVibrationAnimation.start();
    }

    private void animateShowIn(final RadiusShowListener listener)
    {
        transitioning = true;

        // The first two children are the radius and center circles
        int count = getChildCount() - 2;
        float heightMultiplier = calculateOffsetFactor(count);
        double startAngle = count == 8 ? 67d : 90d;
        // Whole degrees between items. Four items get 90°, landing at 90, 180, 270 and 360
        // degrees: top, right, bottom and left on screen. Seven items get floor(51.43) = 51°.
        double angleIncrement = Math.floor(360f / count);
        List<Animator> animatorList = new ArrayList<>();

        int delay = 40;
        for (int i = 2; i < getChildCount(); i++)
        {
            final View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            // Both the listener field and the tag are read at click time, so
            // setOnItemClickListener may be called after showing.
            child.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(child.getTag());
                    }
                }
            });

            child.setScaleX(0);
            child.setScaleY(0);

            double v = Math.toRadians(startAngle);
            // Half the item's height, integer-divided, times the factor. An item 100 px tall among
            // 7 sits 50 × 2.43 = 121.5 px from the center.
            double height_offset = getChildAt(i).getHeight() / 2 * heightMultiplier;

            PointF pos = new PointF();
            // Both parts are negated because screen y points down. This puts 90° straight above
            // the center and makes rising angles go clockwise.
            pos.x = (float) -(height_offset * Math.cos(v));
            pos.y = (float) -(height_offset * Math.sin(v));

            child.setTranslationX(pos.x);
            child.setTranslationY(pos.y);

            ShowChildAnimation showAnimation = new ShowChildAnimation(child);
            AnimatorSet animatorSet = showAnimation.createAnimatorSet();
            // Delays grow 40 ms per item (40, 80, 120, and so on), staggering the fan-out in child
            // order.
            animatorSet.setStartDelay(delay);
            animatorList.add(animatorSet);
            child.setVisibility(VISIBLE);

            delay += 40;
            startAngle = startAngle + angleIncrement;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The view counts as shown, and the show listener fires, only once every item
                // animator has ended.
                transitioning = false;
                radiusShown = true;
                if (listener != null)
                {
                    listener.onRadiusShow();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.start();
    }

    private void animateHideOut(final RadiusHideListener listener)
    {
        transitioning = true;
        int delay = 0;
        List<Animator> animatorList = new ArrayList<>();

        // Walks from the last item down to index 2, so the newest item hides first, with 35 ms
        // steps between starts.
        for (int i = getChildCount() - 1; i > 1; i--)
        {
            View child = getChildAt(i);
            child.setOnClickListener(null);
            HideChildAnimation hideAnimation = new HideChildAnimation(child);
            AnimatorSet animatorSet = hideAnimation.createAnimatorSet();
            animatorSet.setStartDelay(delay);
            animatorList.add(animatorSet);
            delay += 35;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation)
            {
                transitioning = false;
                radiusShown = false;
                if (listener != null)
                {
                    listener.onRadiusHide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        animatorSet.start();
    }

    public boolean isRadiusShown()
    {
        return radiusShown;
    }

    public void setOnItemClickListener(ItemClickListener listener)
    {
        itemClickListener = listener;
    }

    public interface RadiusShowListener
    {
        void onRadiusShow();
    }

    public interface RadiusHideListener
    {
        void onRadiusHide();
    }

    @Override
    public void addView(View child)
    {
        // Once nine items are present, further items are logged and dropped rather than
        // thrown. Only this overload is guarded; inflation adds the circles through another
        // overload.
        if (getChildCount() - 2 >= 9)
        {
            Logger.error(TAG, "Can't add more views. The maximum child allowed is " + "9. The current number is " +
                (getChildCount() - 2));
            return;
        }

        // Centered wrap-content params are imposed on each item, so the translations in
        // animateShowIn are offsets from the middle.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        child.setLayoutParams(layoutParams);
        child.setVisibility(INVISIBLE);

        super.addView(child);
    }

    @Override
    public void removeAllViews()
    {
        // Resets all three flags and hides the radius circle so the next showRadius runs in full.
        // Only the items are removed, and the two circles at index 0 and 1 stay.
        animating = false;
        transitioning = false;
        radiusShown = false;

        radiusCircle.setVisibility(INVISIBLE);

        super.removeViews(2, getChildCount() - 2);
    }

    /**
     * Maps item count to the spacing multiplier: 6 gives 2.14, 7 gives 2.43, 8 gives 2.73 and 9
     * gives 3.15. Any other count, including fewer than six, gives 1.96.
     */
    private float calculateOffsetFactor(int count)
    {
        Logger.debug(TAG, "calculateOffsetFactor");
        if (count == 6)
        {
            return 2.14f;
        }
        else
        {
            if (count == 7)
            {
                return 2.43f;
            }
            else
            {
                if (count == 8)
                {
                    return 2.73f;
                }
                else
                {
                    if (count == 9)
                    {
                        return 3.15f;
                    }
                }
            }
        }
        return 1.96f;
    }
}
