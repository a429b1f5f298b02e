// Stands in for the Grazie plug-in class of the same name, which no registry serves; only the members the plug-in uses.
package com.intellij.grazie.text;

import com.intellij.psi.PsiElement;

import java.util.function.Predicate;

/** Describes how the text of PSI elements is taken for checking; no text extractor here reads it, so it keeps nothing. */
public final class TextContentBuilder {
    /** Takes every element's text as it stands. */
    public static final TextContentBuilder FromPsi = new TextContentBuilder();

    private TextContentBuilder() {
    }

    /** A builder that also leaves out the elements the condition accepts. */
    public TextContentBuilder excluding(Predicate<PsiElement> condition) {
        return this;
    }

    /** A builder that also drops these chars where they indent a line. */
    public TextContentBuilder removingIndents(String chars) {
        return this;
    }
}
