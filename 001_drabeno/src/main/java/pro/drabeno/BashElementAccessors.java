package pro.drabeno;

public interface BashElementAccessors extends AssignmentTarget {
    ArrayIndexReference getParser();

    WordElement getLexer();
}
