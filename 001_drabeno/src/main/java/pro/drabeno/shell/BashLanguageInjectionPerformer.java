/*
 * Injects a language into shell words and fragments. When the injection names a language,
 * ShellWordRanges gathers the context element's ranges, and they are registered together on that
 * element as one host. The injected text is then split across those ranges, each with its own
 * prefix and suffix.
 */
package pro.drabeno.shell;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.injection.general.Injection;
import com.intellij.lang.injection.general.LanguageInjectionPerformer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.util.List;

import kotlin.collections.CollectionsKt;

import pro.drabeno.ShellFragment;
import pro.drabeno.WordElement;

public final class BashLanguageInjectionPerformer implements LanguageInjectionPerformer {

    @Override
    public boolean isPrimary() {
        return true;
    }

    @Override
    public boolean performInjection(MultiHostRegistrar registrar, Injection injection, PsiElement context) {
        if (!(context instanceof WordElement || context instanceof ShellFragment)) {
            return false;
        }
        Language injectedLanguage = injection.getInjectedLanguage();
        if (injectedLanguage == null) {
            return false;
        }

        PsiElement host = context; // a quoted word is a host, though not a BashInjectionHost

        List<ShellRange> ranges;
        if (host instanceof WordElement) {
            ranges = ShellWordRanges.collectHostRanges((WordElement) context);
        } else if (host instanceof ShellFragment) {
            ranges = ShellWordRanges.collectRanges((ShellFragment) context);
        } else {
            ranges = CollectionsKt.emptyList();
        }

        // With no ranges there is nothing to inject, and returning false leaves the injection
        // unhandled.
        if (ranges.isEmpty()) {
            return false;
        }

        // All places go between one startInjecting and one doneInjecting, so the ranges become
        // pieces of a single injected document, in list order.
        registrar.startInjecting(injectedLanguage);
        for (ShellRange range : ranges) {
            registrar.addPlace(range.getPrefix(), range.getSuffix(), (PsiLanguageInjectionHost) context, range.getRange());
        }
        registrar.doneInjecting();
        return true;
    }
}
