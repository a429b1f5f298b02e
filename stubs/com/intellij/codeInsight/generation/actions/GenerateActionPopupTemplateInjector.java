// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.generation.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;

/** A generate action that offers an action to edit its template in the Generate popup. */
public interface GenerateActionPopupTemplateInjector {
    AnAction createEditTemplateAction(DataContext dataContext);
}
