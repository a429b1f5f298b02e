/*
 * Bash syntax element that exposes its PSI element and reports whether it is defined and whether
 * it is terminal.
 */
package pro.drabeno;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public interface BashPsiElement2 extends BashSyntaxElement {

    boolean isDefined();

    @NotNull
    PsiElement getPsiElement();

    boolean isTerminal();
}
