package app.update;

/**
 * Adds an update callback on top of the result-building contract.
 */
public interface AppUpdateListener extends UpdateResultSource {
    void onAppUpdate(com.google.android.play.core.appupdate.b_2 output, Object obj);
}
