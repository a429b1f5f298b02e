/*
 * PSI word written in quotes, built on StringLiteralBase. Its static text is the unescaped content
 * and its inner range is the content range. It counts as static only when StringLiteralBase
 * reports plain parts alone. Shell visitors reach visitString, and getElements lists its
 * ArithmeticExpansion children.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShellString extends StringLiteralBase implements BashElementGroup {

    public ShellString(@NotNull ASTNode node) {
        super(node);
    }

    @Override
    public void visitLiteral(@NotNull ShellVisitor visitor) {
        visitor.visitString(this);
    }

    @Override
    public void accept(@NotNull PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) visitLiteral((ShellVisitor) visitor);
        else super.accept(visitor);
    }

    @Override
    public List<ArithmeticExpansion> getElements() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ArithmeticExpansion.class);
    }

    /** A string is written in quotes. */
    @Override
    public boolean isQuoted() {
        return true;
    }

    @Override
    public boolean isStatic() {
        return hasOnlyPlainParts();
    }

    @Override
    public String getStaticText() {
        // Unlike LiteralWord, which returns its raw source text, this returns the text after
        // unescaping.
        return getUnescapedText();
    }

    @Override
    public TextRange getInnerRange() {
        return getContentRange();
    }

}
