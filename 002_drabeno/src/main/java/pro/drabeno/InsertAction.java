/*
 * Toolbar action that asks an InterpreterTablePanel to insert a row. It is triggered by clicking
 * or by the standard Insert shortcut.
 */
package pro.drabeno;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonShortcuts;
import com.intellij.openapi.project.DumbAware;

import java.util.function.Supplier;

import javax.swing.Icon;

public final class InsertAction extends AnAction implements DumbAware {

	final InterpreterTablePanel runExtensions;

	InsertAction(final InterpreterTablePanel action, final Supplier<String> text, final Supplier<String> description, final Icon icon) {
		super(text, description, icon);
		runExtensions = action;
		// The shortcut is bound to the panel's own component, so it fires only while that
		// component has focus.
		registerCustomShortcutSet(CommonShortcuts.INSERT, InterpreterTablePanel.getShortcutComponent(runExtensions));
	}

	@Override
	public void actionPerformed(final AnActionEvent event) {
		InterpreterTablePanel.insert(runExtensions);
	}

}
