/*
 * Supplies the popup editor for an expandable language text field. Each time a popup editor is
 * created, a new LanguageTextField is built in the panel's language and project, seeded with the
 * dominant content. The panel then configures it and records it as its expanded field before it is
 * returned.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.openapi.project.Project;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.ExpandableEditorSupport;
import com.intellij.ui.LanguageTextField;

public final class PopupEditorSupport extends ExpandableEditorSupport {
  private final ExpandableLanguageTextPanel panel;
  private final Project project;
  PopupEditorSupport(ExpandableLanguageTextPanel panel, Project project, LanguageTextField editor) {
    super(editor);
    this.panel = panel;
    this.project = project;
  }

  @Override
    protected EditorTextField createPopupEditor(EditorTextField editor, String dominantContent) {
    var popupEditor = new LanguageTextField(ExpandableLanguageTextPanel.getLanguage(panel), project, dominantContent);
    ExpandableLanguageTextPanel.setupField(panel, popupEditor);
    ExpandableLanguageTextPanel.setExpandedField(panel, popupEditor);
    return popupEditor;
  }
}
