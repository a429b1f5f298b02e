/*
 * Declares what a resolver supplies for a SimpleCommandStatement: tests of whether it accepts an
 * element or a reference, the factory that builds the ResolveState2 target, and an optional skip
 * test.
 */
package pro.drabeno.shell;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import pro.drabeno.SimpleCommandStatement;

public interface ReferenceResolverContract {
    ElementDispatcher DEFAULT = ElementDispatcher.INSTANCE;

    boolean acceptsElement(SimpleCommandStatement process, PsiElement context);

    boolean acceptsReference(SimpleCommandStatement process, PsiElement element, PsiElement context);

    ResolveState2 createTarget(Project project, SimpleCommandStatement process, PsiElement element, PsiElement context);

    /**
     * Returns false unless overridden, so an implementation skips nothing by default.
     */
    default boolean shouldSkip(SimpleCommandStatement process, PsiElement context) {
        return false;
    }
}
