/*
 * Static helpers for shell code completion: choosing lookup icons, inspecting and adjusting
 * path-part references at the caret, deciding whether completion or the auto popup should run, and
 * walking the scope around the caret. hasTargetReference and applyReferencePrefix pick a reference
 * the same way: take the references of the position, fall back to those of its parent when there
 * are none, and keep the PathPartReference that starts earliest. checkAutoPopup reports its
 * decision through a callback; when a feature flag is on, it hands the check to
 * AstLoadingFilter.disallowTreeLoading instead of deciding directly.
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

import javax.swing.Icon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pro.drabeno.BashPsiUtil;
import pro.drabeno.SimpleCommandStatement;
import pro.drabeno.DrabeNoSettings;
import pro.drabeno.LookupIcons;
import pro.drabeno.ZshFunctionAlias;
import pro.drabeno.ShellNamedElement;

public final class CompletionHelper {

    /**
     * Icon precedence: a BatsResources found for the containing file wins over the element kind,
     * ShellNamedElement and ZshFunctionAlias get fixed lookup icons, and anything else falls back
     * to the element's own icon with flags 0.
     */
    public static final Icon getIconFor(PsiElement element) {
        PsiFile psiFile = element.getContainingFile();
        BatsResources batsResources = BatsResources.Companion.find(psiFile);
        if (batsResources != null) {
            return batsResources.getIcon();
        }
        if (element instanceof ShellNamedElement) {
            return LookupIcons.NAMED;
        }
        if (element instanceof ZshFunctionAlias) {
            return LookupIcons.ELEMENT;
        }
        return element.getIcon(0);
    }

    public static final boolean hasTargetReference(PsiElement element) {
        PsiReference psiReferenceArray[] = element.getReferences();

        if (psiReferenceArray.length == 0) {
            // do a second attempt with the parent elements reference
            psiReferenceArray = element.getParent().getReferences();
        }

        // the path reference which starts first in the element
        PathPartReference best = null;
        for (PsiReference reference : psiReferenceArray) {
            if (reference instanceof PathPartReference) {
                PathPartReference candidate = (PathPartReference) reference;
                // Keeps the candidate with the smallest start offset within its element; because
                // the comparison is strict, a tie keeps the reference that came first in the
                // array.
                if (best == null || best.getRangeInElement().getStartOffset() > candidate.getRangeInElement().getStartOffset()) {
                    best = candidate;
                }
            }
        }

        // True only when a path reference exists and resolves; having no path reference and having
        // an unresolved one both give false.
        return (best != null ? best.getTarget() : null) != null;
    }

    public static final CompletionResultSet applyReferencePrefix(CompletionParameters parameters, CompletionResultSet resultSet) {
        PsiReference psiReferenceArray[] = parameters.getPosition().getReferences();

        if (psiReferenceArray.length == 0) {
            // do a second attempt with the parent elements reference
            psiReferenceArray = parameters.getPosition().getParent().getReferences();
        }

        // the path reference which starts first in the element
        PathPartReference best = null;
        for (PsiReference reference : psiReferenceArray) {
            if (reference instanceof PathPartReference) {
                PathPartReference candidate = (PathPartReference) reference;
                if (best == null || best.getRangeInElement().getStartOffset() > candidate.getRangeInElement().getStartOffset()) {
                    best = candidate;
                }
            }
        }

        // Only an unresolved path reference changes the prefix; a resolved one, or none at all,
        // returns the result set unchanged.
        if (best != null && best.getTarget() == null) {
            // reference broken should offer completion since we could replace the range

            int rangeElementStartOffset = best.getRange().getStartOffset();
            // Caret offset relative to the reference's element. With the element at 100 and the caret
            // at 107 this is 7, so the prefix is the element text from the reference start up to
            // character 7.
            int caretRangeStartOffset = parameters.getOffset() - best.getElement().getTextRange().getStartOffset();

            // TextRange requires start not greater than end, so the caret must not lie before the
            // reference start. With a reference start of 2 and a caret offset of 7, the prefix is
            // element characters 2 to 7, five characters.
            TextRange replaceRange = new TextRange(rangeElementStartOffset, caretRangeStartOffset);
            String prefix = replaceRange.substring(best.getElement().getText());

            // An empty prefix, with the caret right at the reference start, leaves the existing
            // prefix matcher in place.
            if (prefix.length() > 0) {
                resultSet = resultSet.withPrefixMatcher(prefix);
            }
        }
        return resultSet;
    }

    /**
     * True only when the editor has a project and ShellPsiUtils.isOutsideProjectContent is true
     * for the original file; without a project the result is false.
     */
    public static final boolean isCompletionAllowed(CompletionParameters $this$isCompletionAllowed) {
        Project project = $this$isCompletionAllowed.getEditor().getProject();
        return project != null ? ShellPsiUtils.isOutsideProjectContent(project, $this$isCompletionAllowed.getOriginalFile()) : false;
    }

    public static final void checkAutoPopup(final CompletionParameters parameters, final Function1<? super Boolean, Unit> callback) {

        // With the flag set, the decision is left to AutoPopupCheckRunnable run under
        // disallowTreeLoading, and the settings checks below are skipped.
        if (FeatureFlags.INSTANCE.shouldDisallowTreeLoading()) {

            AstLoadingFilter.disallowTreeLoading(new AutoPopupCheckRunnable<RuntimeException>(parameters, callback));

            return;

        }

        boolean invoke;

        // Disabled settings suppress completion entirely; an auto popup follows its own setting,
        // and an explicit invocation that is not disabled always proceeds.
        if (DrabeNoSettings.Companion.getInstance().disabled) {
            invoke = false;
        } else if (parameters.isAutoPopup()) {
            invoke = DrabeNoSettings.Companion.getInstance().showAutopopupIncluderCompletions;
        } else {
            invoke = true;
        }

        callback.invoke(invoke);

    }


    /**
     * Anchors the walk on the statement enclosing the caret so that elements inside it are
     * excluded; if findStatement yields null, AncestorExcludingProcessor excludes nothing.
     */
    public static final void processCompletionScope(CompletionParameters parameters, ResolveState state, PsiScopeProcessor processor) {
        SimpleCommandStatement statement = BashPsiUtil.findStatement(parameters.getPosition());
        AncestorExcludingProcessor ancestorProcessor = new AncestorExcludingProcessor(statement);
        ancestorProcessor.walk(processor, parameters.getPosition(), null, state);
    }


}
