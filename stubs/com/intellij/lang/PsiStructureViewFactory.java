// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.psi.PsiFile;

/** Makes a language's structure view builder, registered under {@code com.intellij.lang.psiStructureViewFactory}. */
public interface PsiStructureViewFactory {
    StructureViewBuilder getStructureViewBuilder(PsiFile psiFile);
}
