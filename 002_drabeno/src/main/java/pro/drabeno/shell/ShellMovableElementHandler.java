package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.moveLeftRight.MoveElementLeftRightHandler;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import pro.drabeno.NodeListHolder;
import pro.drabeno.StatementContainer;

public final class ShellMovableElementHandler extends MoveElementLeftRightHandler {
   /**
    * Array lists offer their elements and named commands their words as the units that move left or
    * right. Any other element gets an empty array, so nothing moves.
    */
   public PsiElement[] getMovableSubElements(PsiElement element) {
      PsiElement[] elements;
      if (element instanceof NodeListHolder) {
         Collection collection = (Collection)((NodeListHolder)element).getNodes();
         elements = (PsiElement[])collection.toArray(new PsiElement[0]);
      } else if (element instanceof StatementContainer) {
         Collection collection = (Collection)((StatementContainer)element).getWords();
         elements = (PsiElement[])collection.toArray(new PsiElement[0]);
      } else {
         elements = new PsiElement[0];
      }

      return elements;
   }
}
