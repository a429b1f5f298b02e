package pro.drabeno;

/**
 * A word leaf of the shell PSI: the element a ShellTreeVisitor visits through visitWord.
 */
public interface ShellWord extends BashElement {
}
