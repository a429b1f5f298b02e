// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;

/** An item with a priority: the list shows higher priorities first. */
public final class PrioritizedLookupElement<T extends LookupElement> extends LookupElementDecorator<T> {
    private final double priority;

    private PrioritizedLookupElement(T delegate, double priority) {
        super(delegate);
        this.priority = priority;
    }

    public static LookupElement withPriority(LookupElement element, double priority) {
        return new PrioritizedLookupElement<>(element, priority);
    }

    public double getPriority() {
        return priority;
    }
}
