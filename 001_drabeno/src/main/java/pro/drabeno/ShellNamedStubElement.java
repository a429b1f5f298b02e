/*
 * Interface for a named, stub-based shell declaration element. It exposes the syntax pieces of a
 * definition: keywords, name, parentheses, body, and opening and closing nodes. It also exposes
 * flag bits, name and value ranges, names and aliases, and cached data. It combines the
 * navigation, name-identifier and stub-based PSI contracts, with FunctionStubData as the stub
 * type. isBatsTest is the only method with a body, and it answers from getTestKeyword.
 */
package pro.drabeno;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.StubBasedPsiElement;

import pro.drabeno.shell.ResolveState2;

import java.util.BitSet;
import java.util.List;

public interface ShellNamedStubElement extends SymbolsOwner, DeclarationElement, BashArithmeticElement,
    NamedShellElement, NavigationItem, PsiNameIdentifierOwner, StubBasedPsiElement<FunctionStubData>, BashCommentLike {
    public ShellBlockHolder getValueNode();

    public BashElementGroup getWordNode();

    public PsiElement getTestKeyword();

    /** Whether this is a Bats test, {@code @test "name" { ... }}. */
    public default boolean isBatsTest() {
        return getTestKeyword() != null;
    }

    public PsiElement getLeftParen();

    public PsiElement getNameNode();

    public PsiElement getRightParen();

    public PsiElement getNameToken();

    public PsiElement getFunctionKeyword();

    public Annotated getOwnerNode();

    @Override
    public boolean isExpandable();

    /**
     * Flag state is available both as a whole BitSet and per bit through findFlag, which takes the
     * bit index as a short and returns a boxed Boolean.
     */
    public BitSet getFlagBits();

    public Boolean findFlag(short bit);

    @Override
    public TextRange getNameRange();

    @Override
    public TextRange getValueRange();

    public boolean isEnabled();

    public PsiElement getClosingNode();

    public boolean isQuoted();

    public PsiElement getOpeningNode();

    public boolean isComplete();

    public BashNamedElement[] getParts();

    public List<String> getNames();

    public BashElementContainer getOptions();

    /** The packed text range, recomputed when the file changes. */
    public long getCachedTextRangeKey();

    /** The global or exported variables that the function's body declares. */
    public Iterable<ResolveState2> getCachedDependencies();

    public boolean isStubBased();

    public boolean isLeafContainer();

    public ZshFunctionAlias[] getAliasElements();
}
