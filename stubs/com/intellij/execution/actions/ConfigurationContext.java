// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution.actions;

import com.intellij.execution.Location;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Where the user asks to run something: a location, and the data around it. */
public class ConfigurationContext {
    private final Location<?> location;
    private final DataContext dataContext;

    public ConfigurationContext(Location<?> location, DataContext dataContext) {
        this.location = location;
        this.dataContext = dataContext;
    }

    /** The context of the data around an action: its location. */
    public static ConfigurationContext getFromContext(DataContext dataContext, String place) {
        return new ConfigurationContext(dataContext.getData(Location.DATA_KEY), dataContext);
    }

    /** The configuration that the registered producers make here; where several do, one replaces another as its producer says. */
    public RunnerAndConfigurationSettings getConfiguration() {
        if (location == null) return null;
        ConfigurationFromContext chosen = null;
        for (Object extension : ExtensionPointName.create("com.intellij.runConfigurationProducer").getExtensionList()) {
            LazyRunConfigurationProducer<?> producer = (LazyRunConfigurationProducer<?>) extension;
            ConfigurationFromContext made = producer.createConfigurationFromContext(this);
            if (made != null && (chosen == null || producer.shouldReplace(made, chosen))) chosen = made;
        }
        return chosen == null ? null : RunManager.getInstance(getProject()).createConfiguration(chosen.getConfiguration(), null);
    }

    public Location<?> getLocation() {
        return location;
    }

    public PsiElement getPsiLocation() {
        return location == null ? null : location.getPsiElement();
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public Project getProject() {
        return location.getProject();
    }
}
