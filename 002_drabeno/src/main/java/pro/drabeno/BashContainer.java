/*
 * Accessor contract exposing a container's expansion, command, word list, redirection and child
 * node list.
 */
package pro.drabeno;

import java.util.List;

public interface BashContainer extends ChildrenHolder, Annotated {

    ShellStatement getExpansion();

    BashCommand getCommand();

    BashWordList getWordList();

    BashRedirection getRedirection();

    List<BashNode2> getNodes();
}
