// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.search.searches;

import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.CollectionQuery;
import com.intellij.util.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the references to an element: every reference of every element in the project's files that is a reference to
 * it. The project is the folder of the element's file, with its sub-folders; a global scope keeps the files it holds.
 */
public final class ReferencesSearch {
    private ReferencesSearch() {
    }

    public static Query<PsiReference> search(PsiElement element, SearchScope scope) {
        List<PsiReference> found = new ArrayList<>();
        PsiFile origin = element.getContainingFile();
        PsiDirectory root = origin == null ? null : origin.getOriginalFile().getContainingDirectory();
        List<PsiFile> files = new ArrayList<>();
        if (root != null) collect(root, files);
        for (PsiFile file : files) {
            if (scope instanceof GlobalSearchScope global && file.getVirtualFile() != null && !global.contains(file.getVirtualFile())) continue;
            for (PsiElement e : PsiTreeUtil.findChildrenOfType(file, PsiElement.class)) {
                for (PsiReference reference : e.getReferences()) {
                    if (reference.getElement() == e && reference.isReferenceTo(element)) found.add(reference);
                }
            }
        }
        return new CollectionQuery<>(found);
    }

    private static void collect(PsiDirectory directory, List<PsiFile> files) {
        files.addAll(List.of(directory.getFiles()));
        for (PsiDirectory sub : directory.getSubdirectories()) collect(sub, files);
    }
}
