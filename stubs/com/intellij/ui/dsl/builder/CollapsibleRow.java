// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.dsl.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A row of a panel that shows or hides its group, telling its listeners each new state. */
public interface CollapsibleRow {
    void setExpanded(boolean expanded);

    void addExpandedListener(Function1<? super Boolean, Unit> listener);
}
