/*
 * PSI node for a test command. It dispatches shell visitors to the test callback, requires a
 * value-holder operand and lists marker children as arguments.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BashTestCommand extends Command2 implements ShellTestCommand {

    public BashTestCommand(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptVisitor(ShellElementVisitor visitor) {
        visitor.visitTestCommand (this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            // Shell visitors get the test callback; any other visitor uses the superclass.
            acceptVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }
    }

    @Override
    public @NotNull
    NamedValueHolder getOperand() {
        // The operand is mandatory; findNotNullChildByClass fails if it is missing.
        return findNotNullChildByClass(NamedValueHolder.class);
    }

    @Override
    public List<ShellElementMarker2> getArguments() {
        // Empty when the command has no marker arguments.
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellElementMarker2.class);
    }

}
