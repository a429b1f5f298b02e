package pro.drabeno.shell;

/**
 * What a run configuration's parameters and a command resolve to (ShellRunConfigFactory makes one). The sources give it
 * no member that a built class reads: the left-out ShellPathAware, a path that is one, reads its getPath.
 */
public interface ResolvedTarget {
}
