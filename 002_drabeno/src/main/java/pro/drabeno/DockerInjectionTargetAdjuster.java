/*
 * Adjusts the element chosen as the target at an editor offset. It keeps the shell behaviour
 * inherited from BashTargetElementEvaluator and changes only the adjustment step, and only for two
 * element kinds.
 */
package pro.drabeno;

import com.intellij.docker.dockerFile.DockerPsiFile;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.Nullable;
import pro.drabeno.shell.BashTargetElementEvaluator;

/**
 * Returns no target element for parameter expansions and replacers whose top-level file
 * is a Dockerfile.
 */
public final class DockerInjectionTargetAdjuster extends BashTargetElementEvaluator {

  @Override
  public @Nullable PsiElement adjustTargetElement(@Nullable Editor editor, int offset, int flags,
                                                  PsiElement element) {
    // Every other element is returned unchanged.
    if (!(element instanceof ShellParameterExpansion) && !(element instanceof ElementReplacer)) {
      return element;
    }

    var injectedLanguageManager = InjectedLanguageManager.getInstance(element.getProject());
    // The top-level file is the outermost host file, so an element inside code injected into a
    // Dockerfile still yields the Dockerfile here.
    PsiFile topLevelFile = injectedLanguageManager.getTopLevelFile(element);
    return topLevelFile instanceof DockerPsiFile ? null : element;
  }
}
