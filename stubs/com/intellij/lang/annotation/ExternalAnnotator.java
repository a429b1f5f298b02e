// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

import com.intellij.psi.PsiFile;

/**
 * An annotator that runs an outside tool: the host collects its input from the file, runs doAnnotate away from the
 * editor, then hands the result to apply with the file's annotation holder.
 */
public abstract class ExternalAnnotator<InitialInfoType, AnnotationResultType> {
    public InitialInfoType collectInformation(PsiFile file) {
        return null;
    }

    public AnnotationResultType doAnnotate(InitialInfoType collectedInfo) {
        return null;
    }

    public void apply(PsiFile file, AnnotationResultType annotationResult, AnnotationHolder holder) {
    }
}
