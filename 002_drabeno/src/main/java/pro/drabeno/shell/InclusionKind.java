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
   Library;

   /** Whether the files this file sources are searched too: not in a library, which is read as it is. */
   public boolean followsIncludes() {
      return this == Main || this == Included || this == Includer;
   }

   /** Whether the files that source this one are searched: only from the start file. */
   public boolean hasIncluders() {
      return this == Main;
   }

   /** Whether the user's script libraries (the ShellFileScopes service, LibraryFileIndex) are searched: from the start file. */
   public boolean hasUserLibraries() {
      return this == Main;
   }

   /** Whether the bundled libraries are searched: from the start file. */
   public boolean hasLibraries() {
      return this == Main;
   }
}
