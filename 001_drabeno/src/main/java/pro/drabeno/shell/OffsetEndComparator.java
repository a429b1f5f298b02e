package pro.drabeno.shell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class OffsetEndComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      FilePathReference firstReference = (FilePathReference)first;
      Comparable firstEnd = (Comparable)Integer.valueOf(firstReference.getRangeInElement().getEndOffset());
      FilePathReference secondReference = (FilePathReference)second;
      return ComparisonsKt.compareValues(firstEnd, (Comparable)Integer.valueOf(secondReference.getRangeInElement().getEndOffset()));
   }
}
