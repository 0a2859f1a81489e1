/*
 * Stores an ellipse's id, width, height, depth, color index, creation time and layer in Realm, and
 * exposes all of these except the id through the Shape interface. Each Shape read or write method
 * forwards to the matching getter or setter, so code holding a Shape changes the same fields as
 * the direct accessors, and Rectangle can be handled the same way.
 */
package app.model;

import io.realm.RealmObject;

public class Ellipse extends RealmObject
        implements Shape
{
    public long id;
    public double width;
    public double height;
    public double depth;
    public int colorIndex;
    public long createdAt;
    public int layer;

    /**
     * No defaults are set: every dimension, the id, color index, layer and creation time start at
     * 0.
     */
    public Ellipse()
    {
    }

    public void setId(long v)
    {
        this.id = v;
    }

    public void setColorIndex(int v)
    {
        this.colorIndex = v;
    }

    public void setWidth(double v)
    {
        this.width = v;
    }

    public void setHeight(double v)
    {
        this.height = v;
    }

    public void setCreatedAt(long v)
    {
        this.createdAt = v;
    }

    public void setLayer(int v)
    {
        this.layer = v;
    }

    public double getDepth()
    {
        return depth;
    }

    public long getId()
    {
        return id;
    }

    public int getColorIndex()
    {
        return colorIndex;
    }

    public double getWidth()
    {
        return width;
    }

    public double getHeight()
    {
        return height;
    }

    public long getCreatedAt()
    {
        return createdAt;
    }

    public int getLayer()
    {
        return layer;
    }

    public void setDepth(double v)
    {
        this.depth = v;
    }

    /**
     * The Shape methods are final, so subclasses cannot change the forwarding. They call the
     * non-final getters and setters, however, so an override of one of those changes the Shape
     * method's result too.
     */
    @Override
    public final long readCreatedAt() {
        return this.getCreatedAt();
    }

    @Override
    public final void writeLayer(int value) {
        this.setLayer(value);
    }

    @Override
    public final void writeDepth(double value) {
        this.setDepth(value);
    }

    @Override
    public final double readHeight() {
        return this.getHeight();
    }

    @Override
    public final void writeCreatedAt(long value) {
        this.setCreatedAt(value);
    }

    @Override
    public final double readDepth() {
        return this.getDepth();
    }

    @Override
    public final void writeWidth(double value) {
        this.setWidth(value);
    }

    @Override
    public final double readWidth() {
        return this.getWidth();
    }

    @Override
    public final void writeHeight(double value) {
        this.setHeight(value);
    }

    @Override
    public final int readColorIndex() {
        return this.getColorIndex();
    }

    @Override
    public final void writeColorIndex(int value) {
        this.setColorIndex(value);
    }

    @Override
    public final int readLayer() {
        return this.getLayer();
    }
}
