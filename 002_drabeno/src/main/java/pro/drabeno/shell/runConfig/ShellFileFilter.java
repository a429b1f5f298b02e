package pro.drabeno.shell.runConfig;

import com.intellij.psi.PsiFile;

public interface ShellFileFilter {

    ShellFileFilter DEFAULT = RunConfigSupportChecker.INSTANCE;

    boolean accepts(PsiFile psiFile);
}
