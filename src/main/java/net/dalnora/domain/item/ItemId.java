/*
 * Parcelable subtype that adds no methods of its own.
 */
package net.dalnora.domain.item;

import android.os.Parcelable;

public interface ItemId extends Parcelable {}
