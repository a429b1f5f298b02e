// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source.codeStyle;

import java.util.Collection;
import java.util.List;

import com.intellij.application.options.CodeStyle;
import com.intellij.formatting.FormatterImpl;
import com.intellij.formatting.FormattingContext;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.service.FormattingService;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageFormatting;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.Indent;
import com.intellij.util.ThrowableRunnable;

/**
 * The project's code-style manager, as the host registers it: reformatting hands the file to the first registered
 * formatting service that can format it, else builds the model of the file's registered formatter, runs the formatting engine over it and then the registered post-format processors;
 * a line is indented by that model. Members no caller uses are not supported.
 */
public final class CodeStyleManagerImpl extends CodeStyleManager {
    private final Project project;

    public CodeStyleManagerImpl(Project project) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    public PsiElement reformat(PsiElement element) {
        return reformat(element, false);
    }

    /** The first registered formatting service that can format the file formats it; else the language's formatter. */
    public PsiElement reformat(PsiElement element, boolean canChangeWhiteSpacesOnly) {
        PsiFile file = element.getContainingFile();
        if (ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(FormattingService.EP_NAME)) {
            for (FormattingService service : FormattingService.EP_NAME.getExtensionList()) {
                if (service.canFormat(file)) return service.formatElement(element, canChangeWhiteSpacesOnly);
            }
        }
        CodeStyleSettings settings = CodeStyle.getSettings(file);
        FormattingModelBuilder builder = LanguageFormatting.INSTANCE.forLanguage(file.getLanguage());
        ApplicationManager.getApplication().runWriteAction(() -> {
            if (builder != null) {
                FormatterImpl.format(builder.createModel(FormattingContext.create(file, settings)),
                        settings.getCommonSettings(file.getLanguage()).RIGHT_MARGIN,
                        settings.getCommonSettings(file.getLanguage()).getIndentOptions());
            }
            String name = "com.intellij.postFormatProcessor";
            if (ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(name)) {
                List<PostFormatProcessor> processors = ExtensionPointName.<PostFormatProcessor>create(name).getExtensionList();
                for (PostFormatProcessor processor : processors) processor.processElement(file, settings);
            }
        });
        return file;
    }

    public void performActionWithFormatterDisabled(Runnable r) {
        r.run();
    }

    public <T extends Throwable> void performActionWithFormatterDisabled(ThrowableRunnable<T> r) throws T {
        r.run();
    }

    public <T> T performActionWithFormatterDisabled(Computable<T> r) {
        return r.compute();
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("not used by the plug-in");
    }

    public PsiElement reformatRange(PsiElement element, int startOffset, int endOffset) {
        throw unsupported();
    }

    public PsiElement reformatRange(PsiElement element, int startOffset, int endOffset, boolean canChangeWhiteSpacesOnly) {
        throw unsupported();
    }

    public void reformatText(PsiFile file, int startOffset, int endOffset) {
        throw unsupported();
    }

    public void reformatText(PsiFile file, Collection<? extends TextRange> ranges) {
        throw unsupported();
    }

    public void adjustLineIndent(PsiFile file, TextRange rangeToAdjust) {
        throw unsupported();
    }

    /** Indents the line at the offset as the model of the file's registered formatter says; returns where the indent ends. */
    public int adjustLineIndent(PsiFile file, int offset) {
        FormattingModelBuilder builder = LanguageFormatting.INSTANCE.forLanguage(file.getLanguage());
        if (builder == null) return offset;
        CodeStyleSettings settings = CodeStyle.getSettings(file);
        return ApplicationManager.getApplication().runWriteAction((Computable<Integer>) () ->
                FormatterImpl.adjustLineIndent(builder.createModel(FormattingContext.create(file, settings)), offset,
                        settings.getCommonSettings(file.getLanguage()).getIndentOptions()));
    }

    public int adjustLineIndent(Document document, int offset) {
        throw unsupported();
    }

    public boolean isLineToBeIndented(PsiFile file, int offset) {
        throw unsupported();
    }

    public String getLineIndent(PsiFile file, int offset) {
        throw unsupported();
    }

    public String getLineIndent(Document document, int offset) {
        throw unsupported();
    }

    public Indent getIndent(String text, FileType fileType) {
        throw unsupported();
    }

    public String fillIndent(Indent indent, FileType fileType) {
        throw unsupported();
    }

    public Indent zeroIndent() {
        throw unsupported();
    }

    public void reformatNewlyAddedElement(ASTNode block, ASTNode addedElement) {
        throw unsupported();
    }

    public boolean isSequentialProcessingAllowed() {
        return false;
    }
}
