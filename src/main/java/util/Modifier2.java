package util;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The program's modifier: an ordered chain of modifier elements, read by the Compose runtime as
 * the Modifier it extends. then() keeps the result a Modifier2.
 */
public interface Modifier2 extends Modifier {
    /** Vertical alignment that centers content in a row. */
    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();

    /**
     * The chain of this modifier followed by other. other's elements come after this one's, so
     * they apply closer to the content.
     */
    default Modifier2 then(Modifier2 other) {
        return new Combined(this, other);
    }

    /**
     * Two modifiers chained: outer first, then inner. Folding visits the elements of outer before those
     * of inner.
     */
    final class Combined implements Modifier2 {
        public final Modifier outer;
        public final Modifier inner;

        public Combined(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public <R> R foldIn(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return inner.foldIn(outer.foldIn(initial, operation), operation);
        }

        @Override
        public <R> R foldOut(R initial, Function2<? super Element, ? super R, ? extends R> operation) {
            return outer.foldOut(inner.foldOut(initial, operation), operation);
        }

        @Override
        public boolean any(Function1<? super Element, Boolean> predicate) {
            return outer.any(predicate) || inner.any(predicate);
        }

        @Override
        public boolean all(Function1<? super Element, Boolean> predicate) {
            return outer.all(predicate) && inner.all(predicate);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Combined)) {
                return false;
            }
            Combined that = (Combined) other;
            return outer.equals(that.outer) && inner.equals(that.inner);
        }

        @Override
        public int hashCode() {
            return outer.hashCode() + 31 * inner.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("[");
            foldIn("", (acc, element) -> {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(element);
                return acc;
            });
            return sb.append(']').toString();
        }
    }
}
