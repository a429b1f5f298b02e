/*
 * Orders pairs by their string first element alone, using Kotlin's compareValues, which sorts null
 * before any string; second elements never affect the result.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class PairFirstComparator<T> implements Comparator<Pair<? extends String, ? extends T>> {

    @Override
    public final int compare(Pair<? extends String, ? extends T> left, Pair<? extends String, ? extends T> right) {
        return ComparisonsKt.compareValues(left.getFirst(), right.getFirst());
    }
}
