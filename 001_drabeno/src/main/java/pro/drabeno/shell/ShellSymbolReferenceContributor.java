package pro.drabeno.shell;

import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.AssignmentElement;
import pro.drabeno.ForInClause;
import pro.drabeno.GenericCommandDirective;
import pro.drabeno.IncludeCommand;
import pro.drabeno.LiteralExpressionImpl;
import pro.drabeno.ShellNameRules;
import pro.drabeno.ShellString;
import pro.drabeno.ShellTokenTypes;
import pro.drabeno.SimpleCommandElement;

/**
 * Registers the references of names: a variable use (also a name in arithmetic), an assignment, and a name that a
 * declaration command gives, to the variable's assignments (VariableReference), a command name to its
 * function (FunctionReference), and the path a `source`/`.` command names to the file, one PathPartReference a
 * slash-separated part, so that the include command finds the file it sources.
 */
public final class ShellSymbolReferenceContributor extends PsiReferenceContributor {
    @Override
    public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
        PsiReferenceProvider variables = new PsiReferenceProvider() {
            @Override
            public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                return new PsiReference[]{new VariableReference(element, element, element.getText(), element.getProject())};
            }
        };
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.VARIABLE), variables);
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.VARIABLE_NAME), variables);
        // an assignment writes the variable that its other assignments declare
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(AssignmentElement.class), new PsiReferenceProvider() {
            @Override
            public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                String name = ShellDeclarations.nameOf(element);
                if (name == null) return PsiReference.EMPTY_ARRAY;
                return new PsiReference[]{new VariableReference(element, element.getFirstChild(), name, element.getProject())};
            }
        });
        // a name that a declaration command (`export`, `readonly`, `local`, `declare`, `typeset`) gives without a value, or
        // that `unset` removes
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.WORD).withParent(SimpleCommandElement.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                        return declaredName(element) || unsetName(element) ? new PsiReference[]{new VariableReference(element, element, element.getText(), element.getProject())}
                                : PsiReference.EMPTY_ARRAY;
                    }
                });
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.WORD).withParent(ForInClause.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                        return declaredName(element) ? new PsiReference[]{new VariableReference(element, element, element.getText(), element.getProject())}
                                : PsiReference.EMPTY_ARRAY;
                    }
                });
        // a name in an arithmetic expression (`$((X + 1))`, `((X++))`, an index) is the variable's
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.WORD).withParent(LiteralExpressionImpl.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                        return ShellNameRules.INSTANCE.isValidName(element.getText())
                                ? new PsiReference[]{new VariableReference(element, element, element.getText(), element.getProject())} : PsiReference.EMPTY_ARRAY;
                    }
                });
        registrar.registerReferenceProvider(PlatformPatterns.psiElement().withElementType(ShellTokenTypes.WORD).withParent(GenericCommandDirective.class),
                new PsiReferenceProvider() {
                    @Override
                    public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                        return new PsiReference[]{new FunctionReference(element)};
                    }
                });
        // a path wholly in double quotes is the string's: a string asks its parent for no references
        PsiReferenceProvider paths = new PsiReferenceProvider() {
            @Override
            public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                PsiElement string = element instanceof ShellString ? element : element.getFirstChild();
                boolean whole = string instanceof ShellString && string.getTextLength() == string.getParent().getTextLength();
                return whole == element instanceof ShellString ? pathParts(element) : PsiReference.EMPTY_ARRAY;
            }
        };
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(SimpleCommandElement.class).withParent(IncludeCommand.class), paths);
        registrar.registerReferenceProvider(PlatformPatterns.psiElement(ShellString.class)
                .withParent(PlatformPatterns.psiElement(SimpleCommandElement.class).withParent(IncludeCommand.class)), paths);
    }

    /** Whether the word is a variable name that an argument of a declaration command gives: no option, and no function's (after `-f`). */
    /** A variable's name that `unset` takes (not after `-f`, which names functions): a reference, no definition. */
    static boolean unsetName(PsiElement word) {
        GenericCommandDirective directive = PsiTreeUtil.getPrevSiblingOfType(word.getParent(), GenericCommandDirective.class);
        return directive != null && directive.getText().equals("unset") && ShellNameRules.INSTANCE.isValidName(word.getText())
                && !afterFunctionOption(word.getParent(), directive);
    }

    /** Whether an option between the command and the argument is `-f`, which makes the names functions. */
    private static boolean afterFunctionOption(PsiElement argument, PsiElement directive) {
        for (PsiElement option = argument.getPrevSibling(); option != directive; option = option.getPrevSibling()) {
            if (option.getText().startsWith("-") && option.getText().contains("f")) return true;
        }
        return false;
    }

    public static boolean declaredName(PsiElement word) {
        PsiElement argument = word.getParent();
        if (argument instanceof ForInClause) return ShellNameRules.INSTANCE.isValidName(word.getText()); // a `for` loop's variable
        GenericCommandDirective directive = PsiTreeUtil.getPrevSiblingOfType(argument, GenericCommandDirective.class);
        if (directive != null && directive.getText().equals("read") && argument instanceof SimpleCommandElement) {
            // the names `read` assigns: not the value of an option that takes one (`-p PROMPT`, `-n COUNT`...)
            PsiElement before = PsiTreeUtil.getPrevSiblingOfType(argument, SimpleCommandElement.class);
            return ShellNameRules.INSTANCE.isValidName(word.getText()) && (before == null || !before.getText().matches("-[a-zA-Z]*[dinNptu]"));
        }
        if (argument.getNode().getElementType() != ShellTokenTypes.SIMPLE_COMMAND_ELEMENT || directive == null || directive.getFirstChild() == null
                || directive.getFirstChild().getNode().getElementType() != ShellTokenTypes.DECLARATION_KEYWORD
                || !ShellNameRules.INSTANCE.isValidName(word.getText())) return false;
        return !afterFunctionOption(argument, directive);
    }

    /** One reference a slash-separated part of the element's path, the path being the whole element or the text inside its quotes. */
    static PsiReference[] pathParts(PsiElement element) {
        String text = element.getText();
        boolean quoted = text.length() > 1 && (text.charAt(0) == '"' || text.charAt(0) == '\'') && text.endsWith(text.substring(0, 1));
        TextRange path = quoted ? new TextRange(1, text.length() - 1) : new TextRange(0, text.length());
        List<PsiReference> parts = new ArrayList<>();
        for (int start = path.getStartOffset(); start < path.getEndOffset(); ) {
            int slash = text.indexOf('/', start);
            if (slash >= path.getEndOffset()) slash = -1;
            int end = slash == -1 ? path.getEndOffset() : slash == start ? start + 1 : slash;
            parts.add(new PathPartReference(element, new TextRange(start, end), path, null));
            start = end == slash ? slash + 1 : end;
        }
        return parts.toArray(PsiReference.EMPTY_ARRAY);
    }
}
