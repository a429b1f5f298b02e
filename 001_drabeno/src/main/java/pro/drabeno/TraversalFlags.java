/*
 * Bit-flag helpers plus a recursive walk over PSI children that tags each element with flags
 * inherited from its ancestors. Bit 1 is added at block-like elements and bit 2 at container-like
 * ones. Once set, a flag stays set for that element's whole subtree, so a callback can tell what
 * kind of ancestors lie above an element.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

import kotlin.jvm.functions.Function2;

public final class TraversalFlags {
    /**
     * True only when every bit of bit is set in flag; a zero flag always gives false. For example,
     * flag 3 with bit 2 gives true, and flag 1 with bit 2 gives false.
     */
    public static final boolean hasFlag(int flag, int bit) {
        return flag != 0 && (flag & bit) == bit;
    }

    /**
     * Exact negation of hasFlag, so a zero flag always counts as lacking.
     */
    public static final boolean lacksFlag(int flag, int bit) {
        return flag == 0 || (flag & bit) != bit;
    }

    public static final int addFlag(int flag, int bit) {
        return flag | bit;
    }

    public static final int removeFlag(int flag, int bit) {
        return flag & ~bit;
    }

    public static final boolean hasFlagOne(int flag) {
        return hasFlag(flag, 1);
    }

    public static final boolean hasFlagTwo(int flag) {
        return hasFlag(flag, 2);
    }

    /**
     * Checks for cancellation before each child, then passes the child and its flags to step. Stop
     * aborts the whole walk and makes every enclosing call return false. StepInto recurses with
     * the child's flags, so its descendants inherit them. Any other result moves on to the next
     * sibling. For example, starting from 0, a CompoundElement child gets 1, and an
     * ArgumentElement inside it gets 3.
     */
    public static final boolean traverse(PsiElement root, int flags, Function2<? super PsiElement, ? super Integer, ? extends DebugStep> step) {
        for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            ProgressManager.checkCanceled();
            int cur = addFlag(flags, adjustFlags(flags, child));
            DebugStep result = (DebugStep) step.invoke(child, cur);
            if (result == DebugStep.Stop) {
                return false;
            }
            if (result == DebugStep.StepInto && !traverse(child, cur, step)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of the mask is set, the flags argument is
     * replaced by 0.
     */
    public static boolean traverse$default(PsiElement psiElement, int i, Function2 function2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 0;
        }
        return traverse(psiElement, i, function2);
    }

    /**
     * addFlag leaves already-set bits alone, so the lacks checks change nothing about the result.
     * A ContainerElement is both block-like and container-like, so it receives 3.
     */
    private static final int adjustFlags(int flags, PsiElement element) {
        int updated = flags;
        if (isBlockLike(element) && lacksFlag(updated, 1)) {
            updated = addFlag(updated, 1);
        }
        if (isContainerLike(element) && lacksFlag(updated, 2)) {
            updated = addFlag(updated, 2);
        }
        return updated;
    }

    private static final boolean isBlockLike(PsiElement element) {
        return element instanceof CompoundElement || element instanceof ScriptContainer || element instanceof ContainerElement;
    }

    private static final boolean isContainerLike(PsiElement element) {
        return element instanceof ArgumentElement || element instanceof BashCompositeElement2 || element instanceof ItemSource || element instanceof ContainerElement
                || element instanceof BashCompositeElement;
    }
}
