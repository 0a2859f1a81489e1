/*
 * Hosts a single Compose child in a window and sizes it to the window's usable area.
 * measureContent and layoutContent measure the first child within the padding and centre it.
 * onApplyWindowInsets shrinks incoming insets by the gap around that child unless handlesInsets is
 * set. The content to draw lives in contentState, which Content reads on each composition. The
 * handlesInsets and fullscreenMode flags decide how much height the child may use and whether the
 * window is enlarged after an overflow.
 */
package ui.window;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.v1_2;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function2;

import callbacks.InsetsCallback;
import composeview.ComposeViewBase;
import insets.InsetsApi;
import insets.ViewCompatHelpers;
import util.ComposeLambda;

public final class InsetsAwareLayout extends ComposeViewBase implements OnApplyWindowInsetsListener {
    /**
     * When true, the available height is not adjusted and the window is not set to match-parent
     * after an overflow.
     */
    public boolean fullscreenMode;
    public boolean handlesInsets;
    public boolean optionFlag;
    public boolean shouldCreateComposition;
    public final Window window;
    /**
     * Holds the content lambda, starting as DefaultStyle.DEFAULT_STYLE; Content casts it to
     * Function2, so any replacement must be a Function2.
     */
    public final a1_2 contentState;

    public InsetsAwareLayout(Context context, Window window) {
        super(context);
        this.window = window;
        contentState = androidx.compose.runtime.t_2.C(DefaultStyle.DEFAULT_STYLE);
        // Registers this view as its own insets listener, so onApplyWindowInsets runs for it.
        InsetsApi.setInsetsListener(this, this);
        ViewCompatHelpers.setInsetsCallback(this, new InsetsCallback(this, 1));
    }

    @Override
    public final void Content(int changed, androidx.compose.runtime.s composer) {
        composer.a0(1735448596);
        int flags = (composer.h(this) ? 4 : 2) | changed;
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            // The content is a composable lambda of the runtime: it takes the runtime's composer.
            ((Function2) this.contentState.getValue()).invoke(composer.composer, 0);
        }
        else {
            composer.S();
        }
        v1_2 scope = composer.r();
        if(scope != null) {
            // Re-runs this content when the scope is recomposed
            scope.d = new ComposeLambda(this, changed, 5);
        }
    }

    @Override
    public final void layoutContent(int left, int top, int right, boolean changed, int bottom) {
        // Centres the first child within the padded area; other children are not laid out. Note
        // that bottom comes after the changed flag in this signature. Example: a 1080-wide view
        // with 20 padding on each side and an 800-wide child gives (1080 - 800 - 40) / 2 = 120, so
        // the child's left edge is at 140.
        View child = this.getChildAt(0);
        if(child == null) {
            return;
        }
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();
        int childLeft = this.getPaddingLeft() + (right - left - childWidth - (paddingRight + paddingLeft)) / 2;
        int childTop = this.getPaddingTop() + (bottom - top - childHeight - (paddingBottom + paddingTop)) / 2;
        child.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
    }

    @Override
    public final void measureContent(int widthSpec, int heightSpec) {
        View child = this.getChildAt(0);
        // With no child, measurement falls back to the base class.
        if(child == null) {
            super.measureContent(widthSpec, heightSpec);
            return;
        }
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        Window window = this.window;
        int availableHeight = heightSize;
        // Mode 0x80000000 is MeasureSpec.AT_MOST and height -2 is WRAP_CONTENT, so only a bounded,
        // wrap-content, non-fullscreen window has its available height adjusted.
        if(heightMode == 0x80000000 && !this.fullscreenMode && window.getAttributes().height == -2) {
            if(this.handlesInsets) {
                // With handlesInsets, the bound is replaced by the LegacyWindowHelper height
                // before API 30, or by the window bounds minus the system bars on API 30 and 31;
                // from API 32 on, the spec size is kept.
                int sdkInt = Build.VERSION.SDK_INT;
                if(sdkInt < 30) {
                    availableHeight = LegacyWindowHelper.INSTANCE.getAvailableHeight(window);
                }
                else if(sdkInt < 32) {
                    availableHeight = WindowInsetsHelper.INSTANCE.getWindowHeightWithoutSystemBars(window);
                }
            }
            else {
                // One extra pixel lets a child that wants all the space measure taller than the
                // bound. With a 1000 bound and no padding, the child may take 1001 while this view
                // still reports 1000, and 1001 > 1000 triggers the window change below.
                ++availableHeight;
            }
        }
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        // Padding larger than the size is clamped to 0, so the child never gets a negative spec.
        int childWidth = widthSize - (paddingLeft + paddingRight);
        if(childWidth < 0) {
            childWidth = 0;
        }
        int childHeight = availableHeight - (paddingTop + paddingBottom);
        if(childHeight < 0) {
            childHeight = 0;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        // An UNSPECIFIED (0) spec is passed through unchanged; otherwise the child gets an AT_MOST
        // limit of the padded size.
        child.measure((widthMode == 0 ? widthSpec : View.MeasureSpec.makeMeasureSpec(childWidth, 0x80000000)), (heightMode == 0 ? heightSpec : View.MeasureSpec.makeMeasureSpec(childHeight, 0x80000000)));
        // Under AT_MOST the size is the child plus padding, capped at the spec size; under EXACTLY
        // (0x40000000) it is the spec size; under UNSPECIFIED it is the child plus padding.
        int measuredWidth = widthMode == 0x80000000 ? Math.min(widthSize, child.getMeasuredWidth() + (paddingLeft + paddingRight)) : (widthMode == 0x40000000 ? widthSize : child.getMeasuredWidth() + (paddingLeft + paddingRight));
        int measuredHeight = heightMode == 0x80000000 ? Math.min(heightSize, child.getMeasuredHeight() + (paddingTop + paddingBottom)) : (heightMode == 0x40000000 ? heightSize : child.getMeasuredHeight() + (paddingTop + paddingBottom));
        this.setMeasuredDimension(measuredWidth, measuredHeight);
        // When the child overflows a wrap-content window, flag 0x80000000 is added to the window
        // and, unless fullscreenMode is set, the window is laid out at -1 (MATCH_PARENT) in both
        // directions.
        if(!this.handlesInsets && child.getMeasuredHeight() + (paddingTop + paddingBottom) > heightSize && window.getAttributes().height == -2) {
            window.addFlags(0x80000000);
            if(!this.fullscreenMode) {
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Example: a child at left 40 and top 100, with its right edge at 1040 in a 1080-wide
        // view, removes 40 from the left and right and 100 from the top. Negative gaps count as 0,
        // and when every gap is zero the insets are returned unchanged.
        if(!this.handlesInsets) {
            View child = this.getChildAt(0);
            int left = Math.max(0, child.getLeft());
            int top = Math.max(0, child.getTop());
            int right = Math.max(0, this.getWidth() - child.getRight());
            int bottom = Math.max(0, this.getHeight() - child.getBottom());
            if(left != 0 || top != 0 || right != 0 || bottom != 0) {
                insets = insets.inset(left, top, right, bottom);
            }
        }
        return insets;
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        // Tells the base view whether to create the composition on attach; the field is false
        // unless set.
        return this.shouldCreateComposition;
    }
}
