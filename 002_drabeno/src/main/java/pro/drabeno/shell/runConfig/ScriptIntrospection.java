/*
 * Runs a command through a runtime's introspection support and turns the completed result into a
 * String using ScriptOutputLambda.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.execution.target.LanguageRuntimeType;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class ScriptIntrospection {
    /**
     * Execute a command within the introspectable
     */
    @NotNull
    public static final CompletableFuture<String> executeScriptAsync(@NotNull LanguageRuntimeType.Introspectable receiver, @NotNull List<String> command) {
        // The future is raw, so its element type is unchecked until the conversion function casts
        // the result.
        final CompletableFuture completableFuture = receiver.promiseExecuteScript(command);
        Function1 function = (Function1) ScriptOutputLambda.INSTANCE;
        // If the script future fails, thenApply skips the conversion and the returned future fails
        // with the same cause.
        return completableFuture.thenApply(value -> applyFunction(function, value));
    }

    /**
     * The cast fails with ClassCastException, failing the future, if ScriptOutputLambda returns
     * something other than a String.
     */
    private static final String applyFunction(Function1 function, Object p1) {
        return (String) function.invoke(p1);
    }
}
