// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.editor.actionSystem;

/** The editor actions' handlers by action id. The host registers no editor action of its own. */
public final class EditorActionManager {
    private static final EditorActionManager INSTANCE = new EditorActionManager();

    public static EditorActionManager getInstance() {
        return INSTANCE;
    }

    /** The handler of the action with this id: as no action is registered, one that changes nothing. */
    public EditorActionHandler getActionHandler(String actionId) {
        return new EditorActionHandler() {
        };
    }
}
