package pro.drabeno;

/** A row of a script-library table whose recursive flag its check-box column sets. */
public interface ToggleItem extends VirtualFileTarget {
    void setRecursive(boolean recursive);
}
