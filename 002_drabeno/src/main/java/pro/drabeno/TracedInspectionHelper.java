package pro.drabeno;

import com.intellij.codeInspection.LocalInspectionTool;

/** The per-file form of {@link BashInspection}'s unused-variable check, which the host runs while a file is edited. */
public final class TracedInspectionHelper extends LocalInspectionTool {
    private final BashInspection inspection;
    private final boolean ignoreUnderscoreNames;

    TracedInspectionHelper(BashInspection inspection, boolean ignoreUnderscoreNames) {
        this.inspection = inspection;
        this.ignoreUnderscoreNames = ignoreUnderscoreNames;
    }
}
