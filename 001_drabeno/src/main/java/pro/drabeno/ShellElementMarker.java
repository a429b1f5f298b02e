package pro.drabeno;

public interface ShellElementMarker extends BashElement {
    // Markerschnittstelle ohne Implementierungslogik.
}
