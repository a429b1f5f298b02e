package pro.drabeno.shell;

/** The entries of a file the resolve went on to, in their own tree. */
final class ChildEntry extends EntryNode {
    private final EntryTree tree;

    ChildEntry(InclusionKind kind, EntryTree tree) {
        super(kind);
        this.tree = tree;
    }

    public EntryTree getTree() {
        return tree;
    }
}
