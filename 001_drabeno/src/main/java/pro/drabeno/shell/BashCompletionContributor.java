/*
 * Offers basic completion on shebang elements and, before each completion run, records where the
 * file's shebang comment ends. The constructor registers the provider from CompletionSupport for
 * elements of type SHEBANG. beforeCompletion stores the shebang end offset in the completion
 * context's offset map under CompletionSupport's key, so code that reads that key later can find
 * it. Being DumbAware, the contributor also runs while indexes are being built.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import pro.drabeno.BashElementTypes;
import pro.drabeno.BashFile;

public final class BashCompletionContributor extends CompletionContributor implements DumbAware {

    public BashCompletionContributor() {
        ElementPattern<PsiElement> pattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.SHEBANG);
        extend(CompletionType.BASIC, pattern, CompletionSupport.getCompletionProvider());
    }

    @Override
    public void beforeCompletion(CompletionInitializationContext context) {
        PsiFile file = context.getFile();
        // Files of any other type skip the shebang lookup, so nothing is recorded for them.
        BashFile bashFile = file instanceof BashFile ? (BashFile) file : null;

        PsiComment comment = null;
        if (bashFile != null) {
            comment = bashFile.getShebangComment();
        }

        Integer shebangOffset = null;

        if (comment != null) {
            TextRange textRange = comment.getTextRange();
            if (textRange != null) {
                // The end offset is the position just past the comment's last character; e.g. a
                // 19-character "#!/usr/bin/env bash" at the start of the file gives 19.
                shebangOffset = textRange.getEndOffset();
            }
        }

        Integer offset = shebangOffset;
        // The key is added only when a shebang comment exists, so readers of the offset map must
        // handle its absence.
        if (offset != null) {
            context.getOffsetMap().addOffset(CompletionSupport.getOffsetKey(), offset);
        }

    }

}
