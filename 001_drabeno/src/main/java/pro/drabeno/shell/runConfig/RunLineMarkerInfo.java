/*
 * Line marker that places the test-state run icon, right-aligned, on a given element and text
 * range, and carries an action group that its gutter renderer offers as the icon's popup menu. The
 * marker is not shown in diff editors.
 */
package pro.drabeno.shell.runConfig;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.editor.markup.MarkupEditorFilter;
import com.intellij.openapi.editor.markup.MarkupEditorFilterFactory;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

final class RunLineMarkerInfo extends LineMarkerInfo<PsiElement> {

    private final ActionGroup popupActions;

    public RunLineMarkerInfo(PsiElement element,
                             TextRange range,
                             ActionGroup popupActions) {

        // No tooltip provider or navigation handler is passed here; the tooltip comes from the
        // renderer, and the accessible name is empty.
        super(element, range, AllIcons.RunConfigurations.TestState.Run, null,
                null, GutterIconRenderer.Alignment.RIGHT, RunLineMarkerInfo::emptyAccessibleName);
        this.popupActions = popupActions;

    }


    public GutterIconRenderer createGutterRenderer() {

        // A new renderer on each call, sharing this marker's action group.
        return new RunLineMarkerGutterRenderer((LineMarkerInfo<PsiElement>) this, this.popupActions);
    }

    public MarkupEditorFilter getEditorFilter() {
        return MarkupEditorFilterFactory.createIsNotDiffFilter();
    }

    private static final String emptyAccessibleName() {
        return "";
    }
}
