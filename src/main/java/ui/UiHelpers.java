package ui;

import callbacks.ComponentMarker;
import callbacks.GeneratedComponent;

/**
 * Lookup of a dependency component's entry points.
 */
public final class UiHelpers {
    private UiHelpers() {
    }

    /**
     * Returns the component behind holder as entryPoint. A component is cast directly; a holder
     * (activity, fragment, application) is asked for its component first.
     */
    public static Object unwrapComponent(Object holder, Class<?> entryPoint) {
        if (holder instanceof ComponentMarker) {
            return entryPoint.cast(holder);
        }
        if (holder instanceof GeneratedComponent) {
            Object component = ((GeneratedComponent) holder).generatedComponent();
            if (component != holder) {
                return unwrapComponent(component, entryPoint);
            }
            return entryPoint.cast(holder);
        }
        throw new IllegalStateException(String.format(
                "Given component holder %s does not implement %s or %s",
                holder.getClass(), ComponentMarker.class, GeneratedComponent.class));
    }
}
