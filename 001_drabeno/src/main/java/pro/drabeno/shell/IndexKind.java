package pro.drabeno.shell;

/**
 * How an assignment addresses its variable: an array index (name[i]=...) or an array value (name=(...)).
 */
public enum IndexKind {
   ArrayIndexed
}
