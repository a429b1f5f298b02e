// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

/** Takes the annotations an annotator makes on a file. */
public interface AnnotationHolder {
    AnnotationBuilder newAnnotation(HighlightSeverity severity, String message);

    /** An annotation with no message. */
    default AnnotationBuilder newSilentAnnotation(HighlightSeverity severity) {
        return newAnnotation(severity, null);
    }

    AnnotationSession getCurrentAnnotationSession();
}
