package androidx.lifecycle;

import android.app.Application;

/**
 * Base of the app's view models that hold the Application. Like i1_2, x() is the clearing hook: it
 * runs once when the view model is cleared, in place of onCleared.
 */
public abstract class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }

    /** Called once when the view model is cleared. Does nothing unless a subclass overrides it. */
    public void x() {
    }

    @Override
    protected void onCleared() {
        x();
    }
}
