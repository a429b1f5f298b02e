/*
 * Sorts IncludeRef objects by their getRange value, largest first.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders by descending index
public final class IncludeRefIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // The arguments are swapped to reverse the order: for ranges 3 and 7, compareValues(7, 3)
        // is positive, so 3 sorts after 7.
        return ComparisonsKt.compareValues(Integer.valueOf(((IncludeRef) t2).getRange()), Integer.valueOf(((IncludeRef) t1).getRange()));
    }
}
