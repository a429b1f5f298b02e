/*
 * Declares a PSI element that combines the CommandSubstitution and BashPlainElement contracts. It
 * is bounded by start and end elements, carries an outer and an inner text range, and holds block
 * items, nested ResolveState2 items and a priority-aware matches test.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;
import pro.drabeno.shell.ResolveState2;

public abstract interface BashRangedPsiElement extends CommandSubstitution, BashPlainElement {
    List<ShellBlockHolder> getItems();

    PsiElement getSubshellStart();

    PsiElement getSubshellEnd();

    TextRange getTextRange();

    PsiElement getStartElement();

    PsiElement getEndElement();

    boolean isPositional();

    boolean isDefault();

    Iterable<ResolveState2> getNestedItems();

    boolean matches(String value, int priority);

    TextRange getInnerRange();
}
