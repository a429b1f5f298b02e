/*
 * Keeps file paths written inside shell scripts pointing at the same files when the script itself
 * is moved. Before the move, prepareMovedFile walks the script's PSI tree and resolves each
 * bindable file reference found in injectable comments and self-contained handled text. It stores
 * the reference–target pairs on the file under a user-data key. After the move, updateMovedFile
 * takes that list, clears the key and rebinds each reference to its remembered target. Usages in
 * other files are never searched.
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
import pro.drabeno.InjectableComment;
import pro.drabeno.PsiHandledText;
import pro.drabeno.PsiInjectableContext;
import pro.drabeno.DebugStep;

public final class BashFileMoveHandler extends MoveFileHandler {

    /**
     * Claims only files whose PSI is a BashFile.
     */
    public boolean canProcessElement(PsiFile file) {
        return (file instanceof BashFile);
    }

    public void prepareMovedFile(PsiFile file, PsiDirectory newDirectory, Map<PsiElement, PsiElement> oldToNewMap) {
        // file references found in the moved file, rebound in updateMovedFile
        List fileBindings = new ArrayList();
        ProgressManager.checkCanceled();
        PsiElement firstChild = file.getFirstChild();
        if (firstChild != null) {
            // The deque works as a stack, since each pop takes the last element. A node's next
            // sibling is pushed before its first child, so children are visited before later
            // siblings, giving a depth-first pre-order walk without recursion.
            ArrayDeque fringe = new ArrayDeque();
            fringe.add(firstChild);

            while (!fringe.isEmpty()) {
                ProgressManager.checkCanceled();
                PsiElement current = (PsiElement) fringe.remove(CollectionsKt.getLastIndex((List) fringe));
                // A run of whitespace is skipped in one step, and only the first non-whitespace
                // sibling after it is pushed. If the run reaches the end of its parent, nothing is
                // pushed, and the whitespace's own children are never visited.
                if (current instanceof PsiWhiteSpace) {
                    PsiElement next = current;

                    do {
                        if (!(next instanceof PsiWhiteSpace)) {
                            break;
                        }

                        next = next.getNextSibling();
                    } while (next != null);

                    if (next != null && !(next instanceof PsiWhiteSpace)) {
                        fringe.add(next);
                        continue;
                    }
                } else {
                    PsiElement container;
                    // References come from the comment itself, or, for an injectable context, from
                    // its parent only when that parent is self-contained handled text; any other
                    // node contributes none.
                    if (current instanceof InjectableComment) {
                        container = current;
                    } else if (current instanceof PsiInjectableContext) {
                        PsiElement parent = ((PsiInjectableContext) current).getParentElement();
                        container = parent instanceof PsiHandledText && ((PsiHandledText) parent).isSelfContained()
                                ? parent : null;
                    } else {
                        container = null;
                    }

                    List fileReferences;
                    PsiReference[] references;
                    if (container != null && (references = container.getReferences()) != null) {
                        fileReferences = new ArrayList();
                        for (PsiReference reference : references) {
                            if (reference instanceof BindableFileReference) {
                                fileReferences.add(reference);
                            }
                        }
                    } else {
                        fileReferences = CollectionsKt.emptyList();
                    }

                    for (Object element : fileReferences) {
                        BindableFileReference reference = (BindableFileReference) element;
                        // Targets are resolved here, while the script is still in its old
                        // directory. References that resolve to anything other than a PsiFile are
                        // dropped.
                        PsiElement target = reference.resolve();
                        if (target instanceof PsiFile) {
                            fileBindings.add(TuplesKt.to(reference, target));
                        }
                    }

                    DebugStep action = DebugStep.StepInto;
                    if (action == DebugStep.Stop) {
                        break;
                    }

                    PsiElement nextSibling = current.getNextSibling();
                    if (nextSibling != null) {
                        fringe.add(nextSibling);
                    }

                    if (action == DebugStep.StepInto) {
                        PsiElement child = current.getFirstChild();
                        if (child != null) {
                            fringe.add(child);
                        }
                    }
                }
            }
        }

        // Stored even when empty, replacing any earlier list for this file.
        ShellDataKeys.getFileBindingsKey().set(file, fileBindings);
    }


    public void updateMovedFile(PsiFile file) {
        List fileBindings = (List) ShellDataKeys.getFileBindingsKey().get(file);
        if (fileBindings == null) {
            fileBindings = CollectionsKt.emptyList();
        }

        // Cleared before rebinding so a later move of the same file cannot reuse stale pairs.
        ShellDataKeys.getFileBindingsKey().set(file, null);
        for (Object element : fileBindings) {
            Pair binding = (Pair) element;
            BindablePsiReference reference = (BindablePsiReference) binding.component1();
            PsiFileSystemItem target = (PsiFileSystemItem) binding.component2();
            // Rebinding to the remembered file lets the reference update itself for the script's
            // new location.
            reference.bindToElement((PsiElement) target);
        }

    }

    public List<UsageInfo> findUsages(PsiFile psiFile, PsiDirectory newParent, boolean searchInStringsAndComments,
        boolean searchForTextOccurrences) {
        // Returns no usages, so references from other files to the moved script are not collected
        // here.
        return Collections.emptyList();
    }

    public void retargetUsages(List<? extends UsageInfo> usageInfos, Map<PsiElement, PsiElement> oldToNewMap) {
    }

}
