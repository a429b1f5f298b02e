package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class GlobExtNoMatch extends GlobElementBase implements GlobNoMatchElement {

    public GlobExtNoMatch(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitSimpleCommandElement(@NotNull ShellVisitor visitor) {
        visitor.visitGlobExtNoMatch(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitSimpleCommandElement((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public BashRefProvider getPattern() {
        return findNotNullChildByClass(BashRefProvider.class);
    }

}
