// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.findUsages;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.psi.PsiElement;

/** What a language tells the find-usages action about its elements. */
public interface FindUsagesProvider {
    boolean canFindUsagesFor(PsiElement element);

    String getHelpId(PsiElement element);

    String getType(PsiElement element);

    String getDescriptiveName(PsiElement element);

    String getNodeText(PsiElement element, boolean useFullName);

    /** The scanner of the words the host indexes for the language's files; none by default. */
    default WordsScanner getWordsScanner() {
        return null;
    }
}
