package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

/**
 * Offers the variables that the place sees, as the code's VariableCompletionCollector finds them through the include
 * resolver: the file's, the sourced and the sourcing files', and inside a function its locals. Choosing one replaces
 * the rest of the name after the caret where the contributor noted the expression's end.
 */
public final class VariableCompletionProvider extends CompletionProvider<CompletionParameters> {
    private final boolean exactMatch;

    public VariableCompletionProvider() {
        this(false, false);
    }

    /** A provider for `$NAME` or, with inExpansion, for `${NAME}`: both offer the same names. */
    public VariableCompletionProvider(boolean exactMatch, boolean inExpansion) {
        this.exactMatch = exactMatch;
    }

    @Override
    protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
        PsiFile file = parameters.getOriginalFile();
        PsiElement place = file.findElementAt(Math.max(0, parameters.getOffset() - 1));
        if (place == null) return;
        new VariableCompletionCollector(result, place, file, exactMatch, false, true, true).addCompletions();
    }

    /** Deletes what stood after the caret up to the expression's end, as noted before the completion. */
    static void replaceRest(InsertionContext context, LookupElement item) {
        if (!context.getOffsetMap().containsOffset(ShellCompletionPatterns.INSTANCE.getExpressionEndKey())) return;
        int end = context.getOffsetMap().getOffset(ShellCompletionPatterns.INSTANCE.getExpressionEndKey());
        if (end > context.getTailOffset()) context.getDocument().replaceString(context.getTailOffset(), end, "");
    }
}
