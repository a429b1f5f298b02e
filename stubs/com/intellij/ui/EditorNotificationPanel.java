// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;

/** The bar the host shows above a file's editor, with a text and links. */
public class EditorNotificationPanel extends JPanel {
    /** What a link of the bar does when it is clicked, and what its quick-fix form does. */
    public interface ActionHandler {
        void handlePanelActionClick(EditorNotificationPanel panel, HyperlinkEvent event);

        void handleQuickFixClick(Editor editor, PsiFile file);
    }
}
