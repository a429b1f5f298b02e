/*
 * PSI element for a regex set that acts as a ContentSource. Each list getter collects the direct
 * children of one interface type, so a caller can ask for one kind of child without walking the
 * tree itself. Shell visitors are sent to visitRegexSet, and other visitors go to the superclass.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class RegexSet extends RegexElementBase implements ContentSource {

    public RegexSet(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitRegexSet(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

    /**
     * Each getter scans only immediate children and returns them in document order, or an empty
     * list when none match; a child that implements several of these interfaces appears in each
     * matching list.
     */
    @Override
    public List<ShellNode> blocks() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
    }

    @Override
    public List<ChildrenHolder> functions() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
    }

    @Override
    public List<ShellModel> variables() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellModel.class);
    }

    @Override
    public List<Command> commands() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, Command.class);
    }

    /**
     * scripts() returns ExpansionNode children and aliases() returns ShellParameterExpansion
     * children, so check the type argument rather than the method name when changing a caller.
     */
    @Override
    public List<ExpansionNode> scripts() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpansionNode.class);
    }

    @Override
    public List<BashContainer2> includes() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, BashContainer2.class);
    }

    @Override
    public List<ShellParameterExpansion> aliases() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
    }

    @Override
    public List<ShellScriptElements> jobs() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScriptElements.class);
    }
}
