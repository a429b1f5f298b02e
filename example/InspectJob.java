package example;

import com.intellij.analysis.AnalysisScope;
import com.intellij.codeInspection.CommonProblemDescriptor;
import com.intellij.codeInspection.GlobalInspectionTool;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.InspectionSuppressor;
import com.intellij.codeInspection.reference.RefElement;
import com.intellij.codeInspection.reference.RefElementImpl;
import com.intellij.codeInspection.reference.RefManagerImpl;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.QuickFix;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.codeInspection.SuppressableProblemGroup;
import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.annotation.AnnotationBuilder;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.AnnotationSession;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.lang.annotation.ExternalAnnotator;
import com.intellij.lang.annotation.ProblemGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.TreeCopyHandler;

import java.util.ArrayList;
import java.util.List;

import pro.drabeno.shell.ShellDeclarations;

/**
 * The inspect and fix jobs, as the host's daemon runs them on a file: every local inspection plugin.xml registers for
 * the file's language (its visitor built per file and handed every element of the tree), less what a registered
 * inspection suppressor silences, then the syntax errors that every highlight error filter lets through, then every
 * external annotator.
 */
public final class InspectJob {
    /** One problem: range, severity, text, the inspection or annotator that gave it and its fixes. */
    public record Problem(TextRange range, String severity, String text, String tool, ProblemDescriptor descriptor, ProblemGroup group,
                          String attributes) {
        Problem(TextRange range, String severity, String text, String tool, ProblemDescriptor descriptor) {
            this(range, severity, text, tool, descriptor, null, null);
        }

        public List<LocalQuickFix> fixes() {
            List<LocalQuickFix> fixes = new ArrayList<>();
            if (descriptor != null) for (QuickFix<?> fix : descriptor.getFixes()) fixes.add((LocalQuickFix) fix);
            return fixes;
        }

        @Override
        public String toString() {
            StringBuilder line = new StringBuilder().append('[').append(range.getStartOffset()).append(',')
                    .append(range.getEndOffset()).append(") ").append(severity).append(' ').append(tool).append(": ");
            if (text != null) line.append('"').append(text).append('"');
            if (attributes != null) line.append(" attributes: ").append(attributes);
            for (LocalQuickFix fix : fixes()) line.append(" fix: ").append(fix.getName());
            if (group != null) line.append(" group: ").append(group.getProblemName());
            if (group instanceof SuppressableProblemGroup suppressable) {
                for (SuppressIntentionAction action : suppressable.getSuppressActions(null)) line.append(" action: ").append(action.getClass().getSimpleName());
            }
            return line.toString();
        }
    }

    private static <T> List<T> forLanguage(String point, Language language) {
        return new LanguageExtension<T>("com.intellij." + point).allForLanguage(language);
    }

    public static List<Problem> inspect(PsiFile file) {
        List<Problem> problems = new ArrayList<>();
        List<InspectionSuppressor> suppressors = forLanguage("lang.inspectionSuppressor", file.getLanguage());
        List<LocalInspectionTool> locals = new ArrayList<>(InspectJob.<LocalInspectionTool>forLanguage("localInspection", file.getLanguage()));
        // a global tool's shared local tool, which the host runs on the file as it runs the local ones
        for (GlobalInspectionTool global : InspectJob.<GlobalInspectionTool>forLanguage("globalInspection", file.getLanguage())) {
            LocalInspectionTool shared = global.getSharedLocalInspectionTool();
            if (shared != null) locals.add(shared);
        }
        for (LocalInspectionTool tool : locals) problems.addAll(inspect(file, tool, suppressors));
        inspectGlobal(file, suppressors, problems);
        // syntax errors, as the daemon shows them: where every highlightErrorFilter agrees
        List<HighlightErrorFilter> filters = ExtensionPointName.<HighlightErrorFilter>create("com.intellij.highlightErrorFilter").getExtensionList();
        for (PsiErrorElement error : PsiTreeUtil.findChildrenOfType(file, PsiErrorElement.class)) {
            if (filters.stream().allMatch(f -> f.shouldHighlightErrorElement(error))) {
                problems.add(new Problem(error.getTextRange(), "ERROR", error.getErrorDescription(), "syntax", null));
            }
        }
        for (Annotator annotator : InspectJob.<Annotator>forLanguage("annotator", file.getLanguage())) {
            walk(file, new PsiElementVisitor() {
                @Override
                public void visitElement(PsiElement element) {
                    annotator.annotate(element, holder(file, element.getTextRange(), annotator.getClass().getSimpleName(), problems));
                }
            });
        }
        for (ExternalAnnotator<Object, Object> annotator : InspectJob.<ExternalAnnotator<Object, Object>>forLanguage("externalAnnotator", file.getLanguage())) {
            Object info = annotator.collectInformation(file);
            if (info == null) continue;
            annotator.apply(file, annotator.doAnnotate(info), holder(file, annotator.getClass().getSimpleName(), problems));
        }
        return problems;
    }

