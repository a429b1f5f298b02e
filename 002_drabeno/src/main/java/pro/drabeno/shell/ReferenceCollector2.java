/*
 * Walks a PSI subtree depth first and gathers pairs of a reference and the ShellNamedElement it
 * resolves to. For each child that is a NamedValueHolder, the reference of its value-type
 * declaration is resolved. A holder adds nothing if it has no declaration or no reference, or if
 * the target is not a ShellNamedElement. Pairs found inside a child are appended before that
 * child's own pair, and the starting element itself is never checked.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import pro.drabeno.NamedDeclaration;
import pro.drabeno.NamedValueHolder;
import pro.drabeno.ReferenceUtil;
import pro.drabeno.ShellNamedElement;

public final class ReferenceCollector2 {
    public static final void collectResolvedReferences(PsiElement element, List<Pair<PsiReference, ShellNamedElement>> references) {
        PsiElement current = element.getFirstChild();
        while (current != null) {
            // named elements are not descended into, but are still checked below
            if (!(current instanceof ShellNamedElement)) {
                collectResolvedReferences(current, references);
            }
            // An element can be both named and a holder, so this check runs even when recursion
            // into it was skipped.
            if (current instanceof NamedValueHolder) {
                NamedDeclaration declaration = ((NamedValueHolder) current).getValueType();
                BashReference reference = declaration != null ? ReferenceUtil.findReference((PsiElement) declaration) : null;
                PsiElement target = reference != null ? reference.resolve() : null;
                if (target instanceof ShellNamedElement) {
                    ((Collection) references).add(TuplesKt.to(reference, target));
                }
            }
            current = current.getNextSibling();
        }
    }
}
