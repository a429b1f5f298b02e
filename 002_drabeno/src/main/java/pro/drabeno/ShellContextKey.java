/*
 * Coroutine context key for OpenTelemetryContextElement entries in a CoroutineContext.
 */
package pro.drabeno;

import kotlin.coroutines.CoroutineContext;

class ShellContextKey
    implements CoroutineContext.Key<OpenTelemetryContextElement> {}
