/*
 * Injects another language into shell PSI. When the host is a NamedDeclaration or
 * ShellCompoundElement, it splits the host into text segments and registers each one as a place of
 * a single injection. It returns true only when an injection was started and finished, so on a
 * false result the registrar is left unused. isPrimary returns true.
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

import pro.drabeno.NamedDeclaration;
import pro.drabeno.ShellCompoundElement;

public final class ShellInjectionPerformer implements LanguageInjectionPerformer {

    public boolean isPrimary() {
        return true;
    }

    public boolean performInjection(MultiHostRegistrar registrar, Injection injection, PsiElement context) {
        Language language;
        List items;
        // Other contexts are rejected before the injected language is looked up.
        if (context instanceof NamedDeclaration || context instanceof ShellCompoundElement) {
            language = injection.getInjectedLanguage();
            if (language == null) {
                return false;
            }
            if (context instanceof NamedDeclaration) {
                // Declarations are split by statement ranges and compound elements by word ranges.
                // Given the outer check, the final else is not reached.
                items = ShellTextSplitKt.splitStatementRanges((NamedDeclaration) context);
            } else if (context instanceof ShellCompoundElement) {
                items = ShellTextSplitKt.splitWordRanges((ShellCompoundElement) context);
            } else {
                items = CollectionsKt.emptyList();
            }
            // Returning here, before startInjecting, avoids opening an injection that would have
            // no places.
            if (items.isEmpty()) {
                return false;
            }
            registrar.startInjecting(language);
            for (TextSegment segment : (List<TextSegment>) items) {
                // Every segment goes into the one injection opened above, each with its own
                // prefix, suffix and range inside the host.
                registrar.addPlace(segment.getPrefix(), segment.getSuffix(), (PsiLanguageInjectionHost) context,
                        segment.getRangeInHost());
            }
            registrar.doneInjecting();
            return true;
        }
        return false;
    }
}
