/*
 * Chains specific visit methods into more general ones. Variables reach visitVariableReference and
 * names reach visitVariableDeclaration, and both routes end at visitElement, so overriding one
 * method catches several element kinds.
 */
package pro.drabeno;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Shell element visitor whose specific visit methods fall back to the more general ones.
 */
public abstract class ShellTreeVisitor extends ShellElementVisitor {
    public void visitVariableReference(ShellVariableReference BashVar) {
        visitElement(BashVar);
    }

    public void visitVariable(ShellVariable variable) {
        // The cast succeeds only when the variable is also a ShellVariableReference; otherwise it
        // throws ClassCastException.
        visitVariableReference((ShellVariableReference) variable);
    }

    public void visitVariableDeclaration(ShellVariableDeclaration node) {
        visitElement(node);
    }

    public void visitName(ShellNodeMarker name) {
        // The name must also be a ShellVariableDeclaration, or this cast throws
        // ClassCastException.
        visitVariableDeclaration((ShellVariableDeclaration) name);
    }

    public void visitLiteral(WordElement literal) {
        visitElement(literal);
    }

    public void visitWord(ShellWord wordNode) {
        visitElement(wordNode);
    }

    public void visitShellComment(BashComment comment) {
        visitComment((PsiComment) comment);
    }

    public void visitCodeFragment(ShellCodeFragment fragment) {
        visitFile((PsiFile) fragment);
    }
}
