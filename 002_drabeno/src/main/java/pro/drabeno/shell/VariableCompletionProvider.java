package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.LinkedHashSet;
import java.util.Set;

import pro.drabeno.AssignmentElement;
import pro.drabeno.Messages;

/**
 * Offers the variables that the place sees, as resolve finds them (ShellDeclarations): the globals of the file and
 * of the files it sources or that source it, and inside a function its locals. Choosing one replaces the rest of the
 * name after the caret where the contributor noted the expression's end.
 */
public final class VariableCompletionProvider extends CompletionProvider<CompletionParameters> {
    private static final String TYPE_TEXT_KEY = "";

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
        Set<String> names = new LinkedHashSet<>();
        for (PsiFile searched : ShellDeclarations.searchedFiles(file)) {
            for (AssignmentElement assignment : PsiTreeUtil.findChildrenOfType(searched, AssignmentElement.class)) {
                String name = ShellDeclarations.nameOf(assignment);
                if (name != null && (!exactMatch || name.equals(result.getPrefixMatcher().getPrefix()))) names.add(name);
            }
        }
        for (String name : names) {
            if (ShellDeclarations.variables(place, name).isEmpty()) continue;
            LookupElementBuilder item = LookupElementBuilder.create(name)
                    .withTypeText(Messages.message(TYPE_TEXT_KEY))
                    .withInsertHandler(VariableCompletionProvider::replaceRest);
            result.addElement(PrioritizedLookupElement.withPriority(item, -7.0));
        }
    }

    /** Deletes what stood after the caret up to the expression's end, as noted before the completion. */
    private static void replaceRest(InsertionContext context, LookupElement item) {
        if (!context.getOffsetMap().containsOffset(ShellCompletionPatterns.INSTANCE.getExpressionEndKey())) return;
        int end = context.getOffsetMap().getOffset(ShellCompletionPatterns.INSTANCE.getExpressionEndKey());
        if (end > context.getTailOffset()) context.getDocument().replaceString(context.getTailOffset(), end, "");
    }
}
