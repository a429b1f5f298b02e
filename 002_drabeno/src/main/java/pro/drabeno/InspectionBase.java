package pro.drabeno;

import com.intellij.codeInspection.GlobalInspectionTool;

/** The plug-in's global inspections: each has its id. */
public abstract class InspectionBase extends GlobalInspectionTool {
    private final long id;

    protected InspectionBase(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
