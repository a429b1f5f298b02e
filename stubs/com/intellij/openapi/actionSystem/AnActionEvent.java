// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

/** The event an action is performed on. */
public class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation = new Presentation();

    public AnActionEvent(DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public Project getProject() {
        return dataContext.getData(CommonDataKeys.PROJECT);
    }

    public <T> T getData(DataKey<T> key) {
        return dataContext.getData(key);
    }

    public Presentation getPresentation() {
        return presentation;
    }
}
