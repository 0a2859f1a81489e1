package app.savedstate2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

/**
 * Rebuilds ExtendableSavedState from a Parcel; the one-argument form passes a null class loader.
 */
public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader, null);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null, null);
        }
    }
