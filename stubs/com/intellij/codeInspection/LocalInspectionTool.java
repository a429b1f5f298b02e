// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

/** An inspection run per file: the host builds its visitor and walks the file's tree with it. */
public abstract class LocalInspectionTool extends InspectionProfileEntry {
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) {
        return PsiElementVisitor.EMPTY_VISITOR;
    }

    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly, LocalInspectionToolSession session) {
        return buildVisitor(holder, isOnTheFly);
    }

    /** The id that suppressions name: the class name less "Inspection". */
    public String getShortName() {
        String name = getClass().getSimpleName();
        return name.endsWith("Inspection") ? name.substring(0, name.length() - "Inspection".length()) : name;
    }
}
