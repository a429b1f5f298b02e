package pro.drabeno;

import com.intellij.openapi.project.Project;

public final class ProjectAwareBinding extends ToggleBase {
  final ElementInfo owner;

  ProjectAwareBinding(ElementInfo owner) {
    this.owner = owner;
  }

  @Override
  public void applyFlag(final ToggleItem flag, final boolean value) {
    flag.setSelected(value);
    ElementInfo.refresh(owner);
  }

  @Override
  public Project getProject() {
    return ElementInfo.projectOf(owner);
  }

  public void setValue(Object item, Object value) {
    applyFlag((ToggleItem) item, (Boolean) value);
  }
}
