/*
 * Contract for annotation helpers that check file offsets and ranges and may adjust an annotation
 * builder; by default, decorate returns the builder unchanged.
 */
package pro.drabeno;

import com.intellij.lang.annotation.AnnotationBuilder;
import com.intellij.openapi.util.TextRange;

public interface ShellAnnotationSupport {
    Boolean checkOffset(long offsetInFile);

    Boolean evaluateRange(long offsetInFile, TextRange atRange);

    default AnnotationBuilder decorate(long offsetInFile, AnnotationBuilder annotationbuilder) {
        return annotationbuilder;
    }

    AnnotationSupportCompanion defaultHelper = AnnotationSupportCompanion.instance;
}
