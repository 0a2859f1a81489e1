/*
 * Stores a rectangle's id, width, height, depth, color index, layer, and created and updated times
 * in Realm. It implements Shape the same way Ellipse does, forwarding each read or write method to
 * the matching getter or setter. Id and updatedAt are reachable only through the direct accessors,
 * since Shape has no methods for them.
 */
package app.model;

import io.realm.RealmObject;

public class Rectangle extends RealmObject
        implements Shape
{
    public long id;
    public double width;
    public double height;
    public double depth;
    public int colorIndex;
    public long createdAt;
    /**
     * Changed only by setUpdatedAt; writing width or any other field leaves it untouched.
     */
    public long updatedAt;
    public int layer;

    /**
     * No defaults: all numbers start at 0, including both timestamps.
     */
    public Rectangle()
    {
    }

    public void setDepth(double v)
    {
        this.depth = v;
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

    public void setUpdatedAt(long v)
    {
        this.updatedAt = v;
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

    public long getUpdatedAt()
    {
        return updatedAt;
    }

    public int getLayer()
    {
        return layer;
    }

    /**
     * These final Shape methods delegate to the non-final getters and setters rather than the
     * fields, so each path to a value ends in the same accessor. writeCreatedAt overwrites the
     * creation time without any check.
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
