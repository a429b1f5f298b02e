// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.refactoring.rename;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchScope;

import java.util.Map;

/**
 * A language's part in renaming an element (`renamePsiElementProcessor`): whether it takes the element, and the
 * preparation that may add other elements to rename with it, over the scope the renaming searches.
 */
public abstract class RenamePsiElementProcessor {
    public abstract boolean canProcessElement(PsiElement element);

    public boolean isInplaceRenameSupported() {
        return true;
    }

    public void prepareRenaming(PsiElement element, String newName, Map<PsiElement, String> allRenames) {
    }

    public void prepareRenaming(PsiElement element, String newName, Map<PsiElement, String> allRenames, SearchScope scope) {
    }
}
