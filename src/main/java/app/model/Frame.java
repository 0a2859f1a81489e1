/*
 * Records integer layout values in Realm: the edges left, top, right and bottom, plus width,
 * height, padding, margin and depth, and a title. Each has a getter and setter.
 */
package app.model;

import io.realm.RealmObject;

public class Frame extends RealmObject {

    /**
     * Edges and size are stored independently: setting left to 10 and right to 50 leaves width at
     * whatever it was, not 40, so callers must keep them consistent.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    public int padding;
    public int margin;
    public int depth;
    public String title;

    /**
     * Only the title is initialised, to ""; every int field starts at 0.
     */
    public Frame() {
        setTitle("");
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public void setRight(int v) {
        this.right = v;
    }

    public void setBottom(int v) {
        this.bottom = v;
    }

    public void setTitle(String v) {
        this.title = v;
    }

    public void setHeight(int v) {
        this.height = v;
    }

    public void setMargin(int v) {
        this.margin = v;
    }

    public void setWidth(int v) {
        this.width = v;
    }

    public void setDepth(int v) {
        this.depth = v;
    }

    public void setPadding(int v) {
        this.padding = v;
    }

    public void setTop(int v) {
        this.top = v;
    }

    public void setLeft(int v) {
        this.left = v;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public String getTitle() {
        return title;
    }

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }

    public int getWidth() {
        return width;
    }

    public int getDepth() {
        return depth;
    }

    public int getPadding() {
        return padding;
    }
}
