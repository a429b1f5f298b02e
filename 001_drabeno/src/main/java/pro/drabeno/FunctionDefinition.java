package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

/**
 * The PSI element of a function definition (`name() { ... }` or `function name { ... }`); a stub-based element
 * whose behaviour comes from AbstractFunctionElement.
 */
public class FunctionDefinition extends AbstractFunctionElement {

    public FunctionDefinition(ASTNode node) {
        super(node);
    }

    public FunctionDefinition(FunctionStub stub) {
        super(stub);
    }

    @Override
    public void accept(PsiElementVisitor visitor) {
        if (visitor instanceof ShellVisitor) {
            ((ShellVisitor) visitor).visitFunctionDefinition(this);
        } else {
            super.accept(visitor);
        }
    }

    /** The body, the compound command. */
    @Override
    public ShellBlockHolder getValueNode() {
        return findChildByClass(ShellBlockHolder.class);
    }

    /** The word that names a Bats test. */
    @Override
    public BashElementGroup getWordNode() {
        return findChildByClass(BashElementGroup.class);
    }

    /** Bats' {@code @test} keyword. */
    @Override
    public PsiElement getDelimiterNode() {
        return findChildByType(ShellTokenTypes.BATS_TEST_KEYWORD);
    }

    /** The `(` after the name. */
    @Override
    public PsiElement getKeywordNode() {
        return findChildByType(ShellTokenTypes.LEFT_PAREN);
    }

    /** The name of a Bats test, the word after {@code @test}. */
    @Override
    public PsiElement getNameNode() {
        PsiElement delimiter = getDelimiterNode();
        return delimiter != null ? BatsFileDetector.findNameElement(delimiter) : null;
    }

    /** The `)` after the name. */
    @Override
    public PsiElement getIdentifierNode() {
        return findChildByType(ShellTokenTypes.RIGHT_PAREN);
    }

    /** The name token of a plain function. */
    @Override
    public PsiElement getBodyNode() {
        return findChildByType(ShellTokenTypes.WORD);
    }

    /** The `function` keyword. */
    @Override
    public PsiElement getOperatorNode() {
        return findChildByType(ShellTokenTypes.FUNCTION_KEYWORD);
    }

    /** zsh's further names. */
    @Override
    public BashNamedElement[] getParts() {
        return findChildrenByClass(BashNamedElement.class);
    }

    /** zsh's inline arguments of an anonymous function. */
    @Override
    public BashElementContainer getOptions() {
        return findChildByClass(BashElementContainer.class);
    }
}
