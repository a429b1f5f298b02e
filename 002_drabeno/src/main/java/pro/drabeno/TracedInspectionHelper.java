package pro.drabeno;

import com.intellij.codeInspection.CommonProblemDescriptor;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.reference.RefElement;
import com.intellij.codeInspection.reference.RefManagerExtension;
import com.intellij.codeInspection.reference.RefManagerImpl;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import java.util.List;
import java.util.Set;

/**
 * The per-file form of {@link BashInspection}'s unused-variable check, which the host runs while a file is edited: the
 * reference graph of the file alone, and the global tool asked about the node of each variable it declares.
 */
public final class TracedInspectionHelper extends LocalInspectionTool implements TracingSupport {
    private final BashInspection inspection;
    private final boolean ignoreUnderscoreNames;
    /** The reference graph of the session's file, kept in the session: the tool is one for every file. */
    private static final Key<RefManagerImpl> GRAPH = Key.create("TracedInspectionHelper.graph");

    TracedInspectionHelper(BashInspection inspection, boolean ignoreUnderscoreNames) {
        this.inspection = inspection;
        this.ignoreUnderscoreNames = ignoreUnderscoreNames;
    }

    @Override
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly, LocalInspectionToolSession session) {
        List<RefManagerExtension> extensions = ExtensionPointName.<RefManagerExtension>create("com.intellij.refManagerExtension").getExtensionList();
        RefManagerImpl graph = new RefManagerImpl(extensions);
        graph.build(List.of(holder.getFile()));
        session.putUserData(GRAPH, graph);
        return new TracedLiteralVisitor(this, session, holder.getFile().getProject(), holder, Set.of());
    }

    @Override
    public String getShortName() {
        return inspection.getShortName();
    }

    /** Reports the variable that the element (an assignment's name, or the assignment) declares where the graph finds it unused. */
    static void checkElement(TracedInspectionHelper helper, Project project, ProblemsHolder holder, PsiElement element,
                             Set<String> names, LocalInspectionToolSession session) {
        RefManagerImpl graph = session.getUserData(GRAPH);
        RefElement node = graph.getReference(element);
        if (node == null && element.getParent() instanceof AssignmentElement) node = graph.getReference(element.getParent());
        if (node == null) return;
        CommonProblemDescriptor[] found = helper.inspection.checkElement(node, null, new InspectionManager(), null, null);
        if (found != null) for (CommonProblemDescriptor problem : found) holder.registerProblem((ProblemDescriptor) problem);
    }
}
