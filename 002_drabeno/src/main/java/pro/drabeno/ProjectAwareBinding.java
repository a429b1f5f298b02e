/*
 * Toggle binding for a HandlerResult. Setting a value casts the item and the Boolean, sets the
 * item's recursive flag and then refreshes the owner. getProject reports the owner's project.
 */
package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ProjectAwareBinding extends ToggleBase {
  final HandlerResult owner;

  ProjectAwareBinding(HandlerResult owner) {
    this.owner = owner;
  }

  @Override
  public void applyToggle(final ToggleItem flag, final boolean value) {
    flag.setRecursive(value);
    HandlerResult.refresh(owner);
  }

  @Override
  public Project getProject() {
    return HandlerResult.projectOf(owner);
  }

  public void setValue(Object item, Object value) {
    applyToggle((ToggleItem) item, (Boolean) value);
  }
}
