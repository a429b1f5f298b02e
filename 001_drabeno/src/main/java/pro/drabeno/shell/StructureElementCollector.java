/*
 * Collects structure-view entries from the PSI subtree under an element. It walks children
 * depth-first with an explicit stack. Named stub elements and elements with a presentable name
 * become entries and are not descended into; other elements are entered to look for entries
 * inside. Whitespace is stepped over, and cancellation is checked before the walk and on every
 * step.
 */
package pro.drabeno.shell;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import pro.drabeno.BashPsiUtil3;
import pro.drabeno.ShellNamedStubElement;
import pro.drabeno.DebugStep;

public final class StructureElementCollector {
    public static final List<StructureViewTreeElement> collectElements(PsiElement element) {
        // The empty collector is also the result when the element has no children.
        ArrayList collector = new ArrayList();
        ProgressManager.checkCanceled();
        PsiElement first = element.getFirstChild();
        if (first != null) {
            ArrayDeque<PsiElement> queue = new ArrayDeque<>();
            queue.add(first);
            while (!queue.isEmpty()) {
                ProgressManager.checkCanceled();
                // Removing from the end makes the deque a stack, so the walk goes depth-first.
                PsiElement next = queue.remove(CollectionsKt.getLastIndex(queue));
                if (next instanceof PsiWhiteSpace) {
                    // whitespace is skipped up to the next sibling that is not whitespace
                    PsiElement current = next;
                    // A run of whitespace siblings is skipped in one go; the first non-whitespace
                    // sibling after it is pushed, or nothing when the run ends the sibling list.
                    while (current != null && current instanceof PsiWhiteSpace) {
                        current = current.getNextSibling();
                    }
                    if (current != null && !(current instanceof PsiWhiteSpace)) {
                        queue.add(current);
                    }
                    continue;
                }
                DebugStep action;
                if (next instanceof ShellNamedStubElement) {
                    // Named stub elements become tree nodes whose own children are collected later
                    // by that node, so this walk does not enter them.
                    collector.add(new StructureTreeElement((ShellNamedStubElement)next, ((ShellNamedStubElement)next).isExpandable()));
                    action = DebugStep.StepOver;
                } else {
                    // Elements with a presentable name become leaf entries; those without one are
                    // entered so entries nested inside them still appear.
                    String name = BashPsiUtil3.getPresentableName(next, null);
                    if (name != null) {
                        collector.add(new ShellStructureElement(next, name));
                        action = DebugStep.StepOver;
                    } else {
                        action = DebugStep.StepInto;
                    }
                }
                if (action == DebugStep.Stop) {
                    return (List)collector;
                }
                // The next sibling is pushed before the first child, so the child is popped first;
                // a node's whole subtree is done before its following siblings.
                PsiElement psiElement3 = next.getNextSibling();
                if (psiElement3 != null) {
                    queue.add(psiElement3);
                }
                if (action == DebugStep.StepInto) {
                    PsiElement firstChild = next.getFirstChild();
                    if (firstChild != null) {
                        queue.add(firstChild);
                    }
                }
            }
            return (List)collector;
        }
        return (List)collector;
    }
}
