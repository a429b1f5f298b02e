/*
 * A post-format step that passes elements and text ranges of Bash files to ShellFormatter, built
 * on each call from the file's BashLanguageBase and the current code style settings. Anything else
 * passes through unchanged.
 */
package pro.drabeno.shell;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessor;

import pro.drabeno.BashFile;
import pro.drabeno.BashLanguageBase;
import pro.drabeno.shell.testrunner.bats.BatsFileResolver;

public final class ShellPostFormatProcessor implements PostFormatProcessor {
    public PsiElement processElement(PsiElement source, CodeStyleSettings settings) {
        Language langauge = source.getLanguage();
        // Formatting needs both conditions: the file found through BatsFileResolver.fileOf is a
        // BashFile, and the element's language is a BashLanguageBase. Otherwise the source element
        // is returned as is.
        return ((BatsFileResolver.fileOf(source) instanceof BashFile) && langauge instanceof BashLanguageBase) ? (new ShellFormatter(new FormatSettings((BashLanguageBase)langauge, settings))).formatElement(source) : source;
    }

    public TextRange processText(PsiFile source, TextRange rangeToReformat, CodeStyleSettings settings) {
        Language langauge = source.getLanguage();
        // For other files the requested range is returned unchanged, which signals that nothing
        // was reformatted.
        return (source instanceof BashFile && langauge instanceof BashLanguageBase) ? (new ShellFormatter(new FormatSettings((BashLanguageBase)langauge, settings))).formatText(source, rangeToReformat) : rangeToReformat;
    }
}
