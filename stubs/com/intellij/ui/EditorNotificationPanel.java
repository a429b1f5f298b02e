// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.ui;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;

/** The bar the host shows above a file's editor, with a text and links. */
public class EditorNotificationPanel extends JPanel {
    /** What a link of the bar does when it is clicked, and what its quick-fix form does. */
    public interface ActionHandler {
        void handlePanelActionClick(EditorNotificationPanel panel, HyperlinkEvent event);

        void handleQuickFixClick(Editor editor, PsiFile file);
    }

    private final JLabel text = new JLabel();

    public EditorNotificationPanel() {
        add(text);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public String getText() {
        return text.getText();
    }

    /** A link of the bar: a click hands the bar and the event to the handler. */
    public HyperlinkLabel createActionLabel(String text, ActionHandler handler) {
        HyperlinkLabel label = new HyperlinkLabel(text);
        label.addHyperlinkListener(event -> handler.handlePanelActionClick(this, event));
        add(label);
        return label;
    }
}
