package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pro.drabeno.FunctionDefinition;

/**
 * The reference of a command name to the function definition of that name that the command sees, as the code's function
 * resolver (FunctionResolver) finds it.
 */
public final class FunctionReference extends VariableReference {
    public FunctionReference(PsiElement element) {
        super(element, element, element.getText(), element.getProject());
    }

    /** The functions of the name that the code's function resolver finds for the command. */
    @Override
    protected List<PsiElement> declarations(String name, boolean closest) {
        List<PsiElement> found = new ArrayList<>();
        for (ResolveResult result : new FunctionResolver(getElement(), name, false, true, true, true, false).multiResolve()) {
            found.add(result.getElement());
        }
        return found;
    }

    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        return PsiElementResolveResult.createResults(declarations(getValue(), false));
    }

    /** The names of the functions the command sees, which the host's completion offers at a command position. */
    @Override
    public Object[] getVariants() {
        Set<String> names = new LinkedHashSet<>();
        for (PsiFile file : ShellDeclarations.searchedFiles(getElement().getContainingFile())) {
            for (FunctionDefinition function : PsiTreeUtil.findChildrenOfType(file, FunctionDefinition.class)) {
                if (function.getName() != null) names.add(function.getName());
            }
        }
        return names.toArray();
    }
}
