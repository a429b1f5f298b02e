/*
 * Supplies quick documentation only for variable names. generateDoc checks the element's shape,
 * then passes its text to each generator in list order. It returns the first non-null result from
 * a generator that reports itself available. Hover docs and quick-navigate info always return
 * null.
 */
package pro.drabeno.shell;

import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.psi.PsiElement;

import java.util.List;

import kotlin.collections.CollectionsKt;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.NamedValueHolder;
import pro.drabeno.PsiTreeHelper2;
import pro.drabeno.ShellTokenTypes;
import pro.drabeno.WordLeaf;

public final class ShellDocumentationProvider implements DocumentationProvider {
   private final List<DocGenerator> documentationGenerators;

   @Override
   public String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
      return null;
   }

   @Override
   public String generateHoverDoc(PsiElement element, PsiElement originalElement) {
      return null;
   }

   @Override
   public String generateDoc(PsiElement element, PsiElement originalElement) {
      if (!this.isDocumentable(element))
         return null;

      String elementText = element.getText();

      // Unavailable generators are skipped; if no generator produces text, the result is null.
      for (DocGenerator docGenerator : documentationGenerators) {
         if (docGenerator.isAvailable()) {
            String documentation = docGenerator.buildDocumentation(elementText);
            if (documentation != null)
               return documentation;
         }
      }
      return null;
   }

   /**
    * Accepts three shapes: a WordLeaf whose parent is a NamedDeclaration inside a
    * NamedValueHolder, or a NAME_TOKEN or WORD token directly under a NamedValueHolder.
    */
   private boolean isDocumentable(PsiElement element) {
      if (element instanceof WordLeaf && ((WordLeaf) element).getParent() instanceof NamedDeclaration
            && ((WordLeaf) element).getParent().getParent() instanceof NamedValueHolder) {
         return true;
      } else if (PsiTreeHelper2.hasType(element, ShellTokenTypes.NAME_TOKEN)
            && element.getParent() instanceof NamedValueHolder) {
         return true;
      } else {
         return PsiTreeHelper2.hasType(element, ShellTokenTypes.WORD)
               && element.getParent() instanceof NamedValueHolder;
      }
   }

   public ShellDocumentationProvider() {
      // The order sets priority: TooltipProvider is asked before PathShellRunner.
      documentationGenerators = CollectionsKt.listOf(new TooltipProvider(), new PathShellRunner());
   }
}
