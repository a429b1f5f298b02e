/*
 * Helpers for shell completion: choosing a lookup icon, handling file path references at the
 * caret, checking that the file belongs to the project, gating includer completions, and walking
 * scope while skipping the command being completed. Two methods share one step. Among the
 * FilePathReference objects on the element, or on its parent if the element has none, they pick
 * the one whose range starts earliest. withPrefixFromReference narrows the result set only when
 * that reference does not resolve to a file.
 */
package pro.drabeno.shell;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.util.AstLoadingFilter;
import com.intellij.util.ThrowableRunnable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import pro.drabeno.BashIcons;
import pro.drabeno.BashNamedElement;
import pro.drabeno.CommandElement;
import pro.drabeno.ShellConfig;
import pro.drabeno.ShellNamedStubElement;
import pro.drabeno.ShellPsiUtil2;

public final class ShellCompletionUtil {
    public static final Icon getIconFor(@NotNull PsiElement element) {
        PsiFile containingFile = element.getContainingFile();
        // A file-type resolver for the containing file takes precedence; only when none is found
        // does the element's own class choose the icon.
        FileTypeResolver resolver = FileTypeResolver.Companion.forFile(containingFile);
        if (resolver != null) {
            return resolver.getIcon();
        }

        if (element instanceof ShellNamedStubElement) return BashIcons.NAMED_STUB_ELEMENT;
        if (element instanceof BashNamedElement) return BashIcons.NAMED_ELEMENT;
        // For other elements the PSI element's own icon is used, with no flags.
        return element.getIcon(0);
    }

    public static final boolean isNearestReferenceBound(@NotNull PsiElement element) {
        PsiReference[] refs = element.getReferences();
        // When the element carries no references of its own, the parent's references are used
        // instead.
        if (refs.length == 0) {
            refs = element.getParent().getReferences();
        }

        List<FilePathReference> pathRefs = new ArrayList<>();
        for (PsiReference candidate : refs) {
            if (candidate instanceof FilePathReference) {
                pathRefs.add((FilePathReference) candidate);
            }
        }

        // the path reference that starts first in the element
        FilePathReference ref = null;
        int minStartOffset = 0;
        for (FilePathReference candidate : pathRefs) {
            int startOffset = candidate.getRangeInElement().getStartOffset();
            // The ref == null test lets the first candidate win despite the initial 0, and the
            // strict > keeps the earlier candidate on ties.
            if (ref == null || minStartOffset > startOffset) {
                ref = candidate;
                minStartOffset = startOffset;
            }
        }

        // True only when a path reference exists and resolves to a file; with no path reference
        // the result is false.
        return (ref != null ? ref.resolveFile() : null) != null;
    }

    public static final CompletionResultSet withPrefixFromReference(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet resultSet) {
        PsiReference[] refs = parameters.getPosition().getReferences();
        if (refs.length == 0) {
            refs = parameters.getPosition().getParent().getReferences();
        }

        List<FilePathReference> pathRefs = new ArrayList<>();
        for (PsiReference candidate : refs) {
            if (candidate instanceof FilePathReference) {
                pathRefs.add((FilePathReference) candidate);
            }
        }

        // the path reference that starts first in the element
        FilePathReference ref = null;
        int minStartOffset = 0;
        for (FilePathReference candidate : pathRefs) {
            int startOffset = candidate.getRangeInElement().getStartOffset();
            if (ref == null || minStartOffset > startOffset) {
                ref = candidate;
                minStartOffset = startOffset;
            }
        }

        // With no path reference, or with one that resolves, the result set is returned untouched,
        // so only unresolved paths get a new prefix matcher.
        if (ref == null || ref.resolveFile() != null) return resultSet;
        int prefixStart = ref.getPathRange().getStartOffset();
        // Both ends are relative to the element: the caret offset minus the element's start. For
        // example, with the element at 100, the path range starting at 2 and the caret at 107, the
        // prefix is the element text from 2 to 7.
        int prefixEnd = parameters.getOffset() - ref.getElement().getTextRange().getStartOffset();
        String prefix = new TextRange(prefixStart, prefixEnd).substring(ref.getElement().getText());
        // An empty prefix keeps the existing matcher.
        if (prefix.length() > 0) return resultSet.withPrefixMatcher(prefix);
        return resultSet;
    }

    public static final boolean isInProject(@NotNull CompletionParameters parameters) {
        Project project = parameters.getEditor().getProject();
        // When the editor has no project, the file is treated as outside any project.
        return (project != null) ? BashPsiUtil.isProjectFile(project, parameters.getOriginalFile()) : false;
    }

    public static final void runWithAutoPopupCheck(@NotNull CompletionParameters parameters, @NotNull Function1<? super Boolean, Unit> runnable) {
        // While IndexingMode is active, the callback runs through CompletionAutoPopupRunnable
        // under disallowTreeLoading, so no AST is loaded; otherwise it is invoked directly with a
        // flag.
        if (IndexingMode.INSTANCE.isActive()) {
            AstLoadingFilter.disallowTreeLoading((ThrowableRunnable)(new CompletionAutoPopupRunnable<RuntimeException>(parameters, runnable)));
        } else {
            // The flag is true only when includer completions are not disabled and either
            // completion was invoked explicitly or auto-popup includer completions are enabled in
            // ShellConfig.
            runnable.invoke(!ShellConfig.Companion.getInstance().includerCompletionsDisabled && (!parameters.isAutoPopup() || ShellConfig.Companion.getInstance().showAutopopupIncluderCompletions));
        }
    }

    public static final void processCompletionScope(@NotNull CompletionParameters parameters, @NotNull ResolveState state, @NotNull PsiScopeProcessor processor) {
        // The original command element goes to ScopeExcludingProcessor, and the declaration walk
        // starts at the completion position with no previous element.
        CommandElement originalCommandElement = ShellPsiUtil2.getOriginalCommand(parameters.getPosition());
        (new ScopeExcludingProcessor(originalCommandElement)).processDeclarations(processor, parameters.getPosition(), (PsiElement)null, state);
    }
}
