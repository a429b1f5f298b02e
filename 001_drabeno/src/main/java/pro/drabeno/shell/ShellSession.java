/*
 * Contract for a closeable shell run session: it exposes run settings, an argument context and an
 * identifier, holds a replaceable working-path state, and launches coroutine blocks.
 */
package pro.drabeno.shell;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface ShellSession extends AutoCloseable {
   @NotNull
   BatsRunSettings getRuntime();

   @NotNull
   ShellArgument getContext();

   @NotNull
   WorkingPathProvider getState();

   void setState(@NotNull WorkingPathProvider state);

   void launch(@NotNull Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block);

   @NotNull
   String getId();
}
