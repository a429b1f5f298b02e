/*
 * BashElement that exposes a word node, its groups, a parameter expansion and a child pattern.
 */
package pro.drabeno;

import java.util.List;

public interface Command extends BashElement {
    ShellNode getWordNode();

    List<ChildrenHolder> getGroups();

    ShellParameterExpansion getCharNode();

    ShellScriptElements getChildPattern();
}
