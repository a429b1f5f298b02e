/*
 * Tree node type that also exposes a ShellScriptElements settings object.
 */
package pro.drabeno;

public interface CodeStyleProvider extends BashTreeNode {

    public abstract ShellScriptElements getSettings();
}
