// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename;

import com.intellij.psi.PsiReference;

/** A reference that can be re-pointed at another element. */
public interface BindablePsiReference extends PsiReference {
}
