/*
 * Orders scope entries so that those whose target position offset and own offset are both -1 come
 * after all others.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class UnresolvedLastComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ScopeEntry first = (ScopeEntry)a;
        boolean v1 = first.getTarget().getPosition().offset ==-1L && first.getOffset() == -1L;
        ScopeEntry second = (ScopeEntry)b;

        boolean v2 = second.getTarget().getPosition().offset == -1L && second.getOffset() == -1L;
        // Booleans compare false before true; e.g. if a is unresolved and b resolved the result is
        // positive, placing a after b, while entries in the same group compare equal.
        return ComparisonsKt.compareValues((Comparable)v1, (Comparable)v2);
    }
}
