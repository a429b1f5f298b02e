// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configuration;

import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;

import java.util.LinkedHashMap;
import java.util.Map;

/** The environment variables of a run, shown as NAME=VALUE;NAME=VALUE, and whether the parent's are passed on. */
public class EnvironmentVariablesComponent extends LabeledComponent<TextFieldWithBrowseButton> {
    private boolean passParentEnvs = true;

    public EnvironmentVariablesComponent() {
        setComponent(new TextFieldWithBrowseButton());
        setText("Environment variables:");
        add(getLabel(), java.awt.BorderLayout.WEST);
    }

    public Map<String, String> getEnvs() {
        Map<String, String> envs = new LinkedHashMap<>();
        for (String pair : getComponent().getText().split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0) envs.put(pair.substring(0, equals).trim(), pair.substring(equals + 1));
        }
        return envs;
    }

    public void setEnvs(Map<String, String> envs) {
        StringBuilder text = new StringBuilder();
        envs.forEach((name, value) -> text.append(text.length() > 0 ? ";" : "").append(name).append('=').append(value));
        getComponent().setText(text.toString());
    }

    public boolean isPassParentEnvs() {
        return passParentEnvs;
    }

    public void setPassParentEnvs(boolean passParentEnvs) {
        this.passParentEnvs = passParentEnvs;
    }
}
