/*
 * Feeds variable-name completion: as ElementCollector hands over PSI elements, each
 * ShellNamedStubElement that is not expandable contributes a lookup element for its own name and
 * one for each named part. seenNames makes each name appear only once in the result set, whichever
 * element it came from first.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashNamedElement;
import pro.drabeno.NamedShellElement;
import pro.drabeno.ShellNamedStubElement;

final class VariableCompletionCollector2 extends ElementCollector {
   private final CompletionResultSet resultSet;
   private final Set<String> seenNames;

   public VariableCompletionCollector2(@NotNull PsiElement startElement, @NotNull CompletionResultSet resultSet) {
      super(startElement);
      this.resultSet = resultSet;
      this.seenNames = (Set)(new LinkedHashSet());
   }

   @Override
   protected boolean accepts(@NotNull PsiElement element) {
      // Checked for every element so that a cancelled completion stops the walk promptly.
      ProgressManager.checkCanceled();
      return element instanceof ShellNamedStubElement;
   }

   @Override
   protected void collectElement(@NotNull PsiElement element) {
      ProgressManager.checkCanceled();
      ShellNamedStubElement candidate = (ShellNamedStubElement)element;
      ShellNamedStubElement variable;
      // Expandable elements add nothing, neither their own name nor their parts.
      if (!candidate.isExpandable()) {
         variable = candidate;
      } else {
         variable = null;
      }

      if (variable == null) {
         return;
      } else {
         String name = variable.getName();
         if (name == null) {
            return;
         } else {
            // If two declarations share the name x, only the first one met becomes a lookup item.
            if (!this.seenNames.contains(name)) {
               this.seenNames.add(name);
               this.resultSet.addElement(BashPsiUtil.toLookupElement((NamedShellElement)variable));
            }

            // Parts are still added when the variable's own name was already seen.
            for (BashNamedElement part : variable.getParts()) {
               String partName = part.getName();
               if (!this.seenNames.contains(partName)) {
                  this.seenNames.add(partName);
                  this.resultSet.addElement(BashPsiUtil.toLookupElement((NamedShellElement)part));
               }
            }

         }
      }
   }
}
