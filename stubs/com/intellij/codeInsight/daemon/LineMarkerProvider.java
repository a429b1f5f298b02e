// Stands in for the IntelliJ Platform interface of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

/** Gives the gutter markers of a file's elements: at once, or in the slow pass over all of them. */
public interface LineMarkerProvider {
    LineMarkerInfo<?> getLineMarkerInfo(PsiElement element);

    default void collectSlowLineMarkers(List<? extends PsiElement> elements, Collection<? super LineMarkerInfo<?>> result) {
    }
}
