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

/**
 * A definition the resolve accepted: its scope, the include position through which its file was reached (-1 in the
 * start file) and the id of its file.
 */
final class ScopedEntry extends EntryNode {
    final long offset;
    final ShellVariableScope scope;
    final int fileId;

    ScopedEntry(InclusionKind kind, long offset, ShellVariableScope scope, int fileId) {
        super(kind);
        this.offset = offset;
        this.scope = scope;
        this.fileId = fileId;
    }

    ScopedEntry withScope(ShellVariableScope scope) {
        return new ScopedEntry(getKind(), offset, scope, fileId);
    }
}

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
