package pro.drabeno.shell;

/** A value of the name index (ShellIndexKeys.NAME_INDEX). No indexer of the code fills that index, so nothing makes one yet. */
public final class SymbolData {
}
