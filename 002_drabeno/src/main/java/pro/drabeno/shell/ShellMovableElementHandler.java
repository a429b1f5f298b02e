package pro.drabeno.shell;

import com.intellij.codeInsight.editorActions.moveLeftRight.MoveElementLeftRightHandler;
import com.intellij.psi.PsiElement;

import java.util.Collection;

import pro.drabeno.BashFragment;
import pro.drabeno.ShellModelView;

public final class ShellMovableElementHandler extends MoveElementLeftRightHandler {
   /**
    * Fragments offer their parts and model views their sub-elements as the units that move left or
    * right. Any other element gets an empty array, so nothing moves.
    */
   public PsiElement[] getMovableSubElements(PsiElement element) {
      PsiElement[] elements;
      if (element instanceof BashFragment) {
         Collection collection = (Collection)((BashFragment)element).getParts();
         elements = (PsiElement[])collection.toArray(new PsiElement[0]);
      } else if (element instanceof ShellModelView) {
         Collection collection = (Collection)((ShellModelView)element).getSubElements();
         elements = (PsiElement[])collection.toArray(new PsiElement[0]);
      } else {
         elements = new PsiElement[0];
      }

      return elements;
   }
}
