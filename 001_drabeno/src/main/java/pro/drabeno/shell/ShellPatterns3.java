/*
 * Builds PSI element patterns once in the static initializer and exposes two combined ones. The
 * variable pattern matches an element whose previous leaf is a DOLLAR, or a ':' leaf directly
 * after a variable name, special variable or digit inside an EXPANSION element. The non-nested
 * pattern matches a ':' leaf directly after whitespace, or that same name-then-colon position when
 * it is not inside an EXPANSION. The two private building blocks, colonPattern and
 * afterColonPattern, both match the colon leaf itself, not what follows it.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;

public final class ShellPatterns3 {

    private static final PsiElementPattern.Capture<PsiElement> colonPattern;
    private static final PsiElementPattern.Capture<PsiElement> afterLeafPattern;
    private static final PsiElementPattern.Capture<PsiElement> afterColonPattern;
    private static final PsiElementPattern.Capture<PsiElement> variablePattern;
    private static final PsiElementPattern.Capture<PsiElement> nonNestedPattern;

    public static final PsiElementPattern.Capture<PsiElement> getVariablePattern() {
        return variablePattern;
    }

    public static final PsiElementPattern.Capture<PsiElement> getNonNestedPattern() {
        return nonNestedPattern;
    }

    static {
        PsiElementPattern.Capture colon = pro.drabeno.LeafPatterns.text(":");
        // not(psiElement()) matches no element, so afterLeafSkipping skips nothing and the leaf
        // immediately before the colon must itself be whitespace.
        ElementPattern skipNone = (ElementPattern) PlatformPatterns.not(PlatformPatterns.psiElement());
        ElementPattern whiteSpace = (ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.WHITE_SPACE);
        colonPattern = (PsiElementPattern.Capture) colon.afterLeafSkipping(skipNone, whiteSpace);
        // Matches any element whose immediately preceding leaf has the DOLLAR element type.
        afterLeafPattern = PlatformPatterns.psiElement()
                .afterLeaf((ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.DOLLAR));
        PsiElementPattern.Capture colonAfterName = pro.drabeno.LeafPatterns.text(":");
        ElementPattern skipNothing = (ElementPattern) PlatformPatterns.not(PlatformPatterns.psiElement());
        // A colon qualifies when the leaf just before it is a variable name, a special variable or
        // a digit; with nothing skipped, whitespace in between breaks the match.
        ElementPattern[] namePatterns = new ElementPattern[]{
                (ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.VARIABLE_NAME),
                (ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.SPECIAL_VARIABLE),
                (ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.DIGIT)
        };
        ElementPattern namePattern = PlatformPatterns.or(namePatterns);
        afterColonPattern = (PsiElementPattern.Capture) colonAfterName.afterLeafSkipping(skipNothing, namePattern);
        PsiElementPattern.Capture anyForVariable = pro.drabeno.LeafPatterns.ANY;
        ElementPattern[] variableAlternatives = new ElementPattern[]{
                (ElementPattern) afterLeafPattern,
                (ElementPattern) afterColonPattern.inside((ElementPattern) PlatformPatterns
                        .psiElement().withElementType(pro.drabeno.BashElementTypes.EXPANSION))
        };
        // andOr joins the alternatives to the ANY pattern, so an element must match ANY and at
        // least one alternative; here the name-colon alternative counts only inside an EXPANSION.
        variablePattern = (PsiElementPattern.Capture) ((PsiElementPattern) anyForVariable.andOr(variableAlternatives));
        PsiElementPattern.Capture anyForNonNested = pro.drabeno.LeafPatterns.ANY;
        ElementPattern[] nonNestedAlternatives = new ElementPattern[]{
                (ElementPattern) colonPattern,
                (ElementPattern) afterColonPattern.andNot((ElementPattern) PlatformPatterns.psiElement()
                        .inside((ElementPattern) PlatformPatterns.psiElement().withElementType(pro.drabeno.BashElementTypes.EXPANSION)))
        };
        // The name-colon alternative here is the opposite case of the one above, counting only
        // outside any EXPANSION, so EXPANSION nesting decides which public pattern such a colon
        // falls under.
        nonNestedPattern = (PsiElementPattern.Capture) ((PsiElementPattern) anyForNonNested.andOr(nonNestedAlternatives));
    }
}
