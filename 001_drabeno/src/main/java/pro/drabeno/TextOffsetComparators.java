/*
 * Shared comparators that order PSI elements by the start offset of their text range, ascending or
 * descending.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class TextOffsetComparators {
   @NotNull
   public static final TextOffsetComparators INSTANCE = new TextOffsetComparators();
   @NotNull
   private static final Comparator<PsiElement> BY_START_OFFSET;
   @NotNull
   private static final Comparator<PsiElement> BY_START_OFFSET_DESC;

   private TextOffsetComparators() {
   }

   @NotNull
   public final Comparator<PsiElement> getOffsetComparator() {
      return BY_START_OFFSET;
   }

   @NotNull
   public final Comparator<PsiElement> getReverseOffsetComparator() {
      return BY_START_OFFSET_DESC;
   }

   private static final int getStartOffset(PsiElement it) {
      return it.getTextRange().getStartOffset();
   }

   static {
      // Elements starting at 5 and 12 sort with 5 first, and the reversed form puts 12 first.
      // Elements with equal start offsets compare as equal.
      BY_START_OFFSET = Comparator.comparingInt((element) -> {
         return getStartOffset(element);
      });
      TextOffsetComparators instance = INSTANCE;
      BY_START_OFFSET_DESC = BY_START_OFFSET.reversed();
   }
}
