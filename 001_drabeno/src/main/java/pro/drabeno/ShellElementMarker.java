package pro.drabeno;

public interface ShellElementMarker extends AssignmentTarget {
    // Markerschnittstelle ohne Implementierungslogik.
}
