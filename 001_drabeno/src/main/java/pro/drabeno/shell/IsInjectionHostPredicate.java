/*
 * Kotlin predicate, shared through one instance, that is true exactly for objects implementing
 * PsiLanguageInjectionHost and false for everything else, including null.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiLanguageInjectionHost;

import kotlin.jvm.functions.Function1;

public final class IsInjectionHostPredicate implements Function1<Object, Boolean> {

    public static final IsInjectionHostPredicate instance = new IsInjectionHostPredicate();

    @Override
    public final Boolean invoke(Object it) {
        return (it instanceof PsiLanguageInjectionHost);
    }

}
