/*
 * Lets the debugger edit a variable. The editor opens with the variable's current value, and a
 * submitted expression is handed to the owning DebugProcess's task runner as a ShellModifier task
 * that receives this modifier, the expression and the callback.
 */
package pro.drabeno.shell;

import com.intellij.xdebugger.XExpression;
import com.intellij.xdebugger.frame.XValueModifier;

import kotlin.jvm.functions.Function2;

public final class ValueEditorModifier extends XValueModifier {

	private final DebugProcess owner;
	private final DebugVariable valueData;

	public ValueEditorModifier(DebugProcess owner, DebugVariable valueData) {
		this.owner = owner;
		this.valueData = valueData;
	}

	public String getInitialValueEditorText() {
		String text = this.valueData.getValue();
		if (text == null) {
			// A null value opens the editor empty instead of failing.
			text = "";
		}

		return text;
	}

	public void setValue(XExpression expression, XModificationCallback callback) {
		// The change is not applied here; the launched task carries the callback to report the
		// outcome.
		this.owner.getTaskRunner().launch((Function2) new ShellModifier(this, expression, callback, null));
	}

	public static final DebugProcess getOwner(ValueEditorModifier modifier) {
		return modifier.owner;
	}

	public static final DebugVariable getValueData(ValueEditorModifier modifier) {
		return modifier.valueData;
	}
}