    /** The problems one local tool gives the file, less those a suppressor silences. */
    static List<Problem> inspect(PsiFile file, LocalInspectionTool tool, List<InspectionSuppressor> suppressors) {
        List<Problem> problems = new ArrayList<>();
        ProblemsHolder holder = new ProblemsHolder(file);
        PsiElementVisitor visitor = tool.buildVisitor(holder, false, new LocalInspectionToolSession(file));
        walk(file, visitor);
        for (ProblemDescriptor p : holder.getResults()) {
            PsiElement element = p.getPsiElement();
            if (suppressors.stream().anyMatch(s -> s.isSuppressedFor(element, tool.getShortName()))) continue;
            problems.add(new Problem(element.getTextRange(), p.getHighlightType().toString(), p.getDescriptionTemplate(),
                    tool.getShortName(), p));
        }
        return problems;
    }

    /**
     * The global inspections registered for the file's language, as a batch run does: the reference graph that the
     * registered extensions make over the project's files (the file's folder), then each tool asked about each node;
     * the problems in the file are kept unless the node or a suppressor suppresses the tool there.
     */
    private static void inspectGlobal(PsiFile file, List<InspectionSuppressor> suppressors, List<Problem> problems) {
        List<GlobalInspectionTool> tools = forLanguage("globalInspection", file.getLanguage());
        if (tools.isEmpty()) return;
        List<PsiFile> files = ShellDeclarations.projectFiles(file);
        if (!files.contains(file)) files.add(file);
        RefManagerImpl graph = new RefManagerImpl(Launcher.extensions("com.intellij.refManagerExtension"));
        graph.build(files);
        AnalysisScope scope = new AnalysisScope(files);
        for (GlobalInspectionTool tool : tools) {
            for (RefElement node : graph.getEntities()) {
                List<CommonProblemDescriptor> found = new ArrayList<>();
                CommonProblemDescriptor[] returned = tool.checkElement(node, scope, new InspectionManager(), () -> graph,
                        (entity, descriptors) -> found.addAll(List.of(descriptors)));
                if (returned != null) found.addAll(List.of(returned));
                if (node instanceof RefElementImpl impl && impl.isSuppressed(tool.getShortName())) continue;
                for (CommonProblemDescriptor d : found) {
                    if (!(d instanceof ProblemDescriptor p) || p.getPsiElement().getContainingFile() != file) continue;
                    if (suppressors.stream().anyMatch(s -> s.isSuppressedFor(p.getPsiElement(), tool.getShortName()))) continue;
                    Problem problem = new Problem(p.getPsiElement().getTextRange(), p.getHighlightType().toString(),
                            p.getDescriptionTemplate(), tool.getShortName(), p);
                    // what the tool's shared local tool already gave the file is one problem
                    if (problems.stream().noneMatch(q -> q.toString().equals(problem.toString()))) problems.add(problem);
                }
            }
        }
    }

    private static void walk(PsiElement element, PsiElementVisitor visitor) {
        element.accept(visitor);
        for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(child, visitor);
    }

    private static AnnotationHolder holder(PsiFile file, String tool, List<Problem> problems) {
        return holder(file, file.getTextRange(), tool, problems);
    }

    /** The holder of one annotation pass; an annotation covers the range unless it names its own. */
    private static AnnotationHolder holder(PsiFile file, TextRange whole, String tool, List<Problem> problems) {
        return new AnnotationHolder() {
            public AnnotationSession getCurrentAnnotationSession() {
                return new AnnotationSession(file);
            }

            public AnnotationBuilder newAnnotation(HighlightSeverity severity, String message) {
                return new AnnotationBuilder() {
                    private TextRange range = whole;
                    private ProblemGroup group;
                    private String attributes;

                    public AnnotationBuilder range(TextRange range) {
                        this.range = range;
                        return this;
                    }

                    public AnnotationBuilder problemGroup(ProblemGroup group) {
                        this.group = group;
                        return this;
                    }

                    public AnnotationBuilder textAttributes(TextAttributesKey key) {
                        attributes = key.toString();
                        return this;
                    }

                    public AnnotationBuilder enforcedTextAttributes(TextAttributes attributes) {
                        this.attributes = "enforced";
                        return this;
                    }

                    public void create() {
                        problems.add(new Problem(range, severity.toString(), message, tool, null, group, attributes));
                    }
                };
            }
        };
    }


    /**
     * Applies the Nth (from 1) quick fix offered by the problems whose range holds the offset; the file's text after. The
     * project's files are read-only: the fix changes a copy of the file, as its document, which is inspected as the
     * file (its index data is the original's).
     */
    public static String fix(PsiFile original, int offset, int n) {
        PsiFile file = (PsiFile) original.copy();
        List<Problem> problems = inspect(file);
        List<LocalQuickFix> fixes = new ArrayList<>();
        List<ProblemDescriptor> descriptors = new ArrayList<>();
        for (Problem problem : problems) {
            if (!problem.range().containsOffset(offset)) continue;
            for (LocalQuickFix fix : problem.fixes()) {
                fixes.add(fix);
                descriptors.add(problem.descriptor());
            }
        }
        // the platform's tree-copy extension point, which a change of the tree goes through
        ExtensionPointName<TreeCopyHandler> copy = ExtensionPointName.create("com.intellij.treeCopyHandler");
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(copy)) {
            CoreApplicationEnvironment.registerApplicationExtensionPoint(copy, TreeCopyHandler.class);
        }
        if (n < 1 || n > fixes.size()) throw new IllegalArgumentException("no fix " + n + " at offset " + offset + ": " + fixes.size() + " offered");
        fixes.get(n - 1).applyFix(file.getProject(), descriptors.get(n - 1));
        return file.getText();
    }
}
