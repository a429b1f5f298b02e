// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.actionSystem;

/** How an action shows: enabled, its text. */
public final class Presentation {
    private boolean enabled = true;
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text, boolean mayContainMnemonic) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnabledAndVisible(boolean enabledAndVisible) {
        enabled = enabledAndVisible;
    }
}
