package pro.drabeno;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.openapi.util.TextRange;
import pro.drabeno.shell.testrunner.bats.BatsFileDetector;

import java.util.BitSet;
import java.util.List;

/**
 * The PSI element of a function definition (`name() { ... }` or `function name { ... }`); a stub-based element
 * whose behaviour comes from AbstractFunctionElement. It is also the 002 part's {@link ShellNamedElement}, whose
 * members stand for AbstractFunctionElement's under other names.
 */
public class FunctionDefinition extends AbstractFunctionElement implements ShellNamedElement {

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
        } else if (visitor instanceof ShellElementVisitor) {
            ((ShellElementVisitor) visitor).visitFunctionDefinition(this);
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
    public PsiElement getTestKeyword() {
        return findChildByType(ShellTokenTypes.BATS_TEST_KEYWORD);
    }

    /** The `(` after the name. */
    @Override
    public PsiElement getLeftParen() {
        return findChildByType(ShellTokenTypes.LEFT_PAREN);
    }

    /** The name of a Bats test, the word after {@code @test}. */
    @Override
    public PsiElement getNameNode() {
        PsiElement delimiter = getTestKeyword();
        return delimiter != null ? BatsFileDetector.findNameElement(delimiter) : null;
    }

    /** The `)` after the name. */
    @Override
    public PsiElement getRightParen() {
        return findChildByType(ShellTokenTypes.RIGHT_PAREN);
    }

    /** The name token of a plain function. */
    @Override
    public PsiElement getNameToken() {
        return findChildByType(ShellTokenTypes.WORD);
    }

    /** The `function` keyword. */
    @Override
    public PsiElement getFunctionKeyword() {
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

    // ShellNamedElement: the same members under the 002 part's names

    @Override public List<ShellCommandElement> getStatements() { return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellCommandElement.class); }
    @Override public ShellScriptElements getScope() { return findChildByClass(ShellScriptElements.class); }
    @Override public PsiElement getOpeningElement() { return getTestKeyword(); }
    @Override public PsiElement getClosingElement() { return getLeftParen(); }
    @Override public PsiElement getValueElement() { return getNameNode(); }
    @Override public PsiElement getBodyElement() { return getRightParen(); }
    @Override public PsiElement getKeywordElement() { return getNameToken(); }
    @Override public PsiElement getSeparatorElement() { return getFunctionKeyword(); }
    @Override public Annotated getTypeInfo() { return getOwnerNode(); }
    @Override public BitSet getFlags() { return getFlagBits(); }
    @Override public Boolean lookupFlag(short flag) { return findFlag(flag); }
    @Override public TextRange getElementRange() { return getValueRange(); }
    @Override public boolean isInjected() { return isEnabled(); }
    @Override public PsiElement getPrecedingElement() { return getClosingNode(); }
    @Override public boolean isArithmetic() { return isQuoted(); }
    @Override public PsiElement getOperand() { return getOpeningNode(); }
    @Override public boolean isRedirect() { return isComplete(); }
    @Override public ZshFunctionAlias[] getArguments() { return getAliasElements(); }
    @Override public List<String> getWords() { return getNames(); }
    @Override public ScriptStructure getCommandKind() { return findChildByClass(ScriptStructure.class); }
    @Override public List<ShellContextHolder> getContextHolderList() { return PsiTreeUtil.getChildrenOfTypeAsList(this, ShellContextHolder.class); }
    @Override public long getTimestamp() { return getCachedTextRangeKey(); }
    @Override public boolean matches(String name, int offset) { return false; }
    @Override public boolean isNode() { return false; } // not a subshell: what it declares is seen outside
}
