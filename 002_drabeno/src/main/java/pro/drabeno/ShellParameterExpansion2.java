/*
 * Element for a shell parameter expansion that exposes its parts as typed accessors over its
 * direct children. List getters collect every direct child of a given type. Single getters return
 * the first child that matches a class or token type. Visitor dispatch sends shell visitors to
 * visitShellParameterExpansion, and no accessor caches, so each call walks the children again.
 */
package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import pro.drabeno.shell.ShellException;

public class ShellParameterExpansion2 extends AbstractNamedAssignment implements ShellParameterExpansion {
    public ShellParameterExpansion2(ASTNode node) {
        super(node);
    }

    public void acceptShellVisitor(ShellElementVisitor shellVisitor) {
        shellVisitor.visitShellParameterExpansion(this);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        // Shell visitors are handled here alone; other visitors go to the accept inherited from
        // AbstractNamedAssignment.
        try {
            if (visitor instanceof ShellElementVisitor) {
                acceptShellVisitor((ShellElementVisitor) visitor);
                return;
            }
        } catch (ShellException e) {
            throw unwrapShellError(e);
        }

        super.accept(visitor);
    }

    @Override
    public List<ShellNode> getAssignments() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellNode.class);
    }

    @Override
    public PsiElementProvider getExpansion() {
        return findChildByClass(PsiElementProvider.class);
    }

    @Override
    public List<ChildrenHolder> getCommands() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ChildrenHolder.class);
    }

    @Override
    public List<ExpressionNode> getRedirects() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ExpressionNode.class);
    }

    @Override
    public List<ShellParameterExpansion> getNestedParameters() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellParameterExpansion.class);
    }

    @Override
    public List<ShellScriptElements> getNameTokens() {
        return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellScriptElements.class);
    }

    @Override
    public PsiElement getOpenBrace() {
        return findChildByType(ShellTokenTypes.OPEN_BRACE);
    }

    @Override
    public PsiElement getCloseBrace() {
        return findChildByType(ShellTokenTypes.CLOSE_BRACE);
    }

    @Override
    public PsiElement getDefaultValue() {
        return findChildByType(ShellTokenTypes.DEFAULT_VALUE);
    }

    @Override
    public PsiElement getValueRangeElement() {
        return findChildByType(ShellTokenTypes.VALUE_RANGE);
    }

    @Override
    public PsiElement getPattern() {
        return findChildByType(ShellTokenTypes.PATTERN);
    }

    @Override
    public PsiElement getIndexElement() {
        return findChildByType(ShellTokenTypes.INDEX);
    }

    @Override
    public PsiElement getLengthElement() {
        return findChildByType(ShellTokenTypes.LENGTH);
    }

    @Override
    public PsiElement getSubstitutionElement() {
        return findChildByType(ShellTokenTypes.SUBSTITUTION);
    }

    @Override
    public PsiElement getOffsetElement() {
        return findChildByType(ShellTokenTypes.OFFSET);
    }

    @Override
    public PsiElement getSeparatorElement() {
        return findChildByType(ShellTokenTypes.SEPARATOR);
    }

    @Override
    public PsiElement getTrailingElement() {
        return findChildByType(ShellTokenTypes.TRAILING);
    }

    @Override
    public PsiElement getHeadElement() {
        return findNotNullChildByType(ShellTokenTypes.HEAD);
    }

    @Override
    public PsiElement getTailElement() {
        return findChildByType(ShellTokenTypes.TAIL);
    }

    @Override
    public ShellParameterName getParameterKind() {
        return findChildByClass(ShellParameterName.class);
    }

    @Override
    public ShellTestExpression getModifiers() {
        return findChildByClass(ShellTestExpression.class);
    }

    private static ShellException unwrapShellError(ShellException e) { return e; }
}
