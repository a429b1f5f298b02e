package pro.drabeno;

import java.util.List;

public interface ShellModelView extends BashStatement {
   @Override
   List<ShellModelElement> getModelElements();

   @Override
   NamedValueHolder getValueHolder();
}
