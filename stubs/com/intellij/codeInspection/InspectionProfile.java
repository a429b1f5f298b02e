// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInspection;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

/** The inspection tools in force: here every local and global inspection registered for a language. */
public class InspectionProfile {
    /** The tool of that short name registered for the element's language, or null. */
    public InspectionProfileEntry getUnwrappedTool(String shortName, PsiElement element) {
        List<InspectionProfileEntry> tools = new ArrayList<>(new LanguageExtension<InspectionProfileEntry>("com.intellij.localInspection").allForLanguage(element.getLanguage()));
        tools.addAll(new LanguageExtension<InspectionProfileEntry>("com.intellij.globalInspection").allForLanguage(element.getLanguage()));
        for (InspectionProfileEntry tool : tools) {
            if (tool.getShortName().equals(shortName)) return tool;
        }
        return null;
    }
}
