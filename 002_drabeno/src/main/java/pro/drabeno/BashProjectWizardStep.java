/*
 * Wizard step for a new Bash project that takes its name and location from the parent step's base
 * data and adds its own options panel. setupProject runs the base setup, reports a debug event,
 * prepares a module builder from the context's project builder and sets up the module. File
 * generation waits until the project is initialized. refreshContentRoot then creates the content
 * directory, finds it through the virtual file system and passes it to the generator of the same
 * ShellOptions instance that built the panel.
 */
package pro.drabeno;

import com.intellij.ide.util.projectWizard.ModuleBuilder;
import com.intellij.ide.util.projectWizard.ProjectBuilder;
import com.intellij.ide.wizard.AbstractNewProjectWizardStep;
import com.intellij.ide.wizard.NewProjectWizardBaseData;
import com.intellij.ide.wizard.NewProjectWizardStep;
import com.intellij.openapi.observable.properties.GraphProperty;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.dsl.builder.Panel;
import com.intellij.util.PathUtil;

import java.nio.file.Files;
import java.nio.file.Path;

public final class BashProjectWizardStep extends AbstractNewProjectWizardStep implements NewProjectWizardBaseData {

    private final NewProjectWizardStep wizardStep;
    /**
     * Every name and path accessor below delegates to this object, so the parent step and this
     * step read and write the same values.
     */
    private final NewProjectWizardBaseData baseData;
    private final ShellOptions wizardHelper;

    public BashProjectWizardStep(NewProjectWizardStep parent) {
        super(parent);
        wizardStep = parent;
        baseData = NewProjectWizardBaseData.Companion.getBaseData(parent);
        wizardHelper = new ShellOptions();
    }

    @Override
    public String getName() {
        return baseData.getName();
    }

    @Override
    public void setName(String s) {
        baseData.setName(s);
    }

    @Override
    public GraphProperty<String> getNameProperty() {
        return baseData.getNameProperty();
    }

    @Override
    public String getPath() {
        return baseData.getPath();
    }

    @Override
    public void setPath(String s) {
        baseData.setPath(s);
    }

    @Override
    public GraphProperty<String> getPathProperty() {
        return baseData.getPathProperty();
    }

    @Override
    public Path getProjectPath() {
        return baseData.getProjectPath();
    }

    @Override
    public void setupUI(Panel panel) {
        // The flag tells the panel whether a whole project is being created, rather than a module
        // added to an open one.
        wizardHelper.buildPanel(panel, getContext().isCreatingNewProject());
    }

    @Override
    public void setupProject(Project project) {
        super.setupProject(project);
        ProjectWizardSupport.DebugEventReporter.report();
        ProjectBuilder projectBuilder = getContext().getProjectBuilder();
        // A builder that is not a ModuleBuilder becomes null before it is handed to
        // prepareModuleBuilder.
        ModuleBuilder mb = projectBuilder instanceof ModuleBuilder ? (ModuleBuilder) projectBuilder : null;
        ModuleBuilder moduleBuilder = ShellOptions.Companion.prepareModuleBuilder(mb);
        ProjectSetup.setupModule(this, project, moduleBuilder);
        // Generation is queued until project initialization has completed, not run inside
        // setupProject.
        StartupManager.getInstance(project)
                      .runWhenProjectIsInitialized(
                              () -> refreshContentRoot(moduleBuilder, this, project)
                      );
    }

    private static void refreshContentRoot(
            ModuleBuilder moduleBuilder,
            BashProjectWizardStep bashProjectWizardStep,
            Project project
    ) {
        String contentEntryPath;
        try {
            contentEntryPath = moduleBuilder.getContentEntryPath();
            // Without a content entry path there is no directory to fill, so nothing is generated.
            if (contentEntryPath == null) return;
        } catch (Exception e) {
            throw e;
        }
        String contentEntryPath2 = contentEntryPath;
        try {
            // NIO gets platform-specific separators here, while the VFS lookup below keeps the
            // original path string.
            Path of = Path.of(PathUtil.toSystemDependentName(contentEntryPath2));
            Files.createDirectories(of);
        } catch (Exception e) {
            // failing to create the directory is ignored
        }
        VirtualFile it;
        try {
            LocalFileSystem localFileSystem = LocalFileSystem.getInstance();
            it = localFileSystem.refreshAndFindFileByPath(contentEntryPath2);
            // If the directory still does not exist, for example because creating it failed, the
            // generator is not run.
            if (it == null) return;
        } catch (Exception e) {
            throw e;
        }
        bashProjectWizardStep.wizardHelper.getGenerator().generate(project, it);
    }
}
