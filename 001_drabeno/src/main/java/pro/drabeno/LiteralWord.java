package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import org.jetbrains.annotations.NotNull;

public class LiteralWord extends ShellWordBase implements WordElement {

    public LiteralWord(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitLiteral(@NotNull ShellVisitor visitor) {
        visitor.visitLiteral(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitLiteral((ShellVisitor) visitor);
        else super.accept(visitor);
    }

}
