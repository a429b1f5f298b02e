package pro.drabeno;

import com.intellij.psi.search.GlobalSearchScope;

/**
 * An {@link BashElement} whose resolve scope is a {@link GlobalSearchScope}.
 */
public interface ResolveScoped extends BashElement {
    @Override
    GlobalSearchScope getResolveScope();
}
