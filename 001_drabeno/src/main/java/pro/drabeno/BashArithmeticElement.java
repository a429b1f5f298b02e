package pro.drabeno;

import com.intellij.psi.PsiElement;

public interface BashArithmeticElement extends PsiElement {
    /** Whether this scope stands on its own, so that a walk over the elements around it steps over it. */
    default boolean isSelfContained() {
        return true;
    }

    /** Whether this scope is a declaration (a function's definition). */
    default boolean isDeclaration() {
        return this instanceof DeclarationElement;
    }

    /** Whether the file's text at the offset starts with the text. */
    default boolean matchesTextAt(String text, int offset) {
        return offset >= 0 && getContainingFile().getText().startsWith(text, offset);
    }
}
