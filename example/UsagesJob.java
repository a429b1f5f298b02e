package example;

import com.intellij.codeInsight.TargetElementEvaluatorEx2;
import com.intellij.docker.dockerFile.DockerFileType;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.usageView.UsageInfo;
import com.intellij.usages.Usage;
import com.intellij.usages.UsageGroup;
import com.intellij.usages.UsageInfo2UsageAdapter;
import com.intellij.usages.UsageTarget;
import com.intellij.usages.impl.FileStructureGroupRuleProvider;
import com.intellij.usages.impl.rules.UsageType;
import com.intellij.usages.impl.rules.UsageTypeProvider;
import com.jetbrains.lang.makefile.MakefileFileType;

import java.util.ArrayList;
import java.util.List;

/**
 * The `usages FILE OFFSET` job: the element at the offset (what a reference there resolves to, else the declaration
 * whose name stands there), then every reference to it in the project's files, as the host's reference search finds
 * them, with the type the registered find-usages provider gives, each with the groups the registered file-structure
 * grouping rules put it in.
 */
public final class UsagesJob {
    private UsagesJob() {
    }

    /**
     * The target at the offset, as the host finds it: the named element whose name starts at the leaf there, if the
     * registered target element evaluator accepts it; else what a reference at the offset leads to (the evaluator's
     * element, or the reference's resolve).
     */
    public static PsiElement target(PsiFile file, int offset) {
        List<TargetElementEvaluatorEx2> evaluators = Launcher.extensions("com.intellij.targetElementEvaluator", file.getLanguage().getID());
        PsiElement target = element(file, offset, evaluators);
        for (TargetElementEvaluatorEx2 evaluator : evaluators) { // each evaluator adjusts what was found, or drops it
            if (target != null) target = evaluator.adjustTargetElement(null, offset, 0, target);
        }
        return target;
    }

    private static PsiElement element(PsiFile file, int offset, List<TargetElementEvaluatorEx2> evaluators) {
        PsiElement leaf = file.findElementAt(offset);
        for (PsiElement e = leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
            PsiElement parent = e;
            if (e instanceof PsiNamedElement && e.getTextOffset() == leaf.getTextRange().getStartOffset()
                    && evaluators.stream().allMatch(evaluator -> evaluator.isAcceptableNamedParent(parent))) return e;
        }
        for (PsiReference reference : ResolveJob.referencesAt(file, offset)) {
            for (TargetElementEvaluatorEx2 evaluator : evaluators) {
                PsiElement element = evaluator.getElementByReference(reference, 0);
                if (element != null) return element;
            }
            PsiElement resolved = reference.resolve();
            if (resolved != null) return resolved;
        }
        return null;
    }

    /** The references to the target in the project's files, in file and text order, as the host's search finds them. */
    public static List<PsiReference> references(PsiElement target) {
        return new ArrayList<>(ReferencesSearch.search(target, GlobalSearchScope.allScope(target.getProject())).findAll());
    }

    public static FindUsagesProvider provider(PsiElement element) {
        List<FindUsagesProvider> providers = Launcher.extensions("com.intellij.lang.findUsagesProvider", element.getLanguage().getID());
        return providers.isEmpty() ? null : providers.get(0);
    }

    /** The groups that the registered file-structure grouping rules put the usage in, as the usages view shows them. */
    static String groups(PsiReference reference) {
        Usage usage = new UsageInfo2UsageAdapter(new UsageInfo(reference));
        StringBuilder text = new StringBuilder();
        for (FileStructureGroupRuleProvider provider : Launcher.<FileStructureGroupRuleProvider>extensions("com.intellij.fileStructureGroupRuleProvider")) {
            for (UsageGroup group : provider.getUsageGroupingRule(reference.getElement().getProject()).getParentGroupsFor(usage, new UsageTarget[0])) {
                text.append(" in ").append(group.getPresentableGroupText());
            }
        }
        return text.toString();
    }

    /**
     * The usage's type, as the usages view's type grouping rule finds it: the first that a registered usage type
     * provider gives the usage's element (the reference's element), else unclassified.
     */
    static UsageType type(PsiReference reference) {
        for (UsageTypeProvider provider : Launcher.<UsageTypeProvider>extensions("com.intellij.usageTypeProvider")) {
            UsageType type = provider.getUsageType(reference.getElement());
            if (type != null) return type;
        }
        return UsageType.UNCLASSIFIED;
    }

    public static List<String> run(Launcher host, VirtualFile file, int offset) {
        PsiFile psi = MakefileFileType.isMakefile(file.getName()) || DockerFileType.isDockerfile(file.getName())
                ? InjectJob.psiFile(host, file) : ResolveJob.psiFile(host, file);
        InjectedFiles.At injected = InjectJob.injectedAt(host, psi, offset); // the host's editor enters a fragment at the caret
        PsiElement target = injected == null ? target(psi, offset) : target(injected.file(), injected.offset());
        FindUsagesProvider provider = target == null ? null : provider(target);
        if (provider == null || !provider.canFindUsagesFor(target)) return List.of("no usages can be found at " + offset);
        List<String> lines = new ArrayList<>();
        lines.add(provider.getType(target) + " " + provider.getDescriptiveName(target) + ": " + ResolveJob.describe(target));
        for (PsiReference reference : references(target)) {
            PsiElement element = reference.getElement();
            lines.add("usage " + element.getContainingFile().getName() + " "
                    + reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset()) + " \"" + element.getText() + "\" (" + type(reference) + ")" + groups(reference));
        }
        return lines;
    }
}
