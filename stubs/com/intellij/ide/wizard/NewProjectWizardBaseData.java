// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ide.wizard;

import com.intellij.openapi.observable.properties.GraphProperty;

import java.nio.file.Path;

/** The name and the location of the project the wizard creates, which its first step asks for. */
public interface NewProjectWizardBaseData {
    Companion Companion = new Companion();

    GraphProperty<String> getNameProperty();

    String getName();

    void setName(String name);

    GraphProperty<String> getPathProperty();

    String getPath();

    void setPath(String path);

    /** The project's folder: the location joined with the name. */
    default String getContentEntryPath() {
        return getProjectPath().toString();
    }

    default Path getProjectPath() {
        return Path.of(getPath(), getName());
    }

    final class Companion {
        private Companion() {
        }

        /** The base data of the wizard the step is in. */
        public NewProjectWizardBaseData getBaseData(NewProjectWizardStep step) {
            return step.getContext().getBaseData();
        }
    }
}
