/*
 * Walks a shell PSI tree and asks the reference manager to build references for the elements it
 * cares about. Each visited element first checks for cancellation. Named stub elements are handled
 * directly, and the rest are sorted by their shell element type into declaration handling or
 * variable-reference handling. Every handler fetches a RefElement and builds references only when
 * one comes back non-null.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefElement;
import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.psi.PsiElement;

import pro.drabeno.shell.ShellNodeProvider;
import pro.drabeno.shell.ShellPsiType;
import pro.drabeno.shell.ShellVariableReference;

public final class ReferenceBuildingVisitor extends ShellTreeVisitor
{
    /**
     * Supplies the reference manager used for every lookup and build in this visitor.
     */
    final ReferenceBuilder builder;

    ReferenceBuildingVisitor(ReferenceBuilder builder)
    {
        this.builder = builder;
    }

    @Override
    public void visitElement(PsiElement element)
    {
        // Throws if the running process was cancelled, so a long tree walk stops promptly instead
        // of finishing.
        ProgressIndicatorProvider.checkCanceled();

        if (element instanceof ShellNamedStubElement)
        {
            RefElement reference = this.builder.getRefManager().getReference(element);
            if (reference != null)
                this.builder.getRefManager().buildReferences(reference);
        }
        else
        {
            // Elements whose shell type matches neither branch get no references built here.
            ShellPsiType shellType = BashPsiUtil.getShellElementType(element);
            if (shellType instanceof ShellNodeProvider)
                visitDeclaration(element);
            else if (shellType instanceof ShellVariableReference)
                visitVariableReference(element);
        }
    }

    private void visitDeclaration(PsiElement element)
    {
        // A declaration is processed only when findOwner returns an owner; otherwise no reference
        // is requested at all.
        if (ShellElementResolver.findOwner(element, null, 1, null) != null)
        {
            RefElement reference = this.builder.getRefManager().getReference(element, true);
            if (reference != null)
                this.builder.getRefManager().buildReferences(reference);
        }
    }

    private void visitVariableReference(PsiElement element)
    {
        // Unlike visitDeclaration, this requests the reference without first checking for an
        // owner.
        RefElement reference = this.builder.getRefManager().getReference(element, true);
        if (reference != null)
            this.builder.getRefManager().buildReferences(reference);
    }
}
