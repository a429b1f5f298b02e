package pro.drabeno.shell;

/**
 * A value of the definition index (ShellIndexKeys.PAGE_INDEX): the definitions of a name in one file. No indexer
 * of the code fills that index, so nothing makes one yet.
 */
public final class FileIndexEntry {
}
