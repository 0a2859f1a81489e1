/*
 * A static holder whose only member is the public int array below. The abstract class cannot be
 * instantiated directly.
 */
package app.resources;

public abstract class ResourceIds {

    // Attribute ids of a styleable resource.
    public static final int[] styleableAttrs = new int[] {
            16843071, 16843072, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757,
            2130968758, 2130968948, 2130968949, 2130968951, 2130968952, 2130968954
    };
}
