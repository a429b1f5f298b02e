package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import pro.drabeno.BashStatement;

public interface ReferenceResolverContract {
    ElementDispatcher DEFAULT = ElementDispatcher.INSTANCE;

    boolean acceptsElement(BashStatement process, PsiElement context);

    boolean acceptsReference(BashStatement process, PsiElement element, PsiElement context);

    SymbolInfo createTarget(Project project, BashStatement process, PsiElement element, PsiElement context);

    default boolean shouldSkip(BashStatement process, PsiElement context) {
        return false;
    }
}
