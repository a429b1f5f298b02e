/*
 * Builds focus-mode zones for a file from the text ranges of every ShellNamedStubElement it
 * contains. The whole PSI tree is walked and matching elements are collected, then mapped to their
 * ranges and returned as a list; a file with no such element gives an empty list.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.daemon.impl.focusMode.FocusModeProvider;
import com.intellij.openapi.util.Segment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SyntaxTraverser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.ShellNamedStubElement;

public final class ShellFocusModeProvider implements FocusModeProvider {
   @NotNull
   public List<Segment> calcFocusZones(@NotNull PsiFile file) {
      // Post-order visits children before parents, so a nested element's range comes before the
      // range of the element enclosing it.
      Iterable elements = (Iterable)SyntaxTraverser.psiTraverser((PsiElement)file).postOrderDfsTraversal();
      Collection namedElements = (Collection)(new ArrayList());

      for (Object element : elements) {
         if (element instanceof ShellNamedStubElement) {
            namedElements.add(element);
         }
      }

      Iterable filtered = (Iterable)((List)namedElements);
      Collection ranges = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10)));

      for (Object element : filtered) {
         ranges.add(((PsiElement)element).getTextRange());
      }

      return CollectionsKt.toList((Iterable)((List)ranges));
   }
}
