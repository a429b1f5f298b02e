// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting.service;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.intellij.application.options.CodeStyle;
import com.intellij.formatting.FormattingContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

/**
 * A formatting service that formats a file's whole text by a task that runs on its own (an external program). The
 * host makes the request, runs the task and waits for it; formatted text replaces the file's, and an error is shown
 * as a notification of the service's group (printed to the error stream here) and leaves the file as it was.
 */
public abstract class AsyncDocumentFormattingService implements FormattingService {
    public static final ExtensionPointName<FormattingService> EP_NAME = FormattingService.EP_NAME;

    /** A running formatter. */
    public interface FormattingTask extends Runnable {
        boolean cancel();
    }

    protected abstract FormattingTask createFormattingTask(AsyncFormattingRequest request);

    protected abstract String getNotificationGroupId();

    protected abstract String getName();

    @Override
    public final PsiElement formatElement(PsiElement element, boolean canChangeWhiteSpacesOnly) {
        PsiFile file = element.getContainingFile();
        String text = file.getText();
        CompletableFuture<String> result = new CompletableFuture<>();
        FormattingContext context = FormattingContext.create(file, CodeStyle.getSettings(file));
        FormattingTask task = createFormattingTask(new AsyncFormattingRequest() {
            public String getDocumentText() {
                return text;
            }

            public File getIOFile() {
                return null;
            }

            public List<TextRange> getFormattingRanges() {
                return List.of(file.getTextRange());
            }

            public boolean canChangeWhitespaceOnly() {
                return canChangeWhiteSpacesOnly;
            }

            public FormattingContext getContext() {
                return context;
            }

            public void onTextReady(String updatedText) {
                result.complete(updatedText);
            }

            public void onError(String title, String message) {
                System.err.println("[" + getNotificationGroupId() + "] " + title + ": " + message);
                result.complete(null);
            }
        });
        if (task == null) return element;
        task.run();
        String formatted;
        try {
            formatted = result.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            task.cancel();
            return element;
        }
        if (formatted != null && !formatted.equals(text)) {
            PsiFile parsed = PsiFileFactory.getInstance(file.getProject()).createFileFromText(file.getName(), file.getFileType(), formatted);
            ApplicationManager.getApplication().runWriteAction(() -> file.getNode().replaceAllChildrenToChildrenOf(parsed.getNode()));
        }
        return element;
    }
}
