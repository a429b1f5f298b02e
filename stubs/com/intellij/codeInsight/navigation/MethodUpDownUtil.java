// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.navigation;

import java.util.Collection;

import com.intellij.psi.PsiElement;

/** Helpers for Next/Previous Method. */
public final class MethodUpDownUtil {
    private MethodUpDownUtil() {
    }

    /** The start offsets of the elements, ascending, each once. */
    public static int[] offsetsFromElements(Collection<? extends PsiElement> elements) {
        return elements.stream().mapToInt(element -> element.getTextRange().getStartOffset()).sorted().distinct().toArray();
    }
}
