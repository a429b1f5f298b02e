// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

/** A named group of command-line parameters. */
public final class ParamsGroup {
    private final List<String> parameters = new ArrayList<>();

    public ParamsGroup(String id) {
    }

    public void addParameters(List<String> values) {
        parameters.addAll(values);
    }

    public List<String> getParameters() {
        return parameters;
    }
}
