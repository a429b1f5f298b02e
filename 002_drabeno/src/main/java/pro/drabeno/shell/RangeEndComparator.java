/*
 * Orders PathPartReference objects by ascending end offset of their range in the element; equal
 * ends compare as 0, and an argument of any other type throws ClassCastException.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RangeEndComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        PathPartReference first = (PathPartReference) o1;
        PathPartReference second = (PathPartReference) o2;
        return ComparisonsKt.compareValues(Integer.valueOf(first.getRangeInElement().getEndOffset()),
                Integer.valueOf(second.getRangeInElement().getEndOffset()));
    }
}
