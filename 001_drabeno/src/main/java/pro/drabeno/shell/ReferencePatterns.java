/*
 * Combines five PSI patterns into one that matches the literal tokens of shell code that can hold
 * a BashReference. Except for the bare base-element pattern, each one pins down where the literal
 * sits and which enclosing node must carry a BashReference. Only the combined pattern is exposed;
 * the others are private building blocks.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;

import pro.drabeno.BashElementTypes;

public final class ReferencePatterns {
    /**
     * Matches any element of the base element type, with no reference condition.
     */
    private static final PsiElementPattern.Capture<PsiElement> rootPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.BASE_ELEMENT);
    /**
     * A literal that is the first part of a brace token, where the brace token itself carries a
     * BashReference.
     */
    private static final PsiElementPattern.Capture<PsiElement> startOfPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL).with(ReferencePatternConditions.atStartOf(
            PlatformPatterns.psiElement().withElementType(BashElementTypes.BRACE_TOKEN).with(ReferencePatternConditions.withReference(BashReference.class))));
    /**
     * A literal anywhere inside a compound element; here the literal itself must carry the
     * BashReference, not an ancestor.
     */
    private static final PsiElementPattern.Capture<PsiElement> insidePattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL).inside(
            PlatformPatterns.psiElement().withElementType(BashElementTypes.COMPOUND_ELEMENT)).with(ReferencePatternConditions.withReference(BashReference.class));
    /**
     * A literal whose direct parent is a name token carrying a BashReference, where that name
     * token sits directly in a compound element.
     */
    private static final PsiElementPattern.Capture<PsiElement> parentPattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL).withParent(
            PlatformPatterns.psiElement().withElementType(BashElementTypes.NAME_TOKEN).with(ReferencePatternConditions.withReference(BashReference.class))
                    .withParent(PlatformPatterns.psiElement().withElementType(BashElementTypes.COMPOUND_ELEMENT)));
    /**
     * A literal under a name token whose parent is an option or option-value token, with that
     * option token carrying the BashReference.
     */
    private static final PsiElementPattern.Capture<PsiElement> referencePattern = PlatformPatterns.psiElement().withElementType(BashElementTypes.LITERAL).withParent(
                    PlatformPatterns.psiElement().withElementType(BashElementTypes.NAME_TOKEN).withParent(StandardPatterns.or(PlatformPatterns.psiElement().withElementType(BashElementTypes.OPTION_TOKEN), PlatformPatterns.psiElement().withElementType(BashElementTypes.OPTION_VALUE_TOKEN)))
                            .with(ReferencePatternConditions.withReference(BashReference.class)));
    /**
     * Any single match among the five is enough; the order only affects which pattern is tried
     * first.
     */
    private static final ElementPattern<PsiElement> combinedPattern = PlatformPatterns.or(new ElementPattern[]{rootPattern, startOfPattern, insidePattern, parentPattern, referencePattern});

    public static final ElementPattern<PsiElement> getCombinedPattern() {
        return combinedPattern;
    }
}
