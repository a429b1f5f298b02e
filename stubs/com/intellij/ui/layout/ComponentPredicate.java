// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A condition on components' state, which tells its listeners each new value. */
public abstract class ComponentPredicate implements Function0<Boolean> {
    public abstract void addListener(Function1<? super Boolean, Unit> listener);
}
