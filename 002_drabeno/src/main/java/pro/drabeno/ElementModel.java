package pro.drabeno;

import java.util.List;

public interface ElementModel extends BashElementBase {
  List<BashFragment> getStatements();

  ShellNodeTypeOne getBlock();
}
