// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.usages.impl.rules;

import java.util.function.Supplier;

/** The type of a usage, under which the usages view groups it; its name is its text. */
public final class UsageType {
    public static final UsageType READ = new UsageType(() -> "Value read");
    public static final UsageType WRITE = new UsageType(() -> "Value write");
    public static final UsageType UNCLASSIFIED = new UsageType(() -> "Unclassified usage");

    private final Supplier<String> name;

    public UsageType(Supplier<String> name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name.get();
    }
}
