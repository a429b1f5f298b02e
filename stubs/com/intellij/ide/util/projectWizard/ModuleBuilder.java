// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.util.projectWizard;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Builds a module: its name and content folder; updaters set its roots up, listeners are told it exists. */
public abstract class ModuleBuilder extends ProjectBuilder {
    public abstract static class ModuleConfigurationUpdater {
        public abstract void update(Module module, ModifiableRootModel rootModel);
    }

    private final List<ModuleBuilderListener> listeners = new ArrayList<>();
    private final List<ModuleConfigurationUpdater> updaters = new ArrayList<>();
    private String name;
    private String contentEntryPath;

    public abstract ModuleType<?> getModuleType();

    public String getGroupName() {
        return getModuleType().getId();
    }

    public boolean isAvailable() {
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentEntryPath() {
        return contentEntryPath;
    }

    public void setContentEntryPath(String path) {
        this.contentEntryPath = path;
    }

    public void addListener(ModuleBuilderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModuleBuilderListener listener) {
        listeners.remove(listener);
    }

    public void addModuleConfigurationUpdater(ModuleConfigurationUpdater updater) {
        updaters.add(updater);
    }

    /** Adds the content folder to the module's roots. */
    protected ContentEntry doAddContentEntry(ModifiableRootModel rootModel) {
        return contentEntryPath == null ? null : rootModel.addContentEntry("file://" + contentEntryPath);
    }

    /** Creates the module in the project: its roots set up by the updaters, then the listeners told. */
    public ModifiableRootModel commitModule(Project project) {
        String moduleName = name;
        Module module = (Module) Proxy.newProxyInstance(Module.class.getClassLoader(), new Class<?>[]{Module.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getName", "toString" -> moduleName;
                    case "getProject" -> project;
                    case "hashCode" -> System.identityHashCode(proxy);
                    case "equals" -> proxy == args[0];
                    default -> throw new UnsupportedOperationException(method.getName());
                });
        ModifiableRootModel rootModel = new ModifiableRootModel(module);
        for (ModuleConfigurationUpdater updater : updaters) updater.update(module, rootModel);
        rootModel.commit();
        for (ModuleBuilderListener listener : listeners) listener.moduleCreated(module);
        return rootModel;
    }
}
