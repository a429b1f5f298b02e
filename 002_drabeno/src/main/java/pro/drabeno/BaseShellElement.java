/*
 * Abstract base for composite shell PSI elements: each one reports itself as non-empty and
 * evaluable, matches no string, has no empty children and visits as a redirection unless a
 * subclass overrides these.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;

import kotlin.collections.CollectionsKt;
import pro.drabeno.shell.ResolveState2;

public abstract class BaseShellElement extends ShellCompositeBase implements FileGroupHolder {

    public BaseShellElement(ASTNode node) {
        super(node);
    }

    @Override
    public boolean matches(String s, int i) {
        return false;
    }

    @Override
    public boolean isEmptyElement() {
        return false;
    }

    @Override
    public boolean isEvaluable() {
        return true;
    }

    @Override
    public Iterable<ResolveState2> getEmptyChildren() {
        return CollectionsKt.emptyList();
    }

    /**
     * ProcessSubstitution overrides this hook to call its own, more specific visitor method.
     */
    public void acceptRedirection(ShellElementVisitor shellVisitor) {
        shellVisitor.visitRedirection(this);
    }

}
