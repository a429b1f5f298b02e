// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The roots of a module, as its builder set them up. */
public final class ModuleRootManager {
    private static final Map<Module, ModuleRootManager> MANAGERS = new WeakHashMap<>();
    private final ModifiableRootModel model;

    private ModuleRootManager(ModifiableRootModel model) {
        this.model = model;
    }

    public static synchronized ModuleRootManager getInstance(Module module) {
        return MANAGERS.get(module);
    }

    /** Makes the model's roots the module's. */
    static synchronized void commit(ModifiableRootModel model) {
        MANAGERS.put(model.getModule(), new ModuleRootManager(model));
    }

    public ContentEntry[] getContentEntries() {
        List<ContentEntry> entries = model.getContentEntries();
        return entries.toArray(new ContentEntry[0]);
    }
}
