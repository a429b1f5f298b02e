package pro.drabeno;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PatternCondition;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import pro.drabeno.shell.ShellSymbolReferenceContributor;

/**
 * The elements whose new names the rename validators check: functions and variables (an assignment, or a name that a
 * declaration command gives without a value).
 */
public final class ValidationPatterns {
    public static final ElementPattern<PsiElement> identifierPattern =
            PlatformPatterns.or(PlatformPatterns.psiElement(FunctionDefinition.class), PlatformPatterns.psiElement(AssignmentElement.class),
                    PlatformPatterns.psiElement(WordLeaf.class).with(new PatternCondition<>("declaredName") {
                        @Override
                        public boolean accepts(WordLeaf word, ProcessingContext context) {
                            return ShellSymbolReferenceContributor.declaredName(word);
                        }
                    }));

    private ValidationPatterns() {
    }
}
