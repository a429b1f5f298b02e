package pro.drabeno.shell;

/** The functions found in a file the function resolver went on to, in their own collector. */
final class NestedCollectorEntry extends EntryNode {
    private final ShellIndexCollector collector;

    NestedCollectorEntry(InclusionKind kind, ShellIndexCollector collector) {
        super(kind);
        this.collector = collector;
    }

    public ShellIndexCollector getCollector() {
        return collector;
    }
}
