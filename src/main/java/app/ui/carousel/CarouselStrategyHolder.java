/*
 * Pairs a CarouselLayoutManager with a strategyType and an index. getLeadingOffset branches on the
 * type, and CarouselDebugDecoration reads the type and the manager.
 */
package app.ui.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStrategyHolder {
    public CarouselLayoutManager layoutManager;
    public final int index;
    public int strategyType;

    /**
     * Leaves layoutManager null and strategyType 0, so getLeadingOffset returns 0 without touching
     * the manager.
     */
    public CarouselStrategyHolder(int index) {
        this.index = index;
    }

    public final int getLeadingOffset() {
        switch (this.strategyType) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // Type 0 always returns 0. Other types return the width only in a right-to-left
                // layout.
                return carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? carouselLayoutManager.getWidth() : 0;
        }
    }

    public CarouselStrategyHolder(CarouselLayoutManager carouselLayoutManager, int i) {
        // index is the opposite of the type: type 1 gives index 0, and type 0 or any other value
        // gives 1.
        this(i == 1 ? 0 : 1);
        this.strategyType = i;
        this.layoutManager = carouselLayoutManager;
    }
}
