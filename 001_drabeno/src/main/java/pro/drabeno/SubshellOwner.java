/*
 * A SymbolsOwner with start, end and left and right paren elements, an inner text range, a list of
 * statements and nested resolve states, plus visitor dispatch, positional and default flags, and a
 * match on a value at a given priority.
 */
package pro.drabeno;

import java.util.List;
import pro.drabeno.shell.ResolveState2;
import com.intellij.psi.PsiElement;
import com.intellij.openapi.util.TextRange;

public interface SubshellOwner extends SymbolsOwner {

    PsiElement getStartElement();

    boolean isPositional();

    boolean isDefault();

    Iterable<ResolveState2> getNestedItems();

    boolean matches(String value, int priority);

    PsiElement getEndElement();

    TextRange getInnerTextRange();

    void visit(ShellVisitor visitor);

    List<ShellBlockHolder> getStatements();

    PsiElement getLeftParen();

    PsiElement getRightParen();
}
