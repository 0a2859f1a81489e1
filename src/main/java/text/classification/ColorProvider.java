package text.classification;

/** Supplies a color, as a packed Compose color value, each time it is read. */
public interface ColorProvider {
    long getColor();
}
