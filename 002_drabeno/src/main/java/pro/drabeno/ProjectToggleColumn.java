/*
 * Toggle column bound to a SettingsPanel. applyToggle sets the item's recursive flag and then
 * notifies the panel of the change, and getProject delegates to that panel.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ProjectToggleColumn extends ToggleBase {
	final SettingsPanel panel;

	ProjectToggleColumn(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void applyToggle(ToggleItem item, boolean nv) {
		item.setRecursive(nv);
		SettingsPanel.fireSettingsChanged(this.panel);
	}

	/**
	 * Returns the {@link Project} of the settings panel.
	 */
	@Override
	public Project getProject() {
		return SettingsPanel.projectOf(this.panel);
	}
}
