/*
 * Orders strings by length alone, shortest first: "ab" against "abc" gives a negative result, and
 * equal lengths compare as equal whatever the text; a non-String argument fails with
 * ClassCastException at the cast.
 */
package pro.drabeno;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LengthComparator<T> implements Comparator {
    @Override
    public final int compare(final Object object, final Object other) {
        final Comparable firstLength = Integer.valueOf(((String) object).length());
        final String second = (String) other;
        return ComparisonsKt.compareValues(firstLength, (Comparable) Integer.valueOf(second.length()));
    }
}
