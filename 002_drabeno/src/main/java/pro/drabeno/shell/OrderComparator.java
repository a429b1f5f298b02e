/*
 * Orders IncludeDirective values by getOrder, highest first. The arguments are swapped, so orders
 * 1 and 3 sort as 3, 1.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OrderComparator<T> implements Comparator {

    public final int compare(Object obj,
                             Object obj2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((IncludeDirective) obj2).getOrder()),
                Integer.valueOf(((IncludeDirective) obj).getOrder()));
    }
}
