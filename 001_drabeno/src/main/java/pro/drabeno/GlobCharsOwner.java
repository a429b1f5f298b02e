/*
 * An interface of a BashElement that exposes eight typed child lists, each returning elements of a
 * different type.
 */
package pro.drabeno;

import java.util.List;

public interface GlobCharsOwner extends BashElement {

    List<ShellNode> getNumbers();

    List<ChildrenHolder> getCharacters();

    List<ShellModel> getStrings();

    List<Command> getIdentifiers();

    List<ExpansionNode> getCharClasses();

    List<BashContainer2> getCharRanges();

    List<ShellParameterExpansion> getVariables();

    List<ShellScriptElements> getWords();
}
