/*
 * PSI element for a pattern character collation that is treated as a Command. It finds its word
 * node, character node, child pattern and groups among its immediate children, and sends shell
 * visitors to visitPatternCharCollation.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class PatternCharCollation extends BashBaseElement implements Command {

    public PatternCharCollation(ASTNode node) {
        super(node);
    }

    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitPatternCharCollation(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellElementVisitor) {
            acceptShellVisitor((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

    @Override
    public ShellNode getWordNode() {
        return findChildByClass(ShellNode.class);
    }

    /**
     * Returns every direct ChildrenHolder child in document order, or an empty list when there are
     * none, while the single-child getters return null when their child is absent.
     */
    @Override
    public List<ChildrenHolder> getGroups() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
    }

    @Override
    public ShellParameterExpansion getCharNode() {
        return findChildByClass(ShellParameterExpansion.class);
    }

    @Override
    public ShellScriptElements getChildPattern() {
        return findChildByClass(ShellScriptElements.class);
    }

}
