// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting.service;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Registered under {@code com.intellij.formattingService}: formats files instead of the language's formatter. Reformat
 * Code uses the first registered service that can format the file.
 */
public interface FormattingService {
    ExtensionPointName<FormattingService> EP_NAME = ExtensionPointName.create("com.intellij.formattingService");

    boolean canFormat(PsiFile file);

    PsiElement formatElement(PsiElement element, boolean canChangeWhiteSpacesOnly);
}
