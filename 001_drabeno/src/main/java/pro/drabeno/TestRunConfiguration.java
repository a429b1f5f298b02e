package pro.drabeno;

/** A run configuration that runs in a module's context, by the module's name. */
public interface TestRunConfiguration {
    String getModuleName();

    void setModuleName(String name);
}
