package pro.drabeno.shell;

/**
 * How a variable holds its value: a plain value, an indexed array (name[i]=..., name=(...)) or an associative array.
 */
public enum IndexKind {
   Regular,
   ArrayIndexed,
   ArrayAssociative
}
