/*
 * A PSI pattern condition that accepts an element only when its outermost non-file ancestor sits
 * in no symbol scope of its own and has no parse error right next to it. It finds that ancestor
 * first, then asks ShellPsiUtil2 for the owning symbols scope. File-level owners and commands with
 * resolved symbols are rejected. The PSI leaves before and after the ancestor are then checked for
 * error elements.
 */
package pro.drabeno.shell;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.util.PsiTreeUtilKt;
import com.intellij.util.ProcessingContext;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

import pro.drabeno.BashPsiUtilKt;
import pro.drabeno.CommandElement;
import pro.drabeno.ShellFileContext;
import pro.drabeno.ShellPsiUtil2;
import pro.drabeno.SymbolsOwner;

public final class NonErrorElementCondition extends PatternCondition<PsiElement> {
    private static final String CONDITION_NAME;

    static {
        // decodes the debug name passed to PatternCondition
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 106;
                    break;
                case 3:
                    key = 93;
                    break;
                case 4:
                    key = 34;
                    break;
                case 5:
                    key = 87;
                    break;
                default:
                    key = 47;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (25 ^ key));
            index++;
        } while (index < chars.length);
        CONDITION_NAME = new String(chars).intern();
    }

    NonErrorElementCondition() {
        // The decoded string is only the debug name PatternCondition shows for this condition;
        // matching does not use it.
        super(CONDITION_NAME);
    }

    @Override
    public boolean accepts(PsiElement psiElement, ProcessingContext processingContext) {
        // Walks ancestors starting with the element itself (the true argument) while
        // ParentPredicates.NOT_FILE holds, and keeps the last one reached, which is the highest
        // ancestor the predicate still accepts.
        PsiElement psiElement2 = (PsiElement)SequencesKt.lastOrNull(SequencesKt.takeWhile(PsiTreeUtilKt.parents((PsiElement)psiElement, true), (Function1) ParentPredicates.NOT_FILE));
        // Null means the sequence was empty, that is, the element itself already failed the
        // predicate.
        if (psiElement2 == null) {
            return false;
        }
        PsiElement psiElement3 = psiElement2;
        SymbolsOwner symbolsOwner = ShellPsiUtil2.findSymbolsOwner(psiElement3);
        // An element whose nearest symbols owner is the whole file context is never accepted.
        if (symbolsOwner instanceof ShellFileContext) {
            return false;
        }
        // A command owner is rejected only when ShellSymbolResolver.DEFAULT yields symbols for it;
        // a command with no symbols falls through to the error checks.
        if (symbolsOwner instanceof CommandElement && ShellSymbolResolver.DEFAULT.getSymbols((CommandElement)symbolsOwner) != null) {
            return false;
        }
        // Both neighbours count: an error element directly before or directly after the ancestor,
        // skipping whitespace, is enough to reject.
        return !(BashPsiUtilKt.getPrevNonWhitespaceLeaf(psiElement3) instanceof PsiErrorElement) && !(BashPsiUtilKt.getNextNonWhitespaceLeaf(psiElement3) instanceof PsiErrorElement);
    }
}
