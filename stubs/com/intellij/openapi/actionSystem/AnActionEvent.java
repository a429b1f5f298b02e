// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

import java.awt.event.InputEvent;

/** The event an action is performed on. */
public class AnActionEvent {
    private final InputEvent inputEvent;
    private final DataContext dataContext;
    private final String place;
    private final Presentation presentation;
    private final ActionManager actionManager;
    private final int modifiers;

    /**
     * The event built here has an empty place and a null action manager, whereas the platform's
     * getActionManager is declared never to return null.
     */
    public AnActionEvent(DataContext dataContext) {
        this(null, dataContext, "", new Presentation(), null, 0);
    }

    public AnActionEvent(InputEvent inputEvent, DataContext dataContext, String place, Presentation presentation,
                         ActionManager actionManager, int modifiers) {
        this.inputEvent = inputEvent;
        this.dataContext = dataContext;
        this.place = place;
        this.presentation = presentation;
        this.actionManager = actionManager;
        this.modifiers = modifiers;
    }

    public InputEvent getInputEvent() {
        return inputEvent;
    }

    public String getPlace() {
        return place;
    }

    public ActionManager getActionManager() {
        return actionManager;
    }

    public int getModifiers() {
        return modifiers;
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
