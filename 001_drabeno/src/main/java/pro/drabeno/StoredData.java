package pro.drabeno;

/** The data that {@link BashDataKeys#getDataKey()} keys; nothing in the code reads or stores a member of it. */
public final class StoredData {
}
