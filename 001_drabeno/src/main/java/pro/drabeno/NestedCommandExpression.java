package pro.drabeno;

public interface NestedCommandExpression extends NestedCommandContainer {
    // Markerschnittstelle ohne Implementierungslogik.
}
