/*
 * Read and write access to a shape's width, height, depth, color index, layer and creation time;
 * Ellipse and Rectangle implement it by forwarding to their accessors.
 */
package app.model;

public interface Shape {

    long readCreatedAt();

    void writeLayer(int value);

    void writeDepth(double value);

    double readHeight();

    void writeCreatedAt(long value);

    double readDepth();

    void writeWidth(double value);

    double readWidth();

    void writeHeight(double value);

    int readColorIndex();

    void writeColorIndex(int value);

    int readLayer();
}
