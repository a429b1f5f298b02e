/*
 * PSI node for an include command. It dispatches shell visitors to the include callback, requires
 * a value-holder child as its path and lists its marker children as arguments.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BashIncludeCommand extends ShellReferenceElement implements ShellCommandElement {

    public BashIncludeCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitIncludeCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            // Shell visitors are cast and given the include callback; all others go to super.
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @NotNull
    @Override
    public NamedValueHolder getPath() {
        // The path is mandatory: findNotNullChildByClass fails when no value-holder child exists.
        return findNotNullChildByClass(NamedValueHolder.class);
    }

    @Override
    public List<ShellElementMarker2> getArguments() {
        // An empty list means the include has no marker arguments.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellElementMarker2.class);
    }

}
