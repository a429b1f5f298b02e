// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

import java.util.ArrayList;
import java.util.List;

/** A module's roots while they are set up. */
public final class ModifiableRootModel {
    private final Module module;
    private final List<ContentEntry> contentEntries = new ArrayList<>();

    public ModifiableRootModel(Module module) {
        this.module = module;
    }

    public Module getModule() {
        return module;
    }

    public ContentEntry addContentEntry(String url) {
        ContentEntry entry = new ContentEntry(url);
        contentEntries.add(entry);
        return entry;
    }

    public List<ContentEntry> getContentEntries() {
        return contentEntries;
    }

    /** The roots set up become the module's. */
    public void commit() {
        ModuleRootManager.commit(this);
    }
}
