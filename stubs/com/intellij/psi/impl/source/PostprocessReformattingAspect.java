// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.psi.impl.source;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;

/** Holds back the reformatting of changed PSI until a block of changes ends; this host reformats nothing afterwards. */
public final class PostprocessReformattingAspect {
    private static final PostprocessReformattingAspect INSTANCE = new PostprocessReformattingAspect();

    public static PostprocessReformattingAspect getInstance(Project project) {
        return INSTANCE;
    }

    public <T> T postponeFormattingInside(Computable<T> computable) {
        return computable.compute();
    }

    public void disablePostprocessFormattingInside(Runnable runnable) {
        runnable.run();
    }
}
