/*
 * Helpers that connect Bash PSI elements to IntelliJ's inspection reference graph. findRefEntity
 * maps an element to the graph entity of its last leaf. addResolvedReferences resolves a reference
 * with resolveAll and links the owner to each resolved target in both directions. addSuppressions
 * gathers inspection ids from comments found while walking up the element's context chain. The
 * $default bridge fills in an always-true predicate when the caller omits one.
 */
package pro.drabeno;

import com.intellij.codeInspection.reference.RefElement;
import com.intellij.codeInspection.reference.RefElementImpl;
import com.intellij.codeInspection.reference.RefManagerImpl;
import com.intellij.codeInspection.reference.WritableRefElement;
import com.intellij.codeInspection.reference.WritableRefEntity;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.PsiWhiteSpace;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import pro.drabeno.shell.BashResolveResult;

public final class RefElementUtil {

    /**
     * Looks up the manager's reference for the element's last leaf, or for its containing file
     * when there is no leaf; it returns null for a null element or when the manager holds no
     * reference.
     */
    public static final WritableRefEntity findRefEntity(PsiElement psi, RefManagerImpl refManager) {
        PsiElement anchor = psi;
        if (anchor == null) {
            return null;
        }
        PsiElement lastLeaf = AstUtil.getLastLeaf(anchor, false);
        if (lastLeaf == null) {
            lastLeaf = anchor.getContainingFile();
        }
        PsiElement target = lastLeaf;
        if (target != null) {
            RefElement reference = refManager.getReference(target, true);
            if (reference != null) {
                return (WritableRefEntity)reference;
            }
        }
        return null;
    }

    /**
     * The single-target branch never yields null: a null resolve becomes an empty array, and a
     * found element becomes a one-element result array.
     */
    public static final ResolveResult[] resolveAll(PsiReference reference) {
        ResolveResult[] results;
        PsiElement single;
        if (reference instanceof PsiPolyVariantReference) {
            results = ((PsiPolyVariantReference)reference).multiResolve(false);
        } else {
            single = reference.resolve();
            ResolveResult[] singleResults = single != null ? PsiElementResolveResult.createResults(new PsiElement[] { single }) : null;
            ResolveResult[] fallback = singleResults;
            results = fallback != null ? fallback : new ResolveResult[0];
        }
        return results;
    }

    /**
     * Results that are not valid are skipped. Targets then pass through the predicate, called as
     * (reference source element, resolved element), before being linked.
     */
    public static final void addResolvedReferences(RefElementImpl owner, PsiReference reference, Function2<? super PsiElement, ? super PsiElement, Boolean> elementPredicate) {
        if (reference == null) {
            return;
        }
        ResolveResult[] resolvedResults = resolveAll(reference);
        for (ResolveResult element : resolvedResults) {
            if (!element.isValidResult()) continue;
            // An insertion-ordered set, so an element listed both as a declaration and as a
            // reference of a BashResolveResult is linked only once.
            Set<PsiElement> targets = new LinkedHashSet<>();
            if (element instanceof BashResolveResult) {
                CollectionsKt.addAll((Collection)targets, (Iterable)((BashResolveResult)element).getDeclarationElements());
                CollectionsKt.addAll((Collection)targets, (Iterable)((BashResolveResult)element).getReferenceElements());
            } else {
                targets.add(element.getElement());
            }
            for (PsiElement target : targets) {
                if (target == null) continue;
                // prefer the name identifier of named elements as the reference target
                PsiNameIdentifierOwner named = target instanceof PsiNameIdentifierOwner ? (PsiNameIdentifierOwner)target : null;
                PsiElement nameIdentifier = named != null ? named.getNameIdentifier() : null;
                PsiElement resolvedElement = nameIdentifier != null ? nameIdentifier : target;
                if (elementPredicate.invoke(reference.getElement(), resolvedElement)) {
                    RefElement refElement = owner.getRefManager().getReference(resolvedElement, true);
                    // Both directions are recorded only when the manager returns a writable
                    // element; any other result is left unlinked.
                    if (refElement instanceof WritableRefElement) {
                        owner.addOutReference(refElement);
                        ((WritableRefElement)refElement).addInReference((RefElement)owner);
                    }
                }
            }
        }
    }

    /**
     * Starts at the element and moves outward through getContext, scanning the whitespace and
     * comment siblings that precede each level, with a cancellation check at every level.
     */
    public static final void addSuppressions(RefElementImpl owner, PsiElement element) {
        PsiElement psiElement = element;
        if (psiElement == null) {
            return;
        }
        PsiElement next = psiElement;
        while (next != null) {
            ProgressManager.checkCanceled();
            // the built tree's suppression comments stand right above the element or a statement that holds it
            for (PsiElement prev = next.getPrevSibling(); prev instanceof PsiWhiteSpace || prev instanceof PsiComment; prev = prev.getPrevSibling()) {
                if (prev instanceof PsiComment) {
                    for (String inspectionId : BashInspectionSuppressor.suppressedIds(prev.getText())) {
                        owner.addSuppression(inspectionId);
                    }
                }
            }
            // The check comes after the sibling scan, so comments in front of the first
            // file-system item are still read before the walk ends; a null context ends it as
            // well.
            boolean shouldStop = next instanceof PsiFileSystemItem;
            if (shouldStop) {
                return;
            }
            next = next.getContext();
        }
    }

    /**
     * Default-argument bridge: bit 2 of n marks the predicate as omitted. For example, n = 2 swaps
     * in AlwaysTrueElementPredicate.INSTANCE, while n = 0 keeps the predicate that was passed.
     */
    public static void addResolvedReferences$default(RefElementImpl refElementImpl, PsiReference psiReference, Function2 function2, int n, Object object) {
        if ((n & 2) != 0) {
            function2 = (Function2)AlwaysTrueElementPredicate.INSTANCE;
        }
        RefElementUtil.addResolvedReferences(refElementImpl, psiReference, function2);
    }
}
