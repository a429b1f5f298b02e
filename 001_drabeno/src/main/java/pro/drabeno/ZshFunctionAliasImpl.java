/*
 * Concrete alias element. Its accept sends ShellVisitor instances to visitZshFunctionAlias and
 * hands every other visitor to the base class. The base class then handles ShellElementVisitor or
 * falls back to visitElement.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

public class ZshFunctionAliasImpl extends ZshFunctionAliasBase implements BashNamedElement, ZshFunctionAlias {

    public ZshFunctionAliasImpl(ASTNode node) {
        super(node);
    }

    public ZshFunctionAliasImpl(FunctionAliasStub stub) {
        super(stub);
    }

    public void acceptZshAliasVisitor(ShellVisitor visitor) {
        visitor.visitZshFunctionAlias(this);
    }

    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            this.acceptZshAliasVisitor((ShellVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }
}
