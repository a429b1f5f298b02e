/*
 * Orders IncludeRef values by getRange descending, larger first; any other element type fails the
 * cast with ClassCastException.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseIntComparator<T>
        implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(Integer.valueOf(((IncludeRef) b).getRange()), Integer.valueOf(((IncludeRef) a).getRange()));
    }
}
