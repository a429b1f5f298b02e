/*
 * Lets BashFile moves keep their references to other files pointing at the same files.
 * prepareMovedFile walks the PSI tree before the move and stores reference and file pairs on the
 * file under the FileReferenceKeys user data key. updateMovedFile then reads that list, clears it
 * and rebinds each reference. Both calls must reach the same PsiFile in that order, since the
 * stored list is the only state they share. Usages in other files are neither reported nor
 * retargeted.
 */
package pro.drabeno.shell;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.refactoring.move.moveFilesOrDirectories.MoveFileHandler;
import com.intellij.refactoring.rename.BindablePsiReference;
import com.intellij.usageView.UsageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import pro.drabeno.BashFile;
import pro.drabeno.DebugStep;
import pro.drabeno.NamedDeclaration;
import pro.drabeno.ResolvableElement;
import pro.drabeno.ShellCommandElement;

// Scans the file being moved for any other files it references, and records
// them. On update, the recorded references are bound to those files again.
public final class ShellFileMoveHandler extends MoveFileHandler {

    @Override
    public boolean canProcessElement(final PsiFile file) {
        // Any other file type gets none of the handling below.
        return file instanceof BashFile;
    }

    @Override
    public void prepareMovedFile(final PsiFile file, final PsiDirectory moveDestination,
                                 final Map<PsiElement, PsiElement> mapping) {
        // Set up for capturing references collected from within the `BashFile`.
        List<Pair<BindablePsiReference, PsiFileSystemItem>> referencedFilesPairs = new ArrayList<>();

        ProgressManager.checkCanceled();
        PsiElement firstChild = file.getFirstChild();
        if (firstChild != null) {
            // The deque works as a stack, because removeLast pops the newest entry. A node's next
            // sibling is pushed before its first child, so for A with child C and sibling B the
            // order is A, then C's subtree, then B. This gives a depth-first walk without
            // recursion.
            ArrayDeque<PsiElement> pending = new ArrayDeque<>();
            pending.add(firstChild);
            while (!pending.isEmpty()) {
                ProgressManager.checkCanceled();
                PsiElement element = pending.removeLast();

                // Whitespace is never checked for references and its children are never queued.
                // Only the first non-whitespace sibling after the run is pushed, and nothing is
                // pushed if the run ends the list.
                if (element instanceof PsiWhiteSpace) {
                    // Skip the run of whitespace siblings and continue with the next real element
                    PsiElement next = element;
                    while (next instanceof PsiWhiteSpace) {
                        next = next.getNextSibling();
                    }
                    if (next != null) {
                        pending.addLast(next);
                    }
                    continue;
                }

                PsiElement target;
                // A resolvable element gives the declaration it resolves to, so references are
                // read from that declaration rather than from the use site.
                if (element instanceof ShellCommandElement) {
                    target = element;
                } else if (element instanceof ResolvableElement) {
                    // Only a target that is a NamedDeclaration with file references counts
                    PsiElement decl = ((ResolvableElement) element).getTarget();
                    target = decl instanceof NamedDeclaration && ((NamedDeclaration) decl).hasFileReferences() ? decl : null;
                } else {
                    target = null;
                }

                if (target != null) {
                    PsiReference[] references = target.getReferences();
                    if (references != null) {
                        for (PsiReference ref : references) {
                            // Only ShellPsiReference entries that resolve to a PsiFile are kept. A
                            // reference that resolves to a directory or to null is dropped.
                            if (ref instanceof ShellPsiReference) {
                                PsiElement resolved = ref.resolve();
                                if (resolved instanceof PsiFile) {
                                    referencedFilesPairs.add(TuplesKt.to((ShellPsiReference) ref, (PsiFileSystemItem) resolved));
                                }
                            }
                        }
                    }
                }

                // The walk always steps into the children of the current element
                DebugStep step = DebugStep.StepInto;
                if (step == DebugStep.Stop) {
                    break;
                }
                PsiElement nextSibling = element.getNextSibling();
                if (nextSibling != null) {
                    pending.addLast(nextSibling);
                }
                if (step == DebugStep.StepInto) {
                    PsiElement child = element.getFirstChild();
                    if (child != null) {
                        pending.addLast(child);
                    }
                }
            }
        }
        // Save the previously resolved references in a user data key, so that updateMovedFile can
        // bind them to their files again.
        FileReferenceKeys.getReferencesKey().set(file, referencedFilesPairs);
    }

    @Override
    public void updateMovedFile(PsiFile file) {
        // A missing key means prepareMovedFile did not run for this file or the list was already
        // used. The empty list then makes the loop do nothing.
        var references = FileReferenceKeys.getReferencesKey().get(file);
        if (references == null) references = CollectionsKt.emptyList();

        // Clearing the key before binding stops a later move of the same file from reusing these
        // pairs.
        FileReferenceKeys.getReferencesKey().set(file, null);
        ((Iterable) references).forEach(it -> {
            var pair = (Pair<BindablePsiReference, PsiFileSystemItem>) it;
            pair.component1().bindToElement(pair.component2());
        });
    }

    @Override
    public List<UsageInfo> findUsages(PsiFile myElementToMove, PsiDirectory myNewParent, boolean searchInComments, boolean searchForTextOccurrences) {
        // Reporting no usages means references from other files to the moved file are not updated
        // by this handler.
        return Collections.emptyList();
    }

    @Override
    public void retargetUsages(List<UsageInfo> usages, Map<PsiElement, PsiElement> elementsToUpdate) {
    }
}
