package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;

/**
 * A glob pattern. Shell visitors get visitGlobPattern through the hook that GlobExtNoMatch overrides;
 * any other visitor falls back to the inherited accept.
 */
public class GlobElementBase extends BashBaseElement implements BashRefProvider {

    public GlobElementBase(final ASTNode node) {
        super(node);
    }

    public void visitSimpleCommandElement(final ShellVisitor visitor) {
        visitor.visitGlobPattern(this);
    }

    @Override
    public void accept(final PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }
}
