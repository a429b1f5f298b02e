package pro.drabeno;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface ShellStatement extends BashElement {
    /** The elements that stand before the statement's command. */
    List<? extends PsiElement> leadingElements();

    /** The elements that follow the statement's command, such as its redirections. */
    List<? extends PsiElement> trailingElements();
}
