package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import pro.drabeno.shell.ResolveState2;

public interface ShellElementResolver {
    /**
     * The project is passed explicitly alongside the element being resolved.
     */
    ResolveState2 resolveShellTarget(Project project, PsiElement element);
}
