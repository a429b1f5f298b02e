/*
 * Compares the string half of a (String, PsiElement) pair against a fixed key, returning negative,
 * zero or positive as the string sorts before, equal to or after it; a null string counts as
 * lowest.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class PairKeyComparator implements Function1<Pair<? extends String, ? extends PsiElement>, Integer> {
   final Comparable key;

   public PairKeyComparator(Comparable key) {
      this.key = key;
   }

   @Override
   @NotNull
   public final Integer invoke(Object value) {
      Pair pair = (Pair)value;
      return ComparisonsKt.compareValues((Comparable)((String)pair.getFirst()), this.key);
   }
}
