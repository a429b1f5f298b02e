package pro.drabeno.shell;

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
