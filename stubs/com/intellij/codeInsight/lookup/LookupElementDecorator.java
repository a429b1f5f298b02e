// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;

import java.util.Set;

/** An item that shows and inserts as another one does. */
public abstract class LookupElementDecorator<T extends LookupElement> extends LookupElement {
    private final T delegate;

    protected LookupElementDecorator(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getLookupString() {
        return delegate.getLookupString();
    }

    @Override
    public Set<String> getAllLookupStrings() {
        return delegate.getAllLookupStrings();
    }

    @Override
    public Object getObject() {
        return delegate.getObject();
    }

    @Override
    public void renderElement(LookupElementPresentation presentation) {
        delegate.renderElement(presentation);
    }

    @Override
    public void handleInsert(InsertionContext context) {
        delegate.handleInsert(context);
    }
}
