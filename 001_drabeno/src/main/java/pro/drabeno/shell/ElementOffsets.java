package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtilKt;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import pro.drabeno.BashPsiUtilsKt;

public final class ElementOffsets {

    // End offset of the first leaf that is not skippable, or of the element itself if there is none.
    public static int findEndOffset(PsiElement element) {
        Sequence<PsiElement> sequence = PsiTreeUtilKt.childLeafs(element, false);
        PsiElement firstLeaf = SequencesKt.firstOrNull(SequencesKt.filter(
                sequence,
                it -> !BashPsiUtilsKt.isSkippable(it))
        );

        return firstLeaf != null ? firstLeaf.getTextRange().getEndOffset() : element.getTextRange().getEndOffset();
    }
}
