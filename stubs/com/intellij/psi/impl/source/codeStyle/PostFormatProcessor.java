// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Registered under {@code com.intellij.postFormatProcessor}: runs over an element or a range after the formatter. */
public interface PostFormatProcessor {
    PsiElement processElement(PsiElement source, CodeStyleSettings settings);

    TextRange processText(PsiFile source, TextRange rangeToReformat, CodeStyleSettings settings);
}
