/*
 * Sets up variable completion for shell files and, before each completion run, records the offsets
 * the completion providers use for replacement. The constructor binds a VariableCompletionProvider
 * to each of two patterns. beforeCompletion finds the token under the caret, drops out for
 * positions where variable completion does not apply, and writes a prefix-start offset, the start
 * offset and sometimes an expression-end offset into the context's offset map. Because it
 * implements DumbAware, it also runs while indexes are being built.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.CommandElement;
import pro.drabeno.BashElementMarker2;
import pro.drabeno.CompletionScopeElement;
import pro.drabeno.FunctionElement;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.OwnerElement;
import pro.drabeno.PsiTreeHelper2;
import pro.drabeno.ShellTokenTypes;

public final class BashCompletionContributor2 extends CompletionContributor implements DumbAware {

    public BashCompletionContributor2() {
        // The variable pattern gets the default provider, and the expansion pattern gets one built
        // with the flags false and true.
        extend(CompletionType.BASIC, ShellCompletionPatterns.INSTANCE.getVariablePattern(), new VariableCompletionProvider());
        extend(CompletionType.BASIC, ShellCompletionPatterns.INSTANCE.getExpansionPattern(), new VariableCompletionProvider(false, true));
    }

    @Override
    public void beforeCompletion(@NotNull CompletionInitializationContext context) {
        PsiElement element = context.getFile().findElementAt(context.getStartOffset());
        if (element != null) {
            // A caret just past a token sits on the whitespace that follows it, so the lookup
            // moves back one character to reach the token itself.
            if (element instanceof PsiWhiteSpace) {
                element = context.getFile().findElementAt(context.getStartOffset() - 1);
                if (element == null) return;
            }

            // Still whitespace means there is no token to complete, so the offset map is left as
            // it is.
            if (element instanceof PsiWhiteSpace) return;
            // A command name directly under a command element and a declared name under a
            // declaration are left alone here, and so is any token that has no enclosing
            // completion scope or command.
            if (PsiTreeHelper2.hasType(element, ShellTokenTypes.COMMAND_WORD) && element.getParent() instanceof CommandElement) return;
            if (PsiTreeUtil.getParentOfType(element, CompletionScopeElement.class, CommandElement.class) == null) return;
            if (PsiTreeHelper2.hasType(element, ShellTokenTypes.DECLARATION_NAME) && element.getParent() instanceof NamedDeclaration) return;

            // A bare "$" or a variable-start token has no text of its own yet, so no prefix
            // offsets are recorded for it.
            if (!element.textMatches("$") && !PsiTreeHelper2.hasType(element, ShellTokenTypes.VARIABLE_START)) {
                PsiElement calculatedElement = element;
                // The parent is used only when the prefix pattern accepts the token, and otherwise
                // it stays null, so none of the parent-based branches below are taken.
                PsiElement parent = ShellCompletionPatterns.INSTANCE.getPrefixPattern().accepts(calculatedElement)
                        ? calculatedElement.getParent()
                        : null;
                // Inside a function element the prefix starts at the function's start, and
                // otherwise at the token's own start. For example, a token at 10..14 inside a
                // function at 6..20 gives a prefix start of 6.
                String originalPrefix = parent instanceof FunctionElement
                        ? Integer.toString(((FunctionElement) parent).getTextRange().getStartOffset())
                        : Integer.toString(element.getTextRange().getStartOffset());
                // Marks where the typed expression starts and, for known parent kinds, where it ends.
                context.getOffsetMap().addOffset(ShellCompletionPatterns.INSTANCE.getPrefixStartKey(), Integer.parseInt(originalPrefix));
                // Completion replaces text from the token's start, which is 10 in that example,
                // whatever prefix start was chosen above.
                context.getOffsetMap().addOffset(CompletionInitializationContext.START_OFFSET, element.getTextRange().getStartOffset());
                // Only these three parent kinds get an expression end, set to the parent's end
                // offset, which is 20 in the example.
                if (parent instanceof OwnerElement || parent instanceof BashElementMarker2 || parent instanceof FunctionElement){
                    context.getOffsetMap().addOffset(ShellCompletionPatterns.INSTANCE.getExpressionEndKey(), parent.getTextRange().getEndOffset());
                }
            }
        }
    }
}
