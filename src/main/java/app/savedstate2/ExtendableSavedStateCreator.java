package app.savedstate2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.stateful.ExtendableSavedState;

/**
 * Rebuilds ExtendableSavedState from a Parcel; the one-argument form passes a null class loader.
 * The state's parcel constructor is private to the library, so its own creator reads the parcel.
 */
public final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return (ExtendableSavedState) ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR).createFromParcel(in, loader);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel in) {
            return (ExtendableSavedState) ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR).createFromParcel(in, null);
        }
    }
