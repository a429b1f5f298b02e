/*
 * Exposes the chain of PSI ancestors as a lazy Kotlin sequence.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class PsiParentsKt {

    private static Sequence<PsiElement> generateParents(PsiElement element) {
        // The sequence starts with the element itself and ends after the first element whose
        // getParent returns null.
        return SequencesKt.generateSequence(element, (Function1<PsiElement, PsiElement>) PsiElement::getParent);
    }

    public static Sequence getParents(PsiElement element) {
        return generateParents(element);
    }
}
