/*
 * Both a BashElement and an ElementModel, it lists its statements.
 */
package pro.drabeno;

import java.util.List;

public interface ShellNodeTypeTwo extends BashElement, ElementModel {

    List<ShellStatement> getStatements();
}
