/*
 * Base class for poly-variant references that resolve through the project's ResolveCache and wrap
 * each uncached resolution in an OpenTelemetry span named after the reference text. Subclasses
 * supply resolveInternal and their own equals and hashCode; resolve narrows the multi-result down
 * to a single element.
 */
package pro.drabeno.shell;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.ResolveCache;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;

import kotlin.jdk7.AutoCloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.TelemetryHub;

public abstract class BashPolyVariantReference implements PsiPolyVariantReference {

    @NotNull
    public static final ShellUtils defaultContext = new ShellUtils(null);

    @NotNull
    private final String text;

    public BashPolyVariantReference(@NotNull String text) {
        this.text = text;
    }

    @NotNull
    protected final String getText() {
        return text;
    }

    protected abstract ResolveResult[] resolveInternal(@NotNull PsiFile containingFile,
                                                       boolean incompleteCode);

    @Override
    public boolean isSoft() {
        return false;
    }

    @Override
    public abstract boolean equals(Object obj);

    public abstract int hashCode();

    @Nullable
    public PsiElement resolve() {
        var resolved = multiResolve(false);
        try{
            // Exactly one result yields its element; zero results or several candidates yield
            // null, so an ambiguous name does not resolve.
            return resolved.length == 1 ? resolved[0].getElement() : null;
        } catch (ShellException e) {
            throw e;
        }

    }

    public ResolveResult[] multiResolve(boolean incompleteCode) {
        ResolveCache cache;

        var containingFile = this.getElement().getContainingFile();

        try{
            // An invalid file skips the cache and falls through to an empty result rather than
            // resolving against deleted PSI.
            if(containingFile.isValid()) {

                // The cache calls resolver only when it holds no entry for this reference; passing
                // false turns off recursion guarding.
                return (cache = ResolveCache.getInstance(containingFile.getProject())).resolveWithCaching(this, resolver, false, incompleteCode, containingFile);
            }
        } catch (ShellException e) {
            throw e;
        }

        return new ResolveResult[0];
    }

    // Resolves inside a tracing span named after the reference text
    private static final ResolveCache.PolyVariantContextResolver<BashPolyVariantReference> resolver =
            (ref, containingFile, incompleteCode) -> {
                var tracing = TelemetryHub.INSTANCE.getTracer();
                var spanBuilder = tracing.spanBuilder(ref.text);

                Span span = spanBuilder.startSpan();

                try {
                    // makeCurrent makes the span the active context for any nested spans started
                    // during resolveInternal; closeFinally closes that scope even when resolution
                    // throws, keeping the original error primary and adding any close failure as
                    // suppressed.
                    final AutoCloseable closeable = (AutoCloseable) span.makeCurrent();
                    Throwable error = null;
                    try {
                        final Scope scope = (Scope) closeable;

                        return ref.resolveInternal(containingFile, incompleteCode);
                    } catch (Throwable e) {
                        error = e;
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(closeable, error);
                    }
                } catch (Throwable e) {
                    // Any failure is recorded on the span and rethrown unchanged; the finally
                    // block ends the span in every case, so it is never left open.
                    span.recordException(e);
                    throw e;
                } finally {
                    span.end();
                }
            };
}
