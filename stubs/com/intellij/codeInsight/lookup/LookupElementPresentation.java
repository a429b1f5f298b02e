// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/** How a completion item is shown: its type text. */
public class LookupElementPresentation {
    private String typeText;

    public void setItemText(String itemText) {
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setIcon(Icon icon) {
    }

    public void setItemTextBold(boolean bold) {
    }
}
