/*
 * Helpers for walking a PSI tree depth-first while carrying an int of bit flags down from parent
 * to child. The hasAllFlags/lacksFlags/addFlags/removeFlags helpers do the bit work. walkChildren
 * visits each direct child in sibling order, ORs in bit 1 or bit 2 when the child is one of the
 * listed element types, and lets the visitor's DebugStep decide whether to stop, descend or move
 * on. Flags only accumulate on the way down, so every descendant of a matching element keeps its
 * bit.
 */
package pro.drabeno;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;

import kotlin.jvm.functions.Function2;

public final class PsiTreeWalker {
    /**
     * False whenever flags is 0, even for a mask of 0; flags 3 with mask 2 gives true.
     */
    public static final boolean hasAllFlags(int flags, int mask) {
        return flags != 0 && (flags & mask) == mask;
    }

    /**
     * Exact negation of hasAllFlags, so it is true for flags 0 whatever the mask.
     */
    public static final boolean lacksFlags(int flags, int mask) {
        return flags == 0 || (flags & mask) != mask;
    }

    public static final int addFlags(int flags, int mask) {
        return flags | mask;
    }

    public static final int removeFlags(int flags, int mask) {
        // mask ^ -1 is the bitwise complement, so only the mask bits are cleared; flags 3 with
        // mask 1 gives 2.
        return flags & (mask ^ -1);
    }

    public static final boolean hasFlagOne(int flags) {
        return PsiTreeWalker.hasAllFlags(flags, 1);
    }

    public static final boolean hasFlagTwo(int flags) {
        return PsiTreeWalker.hasAllFlags(flags, 2);
    }

    public static final boolean walkChildren(PsiElement $this$walkChildren, int flags, Function2<? super PsiElement, ? super Integer, ? extends DebugStep> visitor) {
        for (PsiElement psiElement = $this$walkChildren.getFirstChild(); psiElement != null; psiElement = psiElement.getNextSibling()) {
            // Checked once per child so a long walk can be cancelled between visits.
            ProgressManager.checkCanceled();
            int childFlags = PsiTreeWalker.addFlags(flags, PsiTreeWalker.computeChildFlags(flags, psiElement));
            DebugStep debugStep = (DebugStep)visitor.invoke(psiElement, childFlags);
            // Stop ends the whole walk, and the false result propagates up through every recursive
            // level.
            if (debugStep == DebugStep.Stop) {
                return false;
            }
            // Only StepInto descends, and a false from the nested walk aborts the caller too; any
            // other step moves on to the next sibling.
            if (debugStep != DebugStep.StepInto || PsiTreeWalker.walkChildren(psiElement, childFlags, visitor)) continue;
            return false;
        }
        // Reached only when every child at this level was visited without a Stop.
        return true;
    }

    // Applies the default argument: flags fall back to 0 when bit 0 of defaultMask is set
    public static boolean walkChildren$default(PsiElement $this$walkChildren, int flags, Function2 visitor, int defaultMask, Object unused) {
        if ((defaultMask & 1) != 0) {
            flags = 0;
        }
        return PsiTreeWalker.walkChildren($this$walkChildren, flags, visitor);
    }

    // Flag 1 marks being inside a compound element, flag 2 inside a container element
    private static final int computeChildFlags(int cur, PsiElement child) {
        // A SourceNode passes both type checks, so with cur 0 it returns 3.
        if (PsiTreeWalker.isCompoundElement(child) && PsiTreeWalker.lacksFlags(cur, 1)) {
            cur = PsiTreeWalker.addFlags(cur, 1);
        }
        if (PsiTreeWalker.isContainerElement(child) && PsiTreeWalker.lacksFlags(cur, 2)) {
            cur = PsiTreeWalker.addFlags(cur, 2);
        }
        return cur;
    }

    private static final boolean isCompoundElement(PsiElement $this$isCompoundElement) {
        return $this$isCompoundElement instanceof ShellVariableElement || $this$isCompoundElement instanceof ShellHeredocElement || $this$isCompoundElement instanceof SourceNode;
    }

    private static final boolean isContainerElement(PsiElement $this$isContainerElement) {
        return $this$isContainerElement instanceof BashContainer || $this$isContainerElement instanceof BashNodeMarker2 || $this$isContainerElement instanceof ShellPipelineElement || $this$isContainerElement instanceof SourceNode || $this$isContainerElement instanceof ScopeHolder2;
    }
}
