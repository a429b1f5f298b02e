/*
 * Pipeline element that exposes statement bodies and one BashCommand condition.
 */
package pro.drabeno;

import java.util.List;

public interface ShellVariableOwner extends ShellPipelineElement {

    List<ShellStatement> getBodies();

    BashCommand getCondition();
}
