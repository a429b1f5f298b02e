/*
 * Holds one element pattern that matches only when the shared base pattern holds and the element
 * is in the dialect language and satisfies DockerRunCommandCondition.
 */
package pro.drabeno;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import pro.drabeno.shell.ShellCommonPatterns;

public final class ShellPatterns {

    private static final ElementPattern<PsiElement> elementPattern =
            PlatformPatterns.psiElement().withLanguage(Dialects.LANGUAGE).with(new DockerRunCommandCondition());

    private static final ElementPattern<PsiElement> combinedPattern =
            PlatformPatterns.and(ShellCommonPatterns.basePattern(), elementPattern);

    public static final ElementPattern getPattern() {
        return combinedPattern;
    }

}
