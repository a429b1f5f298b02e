/*
 * PSI element for a string that exposes its direct children of three interface types as lists, and
 * sends shell visitors to visitString.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class StringElement extends StringElementBase implements ShellScriptElements {

    public StringElement(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitString(this);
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
     * Each list is chosen purely by child type, ShellNode here and ChildrenHolder and
     * ShellParameterExpansion below; only immediate children count, and the result is an empty
     * list rather than null when none match.
     */
    @Override
    public List<ShellNode> getVariableDefinitions() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
    }

    @Override
    public List<ChildrenHolder> getCommandCalls() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
    }

    @Override
    public List<ShellParameterExpansion> getHereDocuments() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
    }
}
