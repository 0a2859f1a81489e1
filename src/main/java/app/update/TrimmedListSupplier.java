/*
 * Deferred supplier over a list of lines, chosen by $kind. Kind 0 returns the value of the
 * ValueProvider at index 0. Any other kind returns the lines without a blank first or last line,
 * as a subList view that reflects later changes to the backing list.
 */
package app.update;

import java.util.ArrayList;

import app.ui.func.ThunkFunction;

import collect.CollectionUtils;

import collections.EmptyList;

import listutil.ListUtils;

import app.inject.ValueProvider;

public final class TrimmedListSupplier implements ThunkFunction {
    public final int $kind;
    public final ArrayList lines;

    public TrimmedListSupplier(int kind, ArrayList arrayList) {
        this.$kind = kind;
        this.lines = arrayList;
    }

    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return ((ValueProvider) this.lines.get(0)).get();
            default:
                ArrayList arrayList = this.lines;
                if (arrayList.isEmpty()) {
                    return EmptyList.INSTANCE;
                }
                // Drop a leading and a trailing empty line.
                int start = ((CharSequence) CollectionUtils.first(arrayList)).length() == 0 && arrayList.size() > 1 ? 1 : 0;
                // Example: ["", "a", ""] gives start 1 and end 2, so the result is ["a"]. A lone
                // [""] gives start 0 and end 0, an empty view, and ["", ""] gives start 1 and end
                // 1.
                int end = ((CharSequence) CollectionUtils.last(arrayList)).length() == 0
                        ? ListUtils.lastIndex(arrayList)
                        : ListUtils.lastIndex(arrayList) + 1;
                return arrayList.subList(start, end);
        }
    }
}
