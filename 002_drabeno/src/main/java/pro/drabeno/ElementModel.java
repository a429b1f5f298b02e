/*
 * Declares access to an element's statement list and its block node.
 */
package pro.drabeno;

import java.util.List;

public interface ElementModel extends BashElementBase {
  List<ShellStatement> getStatements();

  ShellNodeTypeOne getBlock();
}
