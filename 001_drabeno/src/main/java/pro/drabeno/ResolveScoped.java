package pro.drabeno;

import com.intellij.psi.search.GlobalSearchScope;

/**
 * An {@link AssignmentTarget} whose resolve scope is a {@link GlobalSearchScope}.
 */
public interface ResolveScoped extends AssignmentTarget {
    @Override
    GlobalSearchScope getResolveScope();
}
