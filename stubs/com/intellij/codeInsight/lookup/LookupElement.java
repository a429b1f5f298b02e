// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.psi.PsiElement;

import java.util.Set;

/** An item of a completion list. */
public abstract class LookupElement {
    public abstract String getLookupString();

    public Set<String> getAllLookupStrings() {
        return Set.of(getLookupString());
    }

    public Object getObject() {
        return this;
    }

    public PsiElement getPsiElement() {
        Object object = getObject();
        return object instanceof PsiElement element ? element : null;
    }

    /** Fills the presentation the list shows: by default the lookup string alone. */
    public void renderElement(LookupElementPresentation presentation) {
        presentation.setItemText(getLookupString());
    }

    /** Called once the lookup string stands in the document. */
    public void handleInsert(InsertionContext context) {
    }
}
