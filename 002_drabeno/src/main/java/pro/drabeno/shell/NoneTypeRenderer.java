package pro.drabeno.shell;

/**
 * A function the function resolver accepted: its resolve result, the include position through which its file was
 * reached (-1 in the start file) and the id of its file, by which the results of the files that source the start file
 * are told apart.
 */
final class NoneTypeRenderer extends EntryNode {
    private final long offset;
    private final ElementResolveResult result;
    private final int fileId;

    NoneTypeRenderer(InclusionKind kind, long offset, ElementResolveResult result, int fileId) {
        super(kind);
        this.offset = offset;
        this.result = result;
        this.fileId = fileId;
    }

    public ElementResolveResult getResult() {
        return result;
    }

    public Integer getIncluderKey() {
        return fileId;
    }
}
