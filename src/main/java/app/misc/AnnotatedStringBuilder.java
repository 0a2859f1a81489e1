/*
 * Builds a GeoPoint, used here as text plus style ranges. Plain or annotated sequences are
 * appended to a StringBuilder, and MutableStyleRange entries are collected with offsets shifted to
 * their place in the combined text. styleStack holds ranges that are still open, and popTo closes
 * them at the current length. toAnnotatedString copies the text and converts every collected range
 * into a new list.
 */
package app.misc;

import app.check.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {

    public final StringBuilder text;
    public final ArrayList styleStack;
    public final ArrayList ranges;

    public AnnotatedStringBuilder(GeoPoint annotatedString) {
        this();
        this.appendAnnotated(annotatedString);
    }

    public AnnotatedStringBuilder() {
        this.text = new StringBuilder(16);
        this.styleStack = new ArrayList<>();
        new ArrayList();
        this.ranges = new ArrayList<>();
    }

    /**
     * Closes and pops every open style at index i or above, setting each end to the current text
     * length. For example, with three open styles popTo(1) pops indices 2 and 1 and leaves one. An
     * i that is not below the stack size fails through Preconditions.
     */
    public final void popTo(int i) {
        if (i < this.styleStack.size()) {
            while (this.styleStack.size() - 1 >= i) {
                if (this.styleStack.isEmpty()) {
                    // Reached only for a negative i, after the loop has emptied the stack.
                    Preconditions.failIllegalState("Nothing to pop.");
                }
                ((MutableStyleRange)this.styleStack.remove((this.styleStack.size() - 1))).end = this.text.length();
            }
        } else {
            Preconditions.failIllegalState(i + " should be less than " + this.styleStack.size());
        }
    }

    public final GeoPoint toAnnotatedString() {
        String string = this.text.toString();
        ArrayList list = this.ranges;
        ArrayList destination = new ArrayList(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            destination.add(((MutableStyleRange) iterator.next()).toRange(this.text.length()));
        }
        return new GeoPoint(string, destination);
    }

    public final void appendAnnotated(GeoPoint annotatedString) {
        int length = this.text.length();
        this.text.append(annotatedString.text);
        List spans = annotatedString.spans;
        if (spans != null) {
            Iterator iterator = spans.iterator();
            while (iterator.hasNext()) {
                Range range = (Range)iterator.next();
                // Span offsets are shifted by the length before the append. With "ab" already
                // present, a span 0..3 of the appended text is recorded as 2..5.
                this.ranges.add(new MutableStyleRange(range.tag, range.start + length, range.end + length, range.item));
            }
        }
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof GeoPoint) {
            this.appendAnnotated((GeoPoint)charSequence);
        } else {
            this.text.append(charSequence);
        }
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof GeoPoint) {
            int length = this.text.length();
            GeoPoint annotatedString = (GeoPoint)charSequence;
            this.text.append(annotatedString.text, i, i2);
            // Only the spans that RangeFilter.filterRanges returns for i..i2 are kept, each
            // shifted by the prior length of the builder's text.
            List filteredSpans = RangeFilter.filterRanges(annotatedString, i, i2, null);
            if (filteredSpans != null) {
                Iterator destination = filteredSpans.iterator();
                while (destination.hasNext()) {
                    Range range2 = (Range)destination.next();
                    this.ranges.add(new MutableStyleRange(range2.tag, range2.start + length, range2.end + length, range2.item));
                }
            }
        } else {
            this.text.append(charSequence, i, i2);
        }
        return this;
    }
}
