/*
 * Runs a function-usage check on each function definition that a shell visitor reaches. The work
 * is wrapped in InspectionContext.runInspection with the session and a fixed key. Inside, it
 * builds a search scope bounded by the definition element and checks usage once per resolve state
 * the definition reports, with problems going to the shared holder.
 */
package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;

import kotlin.Unit;

public final class FunctionDefinitionVisitor extends ShellVisitor
{
    final InspectionContext context;
    final LocalInspectionToolSession session;
    final ProblemsHolder holder;
    private static final String INSPECTION_KEY = "";

    FunctionDefinitionVisitor(InspectionContext context, LocalInspectionToolSession session, ProblemsHolder holder)
    {
        this.context = context;
        this.session = session;
        this.holder = holder;
    }

    @Override
    public void visitFunctionDefinition(ShellNamedStubElement functionLike)
    {
        // The session is cast to UserDataHolder for runInspection, and the lambda is a Kotlin
        // function, which is why it ends by returning Unit.
        this.context.runInspection((UserDataHolder)this.session, INSPECTION_KEY, () -> {
            // The scope covers only the definition element's own subtree, and each usage check in
            // the loop receives it.
            LocalSearchScope searchScope = new LocalSearchScope((PsiElement)functionLike);

            // If the definition reports no resolve states, the loop does nothing and no usage
            // check runs.
            for (pro.drabeno.shell.ResolveState2 resolveState : functionLike.getResolveStates())
            {
                InspectionContext.checkFunctionUsage(this.context, this.holder, searchScope, resolveState);
            }

            return Unit.INSTANCE;
        });
    }
}
