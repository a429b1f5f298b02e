// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.testIntegration;

import com.intellij.psi.PsiElement;

import java.util.Collection;

/** Leads from code to its tests and back, for the host's "go to test" navigation. */
public interface TestFinder {
    /** The element whose tests or code are looked for, from the element at the caret. */
    PsiElement findSourceElement(PsiElement from);

    Collection<PsiElement> findTestsForClass(PsiElement element);

    Collection<PsiElement> findClassesForTest(PsiElement element);

    boolean isTest(PsiElement element);
}
