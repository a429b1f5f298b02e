// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.function.Supplier;

import javax.swing.Icon;

/** A gutter marker: the element and range it marks, its tooltip and alignment. */
public class LineMarkerInfo<T extends PsiElement> {
    private final T element;
    private final TextRange range;
    private final com.intellij.util.Function<? super T, String> tooltipProvider;
    private final GutterIconRenderer.Alignment alignment;
    private final Supplier<String> accessibleNameProvider;

    public LineMarkerInfo(T element, TextRange range, Icon icon, com.intellij.util.Function<? super T, String> tooltipProvider,
                          Object navHandler, GutterIconRenderer.Alignment alignment, Supplier<String> accessibleNameProvider) {
        this.element = element;
        this.range = range;
        this.tooltipProvider = tooltipProvider;
        this.alignment = alignment;
        this.accessibleNameProvider = accessibleNameProvider;
    }

    public T getElement() {
        return element;
    }

    public TextRange getRange() {
        return range;
    }

    public String getLineMarkerTooltip() {
        return tooltipProvider == null ? null : tooltipProvider.fun(element);
    }

    public GutterIconRenderer.Alignment getAlignment() {
        return alignment;
    }

    /** The gutter icon of a marker, made from its info. */
    public static class LineMarkerGutterIconRenderer<T extends PsiElement> extends GutterIconRenderer {
        public LineMarkerGutterIconRenderer(LineMarkerInfo<T> info) {
        }
    }
}
