// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.execution;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;

/** A place in the project that something can be run from. */
public abstract class Location<E extends PsiElement> {
    public static final DataKey<Location<?>> DATA_KEY = DataKey.create("location");

    public abstract E getPsiElement();

    public abstract Project getProject();

    public VirtualFile getVirtualFile() {
        return PsiUtilCore.getVirtualFile(getPsiElement());
    }
}
