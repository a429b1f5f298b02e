// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.analysis.AnalysisScope;
import com.intellij.codeInspection.reference.RefEntity;

import org.jdom.Element;

/** An inspection run over the reference graph of a scope: the host hands it every node of the graph. */
public abstract class GlobalInspectionTool extends InspectionProfileEntry {
    public CommonProblemDescriptor[] checkElement(RefEntity refEntity, AnalysisScope scope, InspectionManager manager,
                                                  GlobalInspectionContext context, ProblemDescriptionsProcessor processor) {
        return null;
    }

    /** The tool that checks one file at a time while it is edited, or null. */
    public LocalInspectionTool getSharedLocalInspectionTool() {
        return null;
    }

    /** Stores the tool's options under the node (the core jar's JDOM makes no elements: nothing is stored here). */
    public void writeSettings(Element node) {
    }

    /** The id that suppressions name: the class name less "Inspection". */
    public String getShortName() {
        String name = getClass().getSimpleName();
        return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
    }
}
