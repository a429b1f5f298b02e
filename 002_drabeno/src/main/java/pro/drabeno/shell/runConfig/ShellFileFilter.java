/*
 * Tests whether a PSI file is accepted; DEFAULT delegates to the RunConfigSupportChecker instance.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.psi.PsiFile;

public interface ShellFileFilter {

    ShellFileFilter DEFAULT = RunConfigSupportChecker.Companion.getInstance();

    boolean accepts(PsiFile psiFile);
}
