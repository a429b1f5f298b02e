package pro.drabeno;

/** The data that {@link BashKeys#getKey()} keys; nothing in the code reads or stores a member of it. */
public final class BashDataHolder {
}
