/*
 * Orders SizedEntry values so that entries with a known size come before entries whose size is
 * unknown. An entry counts as unknown only when both its stats size and its own length are -1.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class UnknownSizeComparator<T> implements Comparator {

    public final int compare(Object obj,
                             Object obj2) {
        SizedEntry first = (SizedEntry) obj;
        boolean firstUnknown = false;
        // Length is checked only when the stats size is -1, so a known stats size alone makes the
        // entry known.
        if (first.getInfo().getStats().size == -1) {
            long firstLength = first.getLength();
            if (firstLength == -1) {
                firstUnknown = true;
            }
        }
        SizedEntry second = (SizedEntry) obj2;
        long secondSize = second.getInfo().getStats().size;
        boolean secondUnknown = false;
        if (secondSize == -1) {
            long secondLength = second.getLength();
            if (secondLength == -1) {
                secondUnknown = true;
            }
        }
        // Boolean comparison puts false before true. Two known or two unknown entries compare
        // equal, so a stable sort keeps their order. For example, first size 5 and second size -1
        // with length -1 gives a negative result.
        return ComparisonsKt.compareValues(Boolean.valueOf(firstUnknown),
                Boolean.valueOf(secondUnknown));
    }
}
