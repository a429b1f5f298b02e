// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui.dsl.builder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A form that steps add rows to. */
public interface Panel {
    /** A group under a title that folds away: {@code init} builds its rows, indented where {@code indent} says. */
    CollapsibleRow collapsibleGroup(String title, boolean indent, Function1<? super Panel, Unit> init);
}
