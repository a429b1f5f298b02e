/*
 * Resolve filter for function lookup, climbing between named elements, element ranges, statements
 * and the file. accepts admits a BashNamedElement when the state flag is set or the element has no
 * parent node; otherwise only statement, command and assigned-name kinds pass.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.util.PsiTreeUtilKt;

import kotlin.jvm.internal.Reflection;

import pro.drabeno.AssignedNameElement;
import pro.drabeno.BashCommand;
import pro.drabeno.BashFile;
import pro.drabeno.BashNamedElement;
import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.ElementRange;
import pro.drabeno.PsiTreeHelperKt;
import pro.drabeno.ShellCommandElement;
import pro.drabeno.ShellStatement;

public final class FunctionResolveProcessor extends ScopeWalker {

    public FunctionResolveProcessor() {
        super("function");
    }

    @Override
    public PsiElement nextScope(PsiElement element) {
        return PsiTreeUtilKt.contextOfType(element,
                Reflection.getOrCreateKotlinClass(BashNamedElement.class),
                Reflection.getOrCreateKotlinClass(ElementRange.class),
                Reflection.getOrCreateKotlinClass(ShellStatement.class),
                Reflection.getOrCreateKotlinClass(BashFile.class)
        );
    }

    @Override
    public boolean accepts(PsiElement e, ResolveState state) {
        // This flag is unboxed when e is a BashNamedElement, so the state must carry the key in
        // that case.
        Boolean flag = state.get(ShellDataKeys.getFlagKey());

        // A named element that fails this test is not rejected yet; it may still pass as one of
        // the statement or command kinds below.
        if (e instanceof BashNamedElement) {
            if (flag || PsiTreeHelperKt.getParentNode(e, false) == null) {
                return true;
            }
        }

        if (e instanceof ShellStatement) {
            return true;
        } else if (e instanceof ShellCommandElement) {
            return true;
        } else if (e instanceof SimpleCommandStatement) {
            return true;
        } else if (e instanceof AssignedNameElement) {
            return true;
        } else if (e instanceof BashCommand) {
            return true;
        } else {
            return false;
        }
    }

}
