package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * Compares pairs by their first element, a String.
 */
public final class PairFirstComparator2<T>
implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((String)((Pair)a).getFirst(), (String)((Pair)b).getFirst());
    }
}
