package pro.drabeno.shell;

/**
 * How the include resolver reached a file from the one it started at: the start file itself, a file that it sources,
 * a file that sources it, or a file of the user's or the bundled script libraries (001 calls it {@code EntryKind}).
 */
public enum InclusionKind {
   Main,
   Included,
   Includer,
   UserLibrary,
   Library
}
