/*
 * Pattern condition that accepts an element only when its file is a BashFile injected into a
 * Dockerfile RUN command.
 */
package pro.drabeno;

import com.intellij.docker.dockerFile.parser.psi.DockerFileRunCommand;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;
import org.jetbrains.annotations.NonNls;

public final class DockerRunCommandCondition extends PatternCondition<PsiElement> {

    private final static @NonNls String patternName = "";

    DockerRunCommandCondition() {
        super(patternName);
    }

    @Override
    public boolean accepts(PsiElement element, ProcessingContext context) {
        // The check is on the containing file, so every element of one file gets the same answer.
        PsiFile psiFile = element.getContainingFile();
        if (!(psiFile instanceof BashFile)) {
            return false;
        }

        // The injection host is looked up from the file's view provider; a file with no host fails
        // the instanceof test below.
        PsiElement injectionHost = InjectedLanguageManager.getInstance(psiFile.getProject()).getInjectionHost(psiFile.getViewProvider());
        if (!(injectionHost instanceof DockerFileRunCommand)) {
            return false;
        }
        return true;
    }
}
