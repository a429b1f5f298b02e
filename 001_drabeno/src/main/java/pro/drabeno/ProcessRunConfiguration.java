package pro.drabeno;

/** A run configuration that runs a process of another kind than a shell script, for which the settings editor shows its hint. */
public interface ProcessRunConfiguration {
}
