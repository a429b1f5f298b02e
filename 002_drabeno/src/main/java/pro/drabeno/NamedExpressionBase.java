/*
 * Binary expression that names a variable through its left operand. getName, getNameIdentifier and
 * getTextOffset all read the first sub-expression. Use scope, resolve scope and references are
 * delegated to ReferenceUtil. shouldAskParentForReferences returns false, so references come only
 * from this element.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.HintedReferenceHost;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceService;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;

public abstract class NamedExpressionBase extends BinaryExpression
      implements NamedElement, HintedReferenceHost {

   /**
    * Set to true in the constructor and never changed, so isAssignment always returns true.
    */
   private final boolean assignment;

   public NamedExpressionBase(ASTNode node) {
      super(node);
      assignment = true;
   }


   @Override
   public SearchScope getUseScope() {
      return ReferenceUtil.useScopeOf(this);
   }


   @Override
   public GlobalSearchScope getResolveScope() {
      return ReferenceUtil.resolveScopeOf(this);
   }


   @Override
   public PsiReference[] getReferences() {
      // resolves with the default hints
      return ReferenceUtil.referencesOf(this);
   }


   @Override
   public PsiReference[] getReferences(PsiReferenceService.Hints hints) {
      return ReferenceUtil.referencesOf(this, hints);
   }


   @Override
   public boolean shouldAskParentForReferences(PsiReferenceService.Hints hints) {
      return false;
   }


   public PsiElement getNameIdentifier() {
      ExpressionNode element = getPrevious();
      // A name exists only when the left operand is a variable reference made of exactly one WORD
      // leaf. A single token count yields the reference itself, whose text is count, while an
      // operand with a second child yields null.
      if (!(element instanceof BashVariableReference)) {
         return null;
      }
      BashVariableReference variableRef = (BashVariableReference) element;

      PsiElement first = variableRef.getFirstChild();

      if (!(first instanceof LeafPsiElement)) {
         return null;
      }
      if (((LeafPsiElement) first).getNextSibling() != null) {
         return null;
      }

      LeafPsiElement token = (LeafPsiElement) first;

      // only a single plain word token can serve as the name
      if (token.getNode().getElementType() != ShellTokenTypes.WORD) {
         return null;
      }

      return variableRef;
   }


   public String getName() {
      PsiElement nameIdentifier = getNameIdentifier();
      return nameIdentifier != null ? nameIdentifier.getText() : null;
   }


   public PsiElement setName(String name) {
      // Renaming goes through the element manipulator for this element, which replaces the content
      // of the range that manipulator defines with the new name.
      return ElementManipulators.handleContentChange(this, name);
   }


   @Override
   public int getTextOffset() {
      // Uses the start of the left operand, so when there are no sub-expressions getPrevious
      // throws here.
      return getPrevious().getNode().getStartOffset();
   }


   @Override
   public boolean isAssignment() {
      return assignment;
   }


   @Override
   public boolean modifiesVariable() {
      return true;
   }

}
