/*
 * Moves a named shell element to the end of a BashFile, then may move the first statement that
 * references it below that. The element's text, and its attached comment if there is one, is
 * re-created through ElementFactory after the block holder of the named element that ends last.
 * The original is then deleted together with its neighbouring leaves and any parent left empty.
 * Nothing happens if the project is disposed, the file has no named elements, or the last one has
 * no enclosing ShellBlockHolder.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class MoveElementRunnable implements Runnable {
    final Project project;
    final BashFile file;
    final ShellNamedStubElement element;
    /**
     * targetProject is only used to build new PSI from text; project is only checked for disposal.
     */
    final Project targetProject;
    final Collection<PsiReference> references;

    public MoveElementRunnable(Project project,
                               BashFile file,
                               ShellNamedStubElement element,
                               Project targetProject,
                               Collection<PsiReference> references) {
        this.project = project;
        this.file = file;
        this.element = element;
        this.targetProject = targetProject;
        this.references = references;
    }

    @Override
    public final void run() {
        if (project.isDisposed()) {
            return;
        }

        // Takes the element whose range ends furthest into the file: of ranges ending at 40 and
        // 120, it takes the one ending at 120. An empty collection gives null.
        PsiElement lastElement = CollectionsKt.maxByOrNull(file.getNamedElements(),
                e -> e.getTextRange().getEndOffset());

        if (lastElement != null) {
            ShellBlockHolder lastBlockHolder = PsiTreeUtil.getParentOfType(lastElement, ShellBlockHolder.class, true);
            if (lastBlockHolder != null) {
                // The comment is fetched before the copy is made, so it can be re-added next to
                // the copy and then deleted from its old place.
                InjectableComment comment = BashPsiUtil.getAttachedComment(element);
                PsiElement newBlockHolder = lastBlockHolder.getParent()
                        .addAfter(ElementFactory.createElementFromText(targetProject, element.getText()), lastBlockHolder);

                if (comment != null) {
                    BashPsiUtilKt.findParentElementDefault(newBlockHolder, 1, null, 2, null);
                    // Inserting right after lastBlockHolder places the comment before the copy
                    // inserted above, so it stays directly over the moved element.
                    BashPsiUtilKt.findParentElementDefault(
                            lastBlockHolder.getParent().addAfter(comment, lastBlockHolder), 2, null, 2, null
                    );
                } else {
                    BashPsiUtilKt.findParentElementDefault(newBlockHolder, 2, null, 2, null);
                }
                if (comment != null) {
                    comment.delete();
                }

                // The parent is kept before deletion so it can be removed afterwards if the move
                // emptied it.
                PsiElement elementParent = element.getParent();
                BashPsiUtilKt.deletePrevLeafs(element);
                BashPsiUtilKt.deleteNextLeafs(element);
                element.delete();
                BashPsiUtilKt.deleteIfEmpty(elementParent);

                // Only the first reference is handled; an empty collection ends the run here.
                PsiReference reference = CollectionsKt.firstOrNull(references);
                PsiElement refElement = reference == null ? null : reference.getElement();
                StatementContainer refStatement = refElement == null ? null : PsiTreeUtil.getParentOfType(refElement, StatementContainer.class, true);
                if (refStatement != null) {
                    // Last child of the file
                    PsiElement lastTargetFileStatement = file.getLastChild();
                    // Skipped when the referencing statement already lies within the file's last
                    // child, so a statement already at the end is not moved again.
                    if (lastTargetFileStatement != null && !PsiTreeUtil.isAncestor(lastTargetFileStatement, refStatement, false)) {
                        // Copy the referencing statement to the end of the file
                        file.addAfter(ElementFactory.createElementFromText(targetProject, refStatement.getText()), lastTargetFileStatement);

                        // Delete the original referencing statement
                        ShellBlockHolder refStatementParent = PsiTreeUtil.getParentOfType(refStatement, ShellBlockHolder.class, true);
                        BashPsiUtilKt.deleteNextLeafs(refStatement);
                        refStatement.delete();
                        // The enclosing block holder was looked up before deletion so that it can
                        // still be removed if it is now empty.
                        BashPsiUtilKt.deleteIfEmpty(refStatementParent);

                        // Separate the copied statement from the previous content
                        file.addAfter(ElementFactory.createNewlines(targetProject, 2),
                                      lastTargetFileStatement);
                    }
                }
            }
        }
    }
}
