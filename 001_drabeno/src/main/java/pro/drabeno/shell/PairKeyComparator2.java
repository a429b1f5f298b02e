/*
 * Compares a pair's string key with one fixed key, yielding negative, zero or positive, so a list
 * sorted by first can be searched by key.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

public final class PairKeyComparator2 implements Function1<Pair<? extends String, ? extends PsiElement>, Integer> {
   final Comparable key;

   public PairKeyComparator2(Comparable key) {
      this.key = key;
   }

   @Override
   public final Integer invoke(Pair<? extends String, ? extends PsiElement> pair) {
      // compareValues ranks null below any value; for example, first "abc" against key "abd" gives
      // a negative result.
      return ComparisonsKt.compareValues((Comparable)((String)pair.getFirst()), this.key);
   }
}
