package pro.drabeno;

/** Marks the process handlers that the plug-in starts. */
public interface ShellProcessHandler {
}
