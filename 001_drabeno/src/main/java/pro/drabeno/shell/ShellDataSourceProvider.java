package pro.drabeno.shell;

import com.intellij.openapi.project.Project;

/** Gives the project's ShellDataSource, the project service plugin.xml registers. */
public final class ShellDataSourceProvider {
    public static final ShellDataSourceProvider INSTANCE = new ShellDataSourceProvider();

    private ShellDataSourceProvider() {
    }

    public ShellDataSource getInstance(Project project) {
        return project.getService(ShellDataSource.class);
    }
}
