package pro.drabeno.shell;

import java.util.List;

/**
 * A value of the definitions index (ShellIndexKeys.PAGE_INDEX): the definitions of a name in one file, in text order
 * (VariableDefinitionIndex fills it).
 */
public final class FileIndexEntry {
    private final String name;
    private final List<Candidate> candidates;

    public FileIndexEntry(String name, List<Candidate> candidates) {
        this.name = name;
        this.candidates = candidates;
    }

    public String getName() {
        return name;
    }

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
