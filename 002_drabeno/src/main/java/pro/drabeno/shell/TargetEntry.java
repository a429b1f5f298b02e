package pro.drabeno.shell;

/** One of the targets ShellTargetResolver finds for a configuration; the sources give it no members. */
public interface TargetEntry {
}
