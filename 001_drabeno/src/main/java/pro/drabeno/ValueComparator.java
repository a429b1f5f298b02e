/*
 * Orders PositionedText values by column, largest first, by comparing b's column with a's.
 */
package pro.drabeno;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator<T> implements Comparator {
    // Orders by descending column
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((PositionedText) b).getColumn(), ((PositionedText) a).getColumn());
    }
}
