/*
 * Collects shared PSI patterns for shell elements, grouped behind static getters so callers reuse
 * one instance of each. Some test only the element type, some the PSI class, and two add custom
 * conditions. The static block builds the patterns that depend on others, which is why
 * elementPattern must be set before it runs; field initializers above the block do that.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import pro.drabeno.BashElementTypes;
import pro.drabeno.BashNode;
import pro.drabeno.ShellPsiNode;
import pro.drabeno.ShellPsiWrapper;
import pro.drabeno.WordElement;

public final class ShellPatterns2 {
    /**
     * Matches elements of the base element type; combinedPattern uses it to exclude such word
     * elements.
     */
    private static final PsiElementPattern.Capture<PsiElement> elementPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.BASE_ELEMENT);
    /**
     * These three match by PSI class, not by element type, so any subclass also matches.
     */
    private static final PsiElementPattern.Capture<ShellPsiWrapper> wrapperPattern = PlatformPatterns.psiElement(ShellPsiWrapper.class);
    private static final PsiElementPattern.Capture<ShellPsiNode> nodePattern = PlatformPatterns.psiElement(ShellPsiNode.class);
    private static final PsiElementPattern.Capture<BashNode> bashNodePattern = PlatformPatterns.psiElement(BashNode.class);
    /**
     * Set in the static block because it refers to elementPattern.
     */
    private static final ElementPattern<PsiElement> combinedPattern;
    /**
     * Plain and name tokens are matched by element type alone, with no condition on parents or
     * references.
     */
    private static final PsiElementPattern.Capture<PsiElement> plainTokenPattern;
    private static final PsiElementPattern.Capture<PsiElement> nameTokenPattern;
    /**
     * Matches whatever ShellElementCondition accepts, with no element-type filter first.
     */
    private static final PsiElementPattern.Capture<PsiElement> shellElementPattern;
    /**
     * A literal that also passes NameIdentifierCondition.
     */
    private static final PsiElementPattern.Capture<PsiElement> nameIdentifierPattern;

    public static final PsiElementPattern.Capture<ShellPsiWrapper> getWrapperPattern() {
        return wrapperPattern;
    }

    public static final PsiElementPattern.Capture<ShellPsiNode> getNodePattern() {
        return nodePattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getElementPattern() {
        return elementPattern;
    }

    public static final ElementPattern<PsiElement> getCombinedPattern() {
        return combinedPattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getPlainTokenPattern() {
        return plainTokenPattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getNameTokenPattern() {
        return nameTokenPattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getNameIdentifierPattern() {
        return nameIdentifierPattern;
    }

    public static final PsiElementPattern.Capture<BashNode> getBashNodePattern() {
        return bashNodePattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getShellElementPattern() {
        return shellElementPattern;
    }

    static {
        // Three alternatives: a WordElement that is not a base element, any literal, or one of the
        // three listed token types. The TokenSet only feeds its types into oneOf.
        combinedPattern = StandardPatterns.or(new ElementPattern[]{
                StandardPatterns.instanceOf(WordElement.class).andNot(elementPattern),
                PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL),
                PlatformPatterns.psiElement().withElementType(PlatformPatterns.elementType().oneOf(TokenSet.create(new IElementType[]{BashElementTypes.TOKEN_A, BashElementTypes.TOKEN_B, BashElementTypes.TOKEN_C}).getTypes()))});
        plainTokenPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.PLAIN_TOKEN);
        nameTokenPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.NAME_TOKEN);
        // The casts to raw PatternCondition satisfy the generic with signature; they do not change
        // what the conditions test.
        shellElementPattern = PlatformPatterns.psiElement().with((PatternCondition) new ShellElementCondition());
        nameIdentifierPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL).with((PatternCondition) new NameIdentifierCondition());
    }
}
