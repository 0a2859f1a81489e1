/*
 * Teardown callback whose kind picks what invoke undoes. Kind 0 treats holder as a DalnoraScanner:
 * it drops the pending target runnable from the Handler in the scanner's second field and
 * unregisters listener as a scan callback. Any other kind detaches a pre-draw listener. Both paths
 * return unit.
 */
package outofrange;

import android.os.Handler;
import android.view.ViewTreeObserver;
import app.bluetooth.DalnoraScanner;
import app.lazy.UnitValue;
import app.ui.func.UnaryFunction;
import viewsize.PreDrawListener;
import viewsize.ViewRef;

public final class DisposeCallback implements UnaryFunction {
    public final int kind;
    public final Object holder;
    public final Object target;
    public final Object listener;

    public DisposeCallback(Object object, Object object2, Object object3, int fn) {
        this.kind = fn;
        this.holder = object;
        this.target = object2;
        this.listener = object3;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                DalnoraScanner scanner = (DalnoraScanner) this.holder;
                ((Handler) scanner.second).removeCallbacks((Runnable) this.target);
                DalnoraScanner.removeScanCallback(scanner, (ScannableDalnora) this.listener);
                return UnitValue.unit;
            }
            default: {
                ViewRef viewRef = (ViewRef) this.holder;
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) this.target;
                PreDrawListener preDrawListener = (PreDrawListener) this.listener;
                // Calling methods on a ViewTreeObserver that is no longer alive throws
                // IllegalStateException, so a dead captured observer is bypassed in favour of the
                // view's current one.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener);
                } else {
                    viewRef.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
                return UnitValue.unit;
            }
        }
    }
}
