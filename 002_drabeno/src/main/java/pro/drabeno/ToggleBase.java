package pro.drabeno;

import com.intellij.openapi.project.Project;
import com.intellij.util.ui.ColumnInfo;

/** The check-box column of a script-library table (its rows are {@link ToggleItem}s): whether a folder's row takes the files under it; a file's row has no such choice. */
public abstract class ToggleBase extends ColumnInfo<Object, Object> {
    protected ToggleBase() {
        super("recursive");
    }

    public abstract void applyToggle(ToggleItem item, boolean value);

    public abstract Project getProject();

    @Override
    public Object valueOf(Object item) {
        return ((ToggleItem) item).isRecursive();
    }

    @Override
    public void setValue(Object item, Object value) {
        applyToggle((ToggleItem) item, (Boolean) value);
    }

    @Override
    public boolean isCellEditable(Object item) {
        return ((ToggleItem) item).isRecursiveAvailable(getProject());
    }

    @Override
    public Class<?> getColumnClass() {
        return Boolean.class;
    }
}
