/*
 * Base for Bash references that resolve through the platform ResolveCache, wrapping each uncached
 * resolution in a tracing span named after the reference. multiResolve hands the static resolver
 * to the cache. On a miss the cache calls resolveTraced, then resolveInSpan, then the subclass's
 * resolveInternal, and resolve narrows the result list to a single element.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;

import io.opentelemetry.api.trace.Span;

import pro.drabeno.SpanTracingKt;
import pro.drabeno.TracerHolder;

public abstract class BashPolyVariantReference implements PsiPolyVariantReference {

    public static final BashPolyVariantReferenceCompanion Companion = new BashPolyVariantReferenceCompanion(null);
    /**
     * One resolver instance shared by all references; it only forwards to resolveTraced.
     */
    private static final ResolveCache.PolyVariantContextResolver<BashPolyVariantReference> RESOLVER =
            (ref, containingFile, incompleteCode) -> resolveTraced(ref, containingFile, incompleteCode);
    private final String referenceName;

    @Override
    public PsiElement resolve() {
        ResolveResult[] results = multiResolve(false);
        return results.length == 1 ? results[0].getElement() : null;
    }

    protected final String getReferenceName() {
        return referenceName;
    }

    @Override
    public ResolveResult[] multiResolve(boolean incompleteCode) {
        var file = getElement().getContainingFile();
        // A file that is no longer valid yields an empty array without touching the cache.
        if (!file.isValid()) return new ResolveResult[0];
        var resolveCache = ResolveCache.getInstance(file.getProject());
        // Recursion prevention is off, and results are cached per reference. As a result, the
        // subclasses' equals and hashCode decide which references share a cached answer.
        return resolveCache.resolveWithCaching(this, RESOLVER, false, incompleteCode, file);
    }

    private static ResolveResult[] resolveTraced(BashPolyVariantReference reference, PsiFile containingFile, boolean incompleteCode) {
        var span = TracerHolder.INSTANCE.spanBuilder(reference.referenceName).startSpan();
        return (ResolveResult[]) SpanTracingKt.useSpan(span, null, activeSpan -> resolveInSpan(reference, containingFile, incompleteCode, (Span) activeSpan), 1, null);
    }

    public boolean isSoft() {
        return false;
    }

    public BashPolyVariantReference(String referenceName) {
        this.referenceName = referenceName;
    }

    protected abstract ResolveResult[] resolveInternal(PsiFile file, boolean incompleteCode);

    private static ResolveResult[] resolveInSpan(BashPolyVariantReference reference, PsiFile containingFile, boolean incompleteCode, Span span) {


        return reference.resolveInternal(containingFile, incompleteCode);
    }

    @Override
    public abstract boolean equals(Object p0);

    @Override
    public abstract int hashCode();
}
