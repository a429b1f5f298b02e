/*
 * PSI word written without quotes. Its static text is its full source text and its inner range
 * spans the whole element. isStatic checks the child structure to decide whether that text can be
 * used as it stands. Both ShellVisitor and ShellTreeVisitor reach visitLiteral.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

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
        // ShellVisitor is checked first, so an object that implements both visitor types takes the
        // visitLiteral hook path.
        if (visitor instanceof ShellVisitor) visitLiteral((ShellVisitor) visitor);
        else if (visitor instanceof ShellTreeVisitor) ((ShellTreeVisitor) visitor).visitLiteral(this);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getElements() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    /** A literal word is written without quotes. */
    @Override
    public boolean isQuoted() {
        return false;
    }

    /** Static when made of tokens alone, with no expansion element inside. */
    @Override
    public boolean isStatic() {
        for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
            // A child that has children of its own is a composite element, so a single one makes
            // the word non-static; a word made only of leaf tokens returns true.
            if (child.getFirstChild() != null) return false;
        }
        return true;
    }

    @Override
    public String getStaticText() {
        return getText();
    }

    @Override
    public TextRange getInnerRange() {
        // Offsets are relative to this element and cover all of it: a word of length 5 gives the
        // range 0 to 5.
        return TextRange.from(0, getTextLength());
    }

}
