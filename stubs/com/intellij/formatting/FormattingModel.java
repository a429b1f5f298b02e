// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.formatter.FormattingDocumentModelImpl;

/** The blocks of a file and the means to change the whitespace between them. */
public interface FormattingModel {
    Block getRootBlock();

    FormattingDocumentModelImpl getDocumentModel();

    TextRange replaceWhiteSpace(TextRange textRange, String whiteSpace);

    void commitChanges();
}
