// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

/** The parameters of a command line: plain ones, then the named groups in order. */
public final class ParametersList {
    private final List<String> parameters = new ArrayList<>();
    private final List<ParamsGroup> groups = new ArrayList<>();

    public void add(String parameter) {
        parameters.add(parameter);
    }

    public void addAll(List<String> values) {
        parameters.addAll(values);
    }

    public ParamsGroup addParamsGroup(String id) {
        ParamsGroup group = new ParamsGroup(id);
        groups.add(group);
        return group;
    }

    public void clearAll() {
        parameters.clear();
        groups.clear();
    }

    /** All parameters, the groups' included. */
    public List<String> getList() {
        List<String> all = new ArrayList<>(parameters);
        for (ParamsGroup group : groups) all.addAll(group.getParameters());
        return all;
    }
}
