package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import java.util.List;

/** The reference of a command name to the function definition of that name that the command sees. */
public final class FunctionReference extends VariableReference {
    public FunctionReference(PsiElement element) {
        super(element, element, element.getText(), element.getProject());
    }

    @Override
    protected List<PsiElement> declarations(String name) {
        return ShellDeclarations.functions(getElement(), name);
    }
}
