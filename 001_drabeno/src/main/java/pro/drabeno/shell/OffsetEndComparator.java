/*
 * Orders PathPartReference objects by the end offset of their range within the element, ascending;
 * equal ends compare as zero, and arguments of any other type fail the cast with
 * ClassCastException.
 */
package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OffsetEndComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      PathPartReference firstReference = (PathPartReference)first;
      Comparable firstEnd = (Comparable)Integer.valueOf(firstReference.getRangeInElement().getEndOffset());
      PathPartReference secondReference = (PathPartReference)second;
      return ComparisonsKt.compareValues(firstEnd, (Comparable)Integer.valueOf(secondReference.getRangeInElement().getEndOffset()));
   }
}
