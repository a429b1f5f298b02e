/*
 * PSI element for a process substitution: it overrides the redirection visitor hook so shell
 * visitors reach visitProcessSubstitution, and it exposes its statements and a nested file-group
 * child.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ProcessSubstitution extends BaseShellElement implements FileGroupHolder {

    public ProcessSubstitution(ASTNode node) {
        super(node);
    }

    @Override
    public void acceptRedirection(ShellElementVisitor shellVisitor) {
        shellVisitor.visitProcessSubstitution(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        // This goes through acceptRedirection, not acceptShellVisitor, because that is the hook
        // BaseShellElement provides and this class overrides.
        if (visitor instanceof ShellElementVisitor) {
            acceptRedirection((ShellElementVisitor) visitor);
        } else {
            super.accept(visitor);
        }

    }

    /**
     * Only direct ShellStatement children are listed, and statements nested deeper are not
     * included.
     */
    @Override
    public List<ShellStatement> getFragments() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellStatement.class);
    }

    @Override
    public FileGroupHolder getFileGroupHolder() {
        return findChildByClass(FileGroupHolder.class);
    }
}
