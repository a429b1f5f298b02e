package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import pro.drabeno.AssignmentElement;
import pro.drabeno.BashStatement;
import pro.drabeno.ChildrenHolder;
import pro.drabeno.NamedValueHolder;

public final class ShellElementResolver3 {
    public static final ShellElementResolver3 INSTANCE = new ShellElementResolver3();

    private ShellElementResolver3() {
    }

    public final BashStatement findStatement(PsiElement psiElement) {
        if (psiElement instanceof AssignmentElement) {
            PsiElement parent = ((AssignmentElement) psiElement).getParent();
            if (parent instanceof BashStatement) {
                return (BashStatement) parent;
            }
            return null;
        } else if (!(psiElement instanceof ChildrenHolder)) {
            return null;
        } else {
            if ((psiElement instanceof NamedValueHolder) && (psiElement.getParent() instanceof BashStatement)) {
                return (BashStatement) psiElement.getParent();
            }
            if (!(psiElement instanceof NamedValueHolder) && (psiElement instanceof BashStatement)) {
                return (BashStatement) psiElement;
            }
            return null;
        }
    }
}
