package pro.drabeno;

import java.util.List;

public interface ShellModelView extends BashStatement, ChildrenHolder {
   @Override
   List<ShellModelElement> getModelElements();

   @Override
   NamedValueHolder getValueHolder();
}
