package pro.drabeno;

import io.opentelemetry.context.Context;
import io.opentelemetry.context.Scope;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

/**
 * Coroutine context element that makes an OpenTelemetry {@link Context} current
 * on whichever thread the coroutine runs.
 */
class OpenTelemetryContextElement implements ThreadContextElement<Scope> {

    /**
     * Coroutine context key used to find this element.
     */
    static final CoroutineContext.Key<OpenTelemetryContextElement> KEY = new OpenTelemetryContextKey();

    private final Context context;

    OpenTelemetryContextElement(Context context) {
        this.context = context;
    }

    Context getOtelContext() {
        return context;
    }

    public CoroutineContext.Key<?> getKey() {
        return KEY;
    }

    /**
     * Makes the OTel context current on the thread the coroutine resumes on.
     * The returned {@link Scope} restores the previous context when closed.
     */
    @Override
    public Scope updateThreadContext(CoroutineContext coroutineContext) {
        return this.context.makeCurrent();
    }

    /**
     * Restores the thread's previous OTel context when the coroutine suspends.
     */
    @Override
    public void restoreThreadContext(CoroutineContext coroutineContext, Scope oldState) {
        oldState.close();
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }

    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return (R) CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return (E) CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
