/*
 * Reference-graph element for a PSI element that carries an external name. The constructor takes
 * its ref name from Companion.getRefName. initialize sets the owner and adds suppressions.
 * buildReferences adds the resolved shell reference targets.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefElementImpl;
import com.intellij.codeInspection.reference.RefManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

public final class ExternalNameRefElement extends SuppressibleRefElement {
   /**
    * Shared helper that the constructor uses to derive the ref name from the PSI element and the
    * external name.
    */
   public static final LongRangeUtil Companion = new LongRangeUtil(null);
   private final String externalName;

   public ExternalNameRefElement(String externalName, PsiElement psiElement, RefManager manager) {
      super(Companion.getRefName(psiElement, externalName), psiElement, manager);
      this.externalName = externalName;
   }

   public String getExternalName() {
      return this.externalName;
   }

   protected void initialize() {
      // The owner is the nearest ref entity found for the PSI element by RefElementUtil.
      this.setOwner(RefElementUtil.findRefEntity(this.getPsiElement(), this.getRefManager()));
      RefElementUtil.addSuppressions((RefElementImpl)this, this.getPsiElement());
   }

   public void buildReferences() {
      PsiElement psiElement = this.getPsiElement();
      // When the PSI element is null, null is passed in place of a shell reference, so
      // shellReference is never called on null.
      RefElementUtil.addResolvedReferences$default((RefElementImpl)this, (psiElement != null?ShellRefManagerExtensionKt.shellReference(psiElement):null), null, 2, null);
   }
}
