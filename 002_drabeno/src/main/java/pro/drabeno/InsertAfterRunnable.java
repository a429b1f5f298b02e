/*
 * Runnable that puts two factory-built elements directly after a statement, in the order the
 * factory returns them, unless the project is disposed.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import kotlin.Pair;

public final class InsertAfterRunnable implements Runnable {
    final Project project;
    final Project project2;
    final PsiElement statement;

    public InsertAfterRunnable(Project project, Project project2, PsiElement statement) {
        this.project = project;
        this.project2 = project2;
        this.statement = statement;
    }

    @Override
    public final void run() {
        // Only project is checked for disposal; project2 is the project passed to the element
        // factory.
        if (!project.isDisposed()) {
            // Create the two elements to insert
            Pair offsets = BashElementFactory.createTrailingElements(project2);
            // The pair's first component is meant to end up right after the statement, with the
            // second following it.
            PsiElement element00 = (PsiElement) offsets.component1();
            PsiElement element01 = (PsiElement) offsets.component2();

            // Adding the second element first leaves both in order right after the statement
            this.statement.getParent().addAfter(element01, this.statement);
            this.statement.getParent().addAfter(element00, this.statement);
        }
    }
}
