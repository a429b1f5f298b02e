// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.profile.codeInspection;

import com.intellij.codeInspection.InspectionProfile;
import com.intellij.openapi.project.Project;

/** A project's inspection profiles: the stand-in has one, every registered tool. */
public class InspectionProjectProfileManager {
    private static final InspectionProjectProfileManager INSTANCE = new InspectionProjectProfileManager();
    private final InspectionProfile profile = new InspectionProfile();

    public static InspectionProjectProfileManager getInstance(Project project) {
        return INSTANCE;
    }

    public InspectionProfile getCurrentProfile() {
        return profile;
    }
}
