package app.lifecycle2;

import android.app.Activity;
import android.content.Intent;

/** Host that keeps lifecycle callbacks by key. */
public interface LifecycleHost {
	Activity g();
	void addCallback(String key, LifecycleCallback callback);
	/**
	 * LifecycleFragment casts with clazz, so a mismatched type throws ClassCastException.
	 */
	LifecycleCallback getCallback(Class clazz, String key);
	void startActivityForResult(Intent intent, int requestCode);
}
