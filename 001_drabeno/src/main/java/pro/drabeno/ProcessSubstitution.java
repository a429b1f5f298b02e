/*
 * PSI node for a process substitution that lists its ShellBlockHolder children as its commands.
 * Its expansion answers come from SubstitutionBase, and shell visitors reach
 * visitProcessSubstitution through the overridden visitRedirection hook.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProcessSubstitution extends SubstitutionBase implements ExpandableElement {

    public ProcessSubstitution(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitRedirection(@NotNull ShellVisitor visitor) {
        // Because accept calls this hook, overriding it is what routes shell visitors to
        // visitProcessSubstitution.
        visitor.visitProcessSubstitution(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitRedirection((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ShellBlockHolder> getCommands() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellBlockHolder.class);
    }

}
