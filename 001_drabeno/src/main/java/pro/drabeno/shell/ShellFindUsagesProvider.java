package pro.drabeno.shell;

import com.intellij.lang.cacheBuilder.WordsScanner;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;

import pro.drabeno.AssignmentElement;
import pro.drabeno.FunctionDefinition;

/** Find usages for the declarations that references resolve to: functions and variables. */
public final class ShellFindUsagesProvider implements FindUsagesProvider {
    @Override
    public boolean canFindUsagesFor(PsiElement element) {
        return element instanceof FunctionDefinition || element instanceof AssignmentElement;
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
        return element instanceof FunctionDefinition ? "function" : element instanceof AssignmentElement ? "variable" : "";
    }

    @Override
    public String getDescriptiveName(PsiElement element) {
        String name = ShellDeclarations.nameOf(element);
        return name == null ? "" : name;
    }

    @Override
    public String getNodeText(PsiElement element, boolean useFullName) {
        return getDescriptiveName(element);
    }
}
