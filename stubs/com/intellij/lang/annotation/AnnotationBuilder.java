// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.lang.annotation;

import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.util.TextRange;

/** Builds one annotation: its range, problem group and attributes, then create(). */
public interface AnnotationBuilder {
    AnnotationBuilder range(TextRange range);

    AnnotationBuilder problemGroup(ProblemGroup group);

    AnnotationBuilder textAttributes(TextAttributesKey key);

    AnnotationBuilder enforcedTextAttributes(TextAttributes attributes);

    /** How the annotation shows; the launcher prints no highlighting, so it keeps none. */
    default AnnotationBuilder highlightType(ProblemHighlightType type) {
        return this;
    }

    void create();
}
