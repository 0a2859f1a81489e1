/*
 * Describes a serializable type by name, kind and indexed elements. The defaults make a descriptor
 * non-inline, non-nullable and without annotations unless an implementation overrides them.
 */
package app.text.keys;

import kotlin.collections.EmptyList;

import com.google.android.gms.internal.measurement.g4_2;

import java.util.List;

public interface SerialDescriptor {
    default boolean isInline() {
        return false;
    }

    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    String getName();

    int indexOf(String name);

    g4_2 getKind();

    int getElementsCount();

    String getElementName(int index);

    List getElementAnnotations(int index);

    SerialDescriptor getElementDescriptor(int index);

    boolean isElementOptional(int index);

    default boolean isNullable() {
        return false;
    }
}
