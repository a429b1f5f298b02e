package pro.drabeno.shell;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;

import pro.drabeno.AssignmentElement;
import pro.drabeno.AssignmentExpressionImpl;
import pro.drabeno.FunctionDefinition;
import pro.drabeno.WordLeaf;

/**
 * Find usages for the declarations that references resolve to: functions and variables (an assignment, also one in arithmetic, or a name that a
 * declaration command gives without a value).
 */
public final class ShellFindUsagesProvider implements FindUsagesProvider {
    /**
     * Lets find usages start from a function or a variable declaration: a plain or arithmetic
     * assignment, or a word that ShellSymbolReferenceContributor.declaredName accepts. Names come
     * from ShellDeclarations.nameOf, and the words to index come from BashFileElementType.
     */
    @Override
    public boolean canFindUsagesFor(PsiElement element) {
        return element instanceof FunctionDefinition || isVariable(element);
    }

    private static boolean isVariable(PsiElement element) {
        // && binds tighter than ||, so the declaredName check applies only to a WordLeaf.
        // declaredName also accepts `for` loop variables and the names `read` assigns.
        return element instanceof AssignmentElement || element instanceof AssignmentExpressionImpl || element instanceof WordLeaf && ShellSymbolReferenceContributor.declaredName(element);
    }

    @Override
    public WordsScanner getWordsScanner() {
        return new BashFileElementType();
    }

    @Override
    public String getHelpId(PsiElement element) {
        return null;
    }

    @Override
    public String getType(PsiElement element) {
        // Anything that is neither a function nor a variable gets an empty type.
        return element instanceof FunctionDefinition ? "function" : isVariable(element) ? "variable" : "";
    }

    @Override
    public String getDescriptiveName(PsiElement element) {
        String name = ShellDeclarations.nameOf(element);
        // nameOf gives null for an unknown element or an assignment with no child, so the UI gets
        // an empty string.
        return name == null ? "" : name;
    }

    @Override
    public String getNodeText(PsiElement element, boolean useFullName) {
        // The node text is the same name whether or not the full name is asked for.
        return getDescriptiveName(element);
    }
}
