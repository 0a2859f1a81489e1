/*
 * Draws one line per entry of debugItems onto the canvas of a RecyclerView whose layout manager is
 * a CarouselLayoutManager. For each entry, h sets the paint's width from a dimension resource and
 * its color from a magenta-to-blue blend. It then reads the CarouselStrategyHolder in the
 * manager's q field to find the line's start and end. The manager's J0() result picks a line along
 * the y axis at x 0 or along the x axis at y 0.
 */
package app.ui.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.j1_2;

import net.dalnora.app.R;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.graphics.ColorCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends h1_2 {
    public final Paint paint = new Paint();
    /**
     * An unmodifiable view over a list created here and held nowhere else, so its contents are
     * fixed at construction and add() throws UnsupportedOperationException.
     */
    public final List debugItems = Collections.unmodifiableList(new ArrayList());

    public CarouselDebugDecoration() {
        // These are the starting width and color; h replaces the width on every draw.
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void h(Canvas canvas, RecyclerView recyclerView) {
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paint2 = paint;
        paint2.setStrokeWidth(dimension);
        for (DebugItem debugItem : (List<DebugItem>) debugItems) {
            ThreadLocal colorBuffer = ColorCache.buffer;
            // Blends the start and end keyline colors
            float inverseRatio = 1.0f - 0.0f;
            // With the blend ratio fixed at 0, each channel is MAGENTA times 1 plus BLUE times 0:
            // alpha 255, red 255, green 0, blue 255, so the paint stays plain magenta.
            float startAlpha = Color.alpha(Color.MAGENTA) * inverseRatio;
            float alpha = Color.alpha(Color.BLUE) * 0.0f + startAlpha;
            float startRed = Color.red(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * 0.0f + startRed;
            float startGreen = Color.green(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * 0.0f + startGreen;
            float startBlue = Color.blue(Color.MAGENTA) * inverseRatio;
            paint2.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) (Color.blue(Color.BLUE) * 0.0f + startBlue)));
            // The cast requires a CarouselLayoutManager; any other layout manager throws
            // ClassCastException.
            boolean isHorizontal = ((CarouselLayoutManager) recyclerView.getLayoutManager()).J0();
            int start = 0;
            if (isHorizontal) {
                CarouselStrategyHolder holder = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // start stays 0 for strategyType 0; any other type takes the manager's J().
                switch (holder.strategyType) {
                    case 0:
                        break;
                    default:
                        start = holder.layoutManager.J();
                        break;
                }
                CarouselStrategyHolder endHolder = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int end;
                // end is o for type 0, else o minus G(); for example, o of 1000 and G() of 40 give
                // 960.
                switch (endHolder.strategyType) {
                    case 0:
                        end = endHolder.layoutManager.o;
                        break;
                    default:
                        {
                            j1_2 layoutManager = endHolder.layoutManager;
                            end = layoutManager.o - layoutManager.G();
                            break;
                        }
                }
                // Vertical segment at x 0, running from y start to y end.
                canvas.drawLine(0.0f, (float) start, 0.0f, (float) end, paint2);
            } else {
                CarouselStrategyHolder holder = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Here type 0 takes H() and other types keep 0, the reverse of the branch above.
                switch (holder.strategyType) {
                    case 0:
                        start = holder.layoutManager.H();
                        break;
                    default:
                        break;
                }
                CarouselStrategyHolder endHolder = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int end;
                // end is n minus I() for type 0, else n.
                switch (endHolder.strategyType) {
                    case 0:
                        {
                            j1_2 layoutManager = endHolder.layoutManager;
                            end = layoutManager.n - layoutManager.I();
                            break;
                        }
                    default:
                        end = endHolder.layoutManager.n;
                        break;
                }
                // Horizontal segment at y 0, running from x start to x end.
                canvas.drawLine((float) start, 0.0f, (float) end, 0.0f, paint2);
            }
        }
    }
}
