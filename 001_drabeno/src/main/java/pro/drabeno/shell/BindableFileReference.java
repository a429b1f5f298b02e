/*
 * Joins the platform file-reference and bindable-reference contracts into one interface, adding no
 * members.
 */
package pro.drabeno.shell;

import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileReference;
import com.intellij.refactoring.rename.BindablePsiReference;

public interface BindableFileReference extends PsiFileReference, BindablePsiReference {
}
