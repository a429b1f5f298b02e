// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting.service;

import java.io.File;
import java.util.List;

import com.intellij.formatting.FormattingContext;
import com.intellij.openapi.util.TextRange;

/** One run of an asynchronous formatter: the text to format, and where the formatted text or an error goes. */
public interface AsyncFormattingRequest {
    String getDocumentText();

    File getIOFile();

    List<TextRange> getFormattingRanges();

    boolean canChangeWhitespaceOnly();

    FormattingContext getContext();

    void onTextReady(String updatedText);

    void onError(String title, String message);
}
