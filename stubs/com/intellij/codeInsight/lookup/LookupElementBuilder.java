// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/** A completion item built from a lookup string, with the type text and icon shown beside it. */
public final class LookupElementBuilder extends LookupElement {
    private final String lookupString;
    private final String typeText;
    private final Icon icon;

    private LookupElementBuilder(String lookupString, String typeText, Icon icon) {
        this.lookupString = lookupString;
        this.typeText = typeText;
        this.icon = icon;
    }

    public static LookupElementBuilder create(String lookupString) {
        return new LookupElementBuilder(lookupString, null, null);
    }

    public LookupElementBuilder withTypeText(String typeText) {
        return new LookupElementBuilder(lookupString, typeText, icon);
    }

    public LookupElementBuilder withIcon(Icon icon) {
        return new LookupElementBuilder(lookupString, typeText, icon);
    }

    @Override
    public String getLookupString() {
        return lookupString;
    }

    public String getTypeText() {
        return typeText;
    }

    public Icon getIcon() {
        return icon;
    }
}
