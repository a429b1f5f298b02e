/*
 * Coroutine context element that carries an OpenTelemetry Context and makes it current on
 * whichever thread a coroutine resumes on. updateThreadContext activates it and returns the
 * resulting Scope. The coroutine machinery later passes that Scope to restoreThreadContext, which
 * closes it and brings back the previously current context. The remaining methods delegate to
 * Kotlin's default element behaviour.
 */
package pro.drabeno;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.Scope;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

class OpenTelemetryContextElement implements ThreadContextElement<Scope> {
    /**
     * All instances share this key, so adding a second element to a coroutine context replaces the
     * first.
     */
    static final CoroutineContext.Key<OpenTelemetryContextElement> KEY = new ShellContextKey();
    private final Context context;

    OpenTelemetryContextElement(Context context) {
        this.context = context;
    }

    Context getContext() {
        return this.context;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    @Override
    public Scope updateThreadContext(CoroutineContext context) {
        // The returned Scope is handed back as oldState when the coroutine leaves this thread.
        return this.context.makeCurrent();
    }

    @Override
    public void restoreThreadContext(CoroutineContext coroutineContext, Scope oldState) {
        // Closing the scope restores whatever context was current before updateThreadContext ran.
        oldState.close();
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }

    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
