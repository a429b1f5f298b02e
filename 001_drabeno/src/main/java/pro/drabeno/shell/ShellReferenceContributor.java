/*
 * Registers four reference providers, each bound to a pattern from PathReferenceSupport: a
 * text-range provider for the element pattern, one Bash provider shared by the argument and token
 * patterns, a path provider for the word pattern and a shell provider for the
 * element-with-condition pattern.
 */
package pro.drabeno.shell;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;

public final class ShellReferenceContributor extends PsiReferenceContributor {
    public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
        registrar.registerReferenceProvider((ElementPattern) PathReferenceSupport.getElementPattern(), (PsiReferenceProvider) (new TextRangeReferenceProvider()));
        ElementPattern[] elementPatternArr = new ElementPattern[]{(ElementPattern) PathReferenceSupport.getArgumentPattern(), (ElementPattern) PathReferenceSupport.getTokenPattern()};
        // Combining the two patterns with or lets a single BashReferenceProvider instance serve
        // both.
        ElementPattern elementPattern = PlatformPatterns.or((ElementPattern[]) elementPatternArr);
        registrar.registerReferenceProvider(elementPattern, (PsiReferenceProvider) (new BashReferenceProvider()));
        registrar.registerReferenceProvider((ElementPattern) PathReferenceSupport.getWordPattern(), (PsiReferenceProvider) (new PathReferenceProvider()));
        registrar.registerReferenceProvider((ElementPattern) PathReferenceSupport.getElementWithConditionPattern(), (PsiReferenceProvider) (new ShellReferenceProvider()));
    }
}
