/*
 * Maps a PSI element to the simple command statement it belongs to, or null. An assignment yields
 * its parent if that parent is such a statement. A ChildrenHolder that is also a NamedValueHolder
 * likewise yields its statement parent. A ChildrenHolder that is not a NamedValueHolder yields
 * itself if it is a statement. Every other element yields null.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import pro.drabeno.AssignmentElement;
import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.ChildrenHolder;
import pro.drabeno.NamedValueHolder;

public final class ShellElementResolver3 {
    public static final ShellElementResolver3 INSTANCE = new ShellElementResolver3();

    private ShellElementResolver3() {
    }

    public final SimpleCommandStatement toStatement(PsiElement psiElement) {
        if (psiElement instanceof AssignmentElement) {
            PsiElement parent = ((AssignmentElement) psiElement).getParent();
            if (parent instanceof SimpleCommandStatement) {
                return (SimpleCommandStatement) parent;
            }
            return null;
        } else if (!(psiElement instanceof ChildrenHolder)) {
            return null;
        } else {
            if ((psiElement instanceof NamedValueHolder) && (psiElement.getParent() instanceof SimpleCommandStatement)) {
                return (SimpleCommandStatement) psiElement.getParent();
            }
            // A NamedValueHolder whose parent is not a statement returns null here, even if it is
            // a statement itself.
            if (!(psiElement instanceof NamedValueHolder) && (psiElement instanceof SimpleCommandStatement)) {
                return (SimpleCommandStatement) psiElement;
            }
            return null;
        }
    }
}
