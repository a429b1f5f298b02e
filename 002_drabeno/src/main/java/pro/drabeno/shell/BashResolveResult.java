/*
 * Holds the outcome of a resolve as two lists of file-and-offset locations, declarations and
 * references, and turns them into PSI elements on demand through ResolveState2.resolveElement.
 * Nothing is resolved when the object is built, so each getter resolves again on every call.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public class BashResolveResult implements ResolveResult {

    private final List<TargetLocation> declarations;
    private final List<TargetLocation> references;

    /**
     * The lists are stored as passed, not copied, so later changes made to them by the caller show
     * through the getters.
     */
    public BashResolveResult(List<TargetLocation> declarations, List<TargetLocation> references) {
        this.declarations = declarations;
        this.references = references;
    }

    public List<TargetLocation> getReferences() {
        return this.references;
    }

    @Override
    public @Nullable PsiElement getElement() {
        // Resolves only when there is exactly one declaration; with none or several, null is
        // returned.
        TargetLocation t = CollectionsKt.singleOrNull(declarations);
        if (t != null) {
            return ResolveState2.resolveElement(t.getFile(), t.getOffset(), false);
        }
        return null;
    }

    public List<PsiElement> getDeclarationElements() {
        List<PsiElement> result = new ArrayList<>();

        // Locations that resolve to null are dropped, so the result can be shorter than the list
        // but keeps its order.
        for (TargetLocation t : declarations) {
            PsiElement e = ResolveState2.resolveElement(t.getFile(), t.getOffset(), false);
            if (e != null) {
                result.add(e);
            }
        }

        return result;
    }

    public PsiElement getSingleReference() {
        TargetLocation t = CollectionsKt.singleOrNull(references);
        if (t != null) {
            return ResolveState2.resolveElement(t.getFile(), t.getOffset(), false);
        }
        return null;
    }

    public List<PsiElement> getReferenceElements() {
        List<PsiElement> result = new ArrayList<>();

        for (TargetLocation t : references) {
            PsiElement e = ResolveState2.resolveElement(t.getFile(), t.getOffset(), false);
            if (e != null) {
                result.add(e);
            }
        }

        return result;
    }

    @Override
    public boolean isValidResult() {
        // Reports valid even when both lists are empty.
        return true;
    }
}
