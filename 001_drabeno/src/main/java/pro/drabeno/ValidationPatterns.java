package pro.drabeno;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;

/** The elements whose new names the rename validators check: functions and variables. */
public final class ValidationPatterns {
    public static final ElementPattern<PsiElement> identifierPattern =
            PlatformPatterns.or(PlatformPatterns.psiElement(FunctionDefinition.class), PlatformPatterns.psiElement(AssignmentElement.class));

    private ValidationPatterns() {
    }
}
