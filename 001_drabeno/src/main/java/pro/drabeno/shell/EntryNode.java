package pro.drabeno.shell;

/**
 * An entry of an EntryTree: a definition the resolve accepted (ScopedEntry), or the tree of a file it went on to
 * (ChildEntry). Each keeps how that file was reached.
 */
abstract class EntryNode {
    private final InclusionKind kind;

    EntryNode(InclusionKind kind) {
        this.kind = kind;
    }

    public InclusionKind getKind() {
        return kind;
    }
}
