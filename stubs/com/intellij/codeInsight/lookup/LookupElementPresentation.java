// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/** How a completion item is shown: its text, type text and icon. */
public class LookupElementPresentation {
    private String itemText;
    private String typeText;
    private Icon icon;
    private boolean bold;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setItemTextBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItemTextBold() {
        return bold;
    }
}
