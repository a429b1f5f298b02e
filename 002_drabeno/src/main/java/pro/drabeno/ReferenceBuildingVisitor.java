/*
 * Builds inspection-graph references for shell elements by asking the RefManager of the injected
 * extension for a RefElement and then calling buildReferences on it. visitElement picks the route:
 * named elements use the one-argument lookup, while other elements are classified by their
 * BashReference as a declaration context or a variable usage, and both of those routes use the
 * two-argument lookup. Elements that fit none of these cases are ignored, and no call to visit
 * children is made here.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefElement;
import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.psi.PsiElement;

import pro.drabeno.shell.BashReference;
import pro.drabeno.shell.ShellContextProvider;
import pro.drabeno.shell.ShellDeclarations;
import pro.drabeno.shell.ShellException;
import pro.drabeno.shell.ShellVariableUsage;

public final class ReferenceBuildingVisitor extends ShellTreeVisitor {
    final ShellRefManagerExtension refManagerExtension;

    ReferenceBuildingVisitor(ShellRefManagerExtension refManagerExtension) {
        this.refManagerExtension = refManagerExtension;
    }

    @Override
    public void visitElement(PsiElement element) {
        // Checks for cancellation before each element, because reference building can run long.
        ProgressIndicatorProvider.checkCanceled();
        if (element instanceof ShellNamedElement) {
            RefElement reference = refManagerExtension.getRefManager()
                    .getReference(element);

            try {
                if (reference != null) {
                    refManagerExtension.getRefManager()
                            .buildReferences(reference);
                }
            } catch (ShellException throwable) {
                throw throwOOP3(throwable);
            }
        } else {
            // Unnamed elements are classified by the reference that ReferenceUtil finds for them.
            BashReference shellReference = ReferenceUtil.findReference(element);

            try {
                // The context-provider test runs first and returns, so a reference that is both a
                // context provider and a variable usage is handled only as a declaration.
                if (shellReference instanceof ShellContextProvider) {
                    visitDeclaration(element);
                    return;
                }
            } catch (ShellException throwable) {
                throw throwOOP3(throwable);
            }

            try {
                if (shellReference instanceof ShellVariableUsage) {
                    // This calls the private PsiElement overload, not the ShellVariableReference
                    // visit method inherited from ShellTreeVisitor.
                    visitVariableReference(element);
                }
            } catch (ShellException throwable) {
                throw throwOOP3(throwable);
            }
        }
    }

    private void visitDeclaration(PsiElement element) {
        // A reference is built only for elements where ShellDeclarations finds a declaration.
        if (ShellDeclarations.findDeclaration(element) != null) {
            RefElement refElement = refManagerExtension
                    .getRefManager()
                    .getReference(element, true);

            try {
                if (refElement != null) {
                    refManagerExtension.getRefManager()
                            .buildReferences(refElement);
                }
            } catch (ShellException throwable) {
                throw throwOOP3(throwable);
            }
        }
    }

    private void visitVariableReference(PsiElement element) {
        RefElement reference = refManagerExtension.getRefManager()
                .getReference(element, true);

        try {
            if (reference != null) {
                refManagerExtension.getRefManager()
                        .buildReferences(reference);
            }
        } catch (ShellException throwable) {
            throw throwOOP3(throwable);
        }
    }

    /**
     * Returns its argument, so every catch block rethrows the original exception.
     */
    private static ShellException throwOOP3(ShellException throwable) {
        return throwable;
    }
}
