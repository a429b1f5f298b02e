/*
 * Makes smart backspace always use INDENT mode, whatever mode the default logic computed.
 */
package pro.drabeno;

import com.intellij.codeInsight.editorActions.BackspaceModeOverride;
import com.intellij.codeInsight.editorActions.SmartBackspaceMode;

public final class IndentBackspaceOverride extends BackspaceModeOverride {
    public SmartBackspaceMode getBackspaceMode(SmartBackspaceMode defaultLogicResult) {
        return SmartBackspaceMode.INDENT;
    }
}
