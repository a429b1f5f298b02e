package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;

import pro.drabeno.BashElementTypes;

public final class ReferencePatterns {
    private static final PsiElementPattern.Capture<PsiElement> rootPattern = PlatformPatterns.psiElement(BashElementTypes.BASE_ELEMENT);
    private static final PsiElementPattern.Capture<PsiElement> startOfPattern = PlatformPatterns.psiElement(BashElementTypes.LITERAL).atStartOf(
            PlatformPatterns.psiElement(BashElementTypes.BRACE_TOKEN).withReference(ShellReference.class));
    private static final PsiElementPattern.Capture<PsiElement> insidePattern = PlatformPatterns.psiElement(BashElementTypes.LITERAL).inside(
            PlatformPatterns.psiElement(BashElementTypes.COMPOUND_ELEMENT)).withReference(ShellReference.class);
    private static final PsiElementPattern.Capture<PsiElement> parentPattern = PlatformPatterns.psiElement(BashElementTypes.LITERAL).withParent(
            PlatformPatterns.psiElement(BashElementTypes.NAME_TOKEN).withReference(ShellReference.class)
                    .withParent(PlatformPatterns.psiElement(BashElementTypes.COMPOUND_ELEMENT)));
    private static final PsiElementPattern.Capture<PsiElement> referencePattern = PlatformPatterns.psiElement(BashElementTypes.LITERAL).withParent(
                    PlatformPatterns.psiElement(BashElementTypes.NAME_TOKEN).withParent(StandardPatterns.or(PlatformPatterns.psiElement(BashElementTypes.OPTION_TOKEN), PlatformPatterns.psiElement(BashElementTypes.OPTION_VALUE_TOKEN)))
                            .withReference(ShellReference.class));
    private static final ElementPattern<PsiElement> combinedPattern = PlatformPatterns.or(new ElementPattern[]{rootPattern, startOfPattern, insidePattern, parentPattern, referencePattern});

    public static final ElementPattern<PsiElement> getCombinedPattern() {
        return combinedPattern;
    }
}
