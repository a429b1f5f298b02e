// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.xdebugger.frame;

import java.util.ArrayList;
import java.util.List;

/** Named child values, and groups shown above them. */
public class XValueChildrenList {
    public static final XValueChildrenList EMPTY = new XValueChildrenList(0);
    private final List<String> names = new ArrayList<>();
    private final List<XValue> values = new ArrayList<>();
    private final List<XValueGroup> topGroups = new ArrayList<>();

    public XValueChildrenList(int initialCapacity) {
    }

    public static XValueChildrenList singleton(XNamedValue value) {
        XValueChildrenList list = new XValueChildrenList(1);
        list.add(value.getName(), value);
        return list;
    }

    public static XValueChildrenList topGroups(List<? extends XValueGroup> groups) {
        XValueChildrenList list = new XValueChildrenList(0);
        list.topGroups.addAll(groups);
        return list;
    }

    public void add(String name, XValue value) {
        names.add(name);
        values.add(value);
    }

    public int size() {
        return names.size();
    }

    public String getName(int i) {
        return names.get(i);
    }

    public XValue getValue(int i) {
        return values.get(i);
    }

    public List<XValueGroup> getTopGroups() {
        return topGroups;
    }
}
