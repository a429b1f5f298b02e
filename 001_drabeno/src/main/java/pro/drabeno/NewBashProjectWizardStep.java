/*
 * New-project wizard step that builds the shell project form and forwards all name and path data
 * to the base wizard data. It also prepares module creation so that the content directory is made
 * and filled. setupProject records whether an existing project is being extended, resolves a
 * ModuleBuilder from the context's project builder and registers a listener on it. When the module
 * is created, the listener creates the content entry directory on disk, refreshes it into the
 * virtual file system and hands it to the form's content generator.
 */
package pro.drabeno;

import com.intellij.ide.util.projectWizard.ModuleBuilder;
import com.intellij.ide.util.projectWizard.ProjectBuilder;
import com.intellij.ide.wizard.AbstractNewProjectWizardStep;
import com.intellij.ide.wizard.NewProjectWizardBaseData;
import com.intellij.ide.wizard.NewProjectWizardStep;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.observable.properties.GraphProperty;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.dsl.builder.Panel;

import java.nio.file.Files;
import java.nio.file.Path;

public final class NewBashProjectWizardStep extends AbstractNewProjectWizardStep implements NewProjectWizardBaseData {
    /**
     * Base wizard data taken from the parent step; every NewProjectWizardBaseData method of this
     * class delegates to it.
     */
    private final NewProjectWizardBaseData baseData;
    private final NewProjectWizardStep wizardStep;
    /**
     * The same form instance builds the panel in setupUI and later supplies the content generator
     * to the module listener.
     */
    private final ProjectWizardForm ui;
    private static final String logCategory;

    public NewBashProjectWizardStep(NewProjectWizardStep newProjectWizardStep) {
        super(newProjectWizardStep);
        this.baseData = NewProjectWizardBaseData.Companion.getBaseData(newProjectWizardStep);
        this.wizardStep = newProjectWizardStep;
        this.ui = new ProjectWizardForm();
    }

    public void setupUI(Panel panel) {
        this.ui.setupUi(panel, getContext().isCreatingNewProject());
    }

    @Override
    public void setupProject(Project project) {
        super.setupProject(project);
        // Set to the inverse of isCreatingNewProject, so it is true when the wizard adds to an
        // existing project.
        Initializer.instance.setExistingProject(!getContext().isCreatingNewProject());
        ProjectBuilder projectBuilder = getContext().getProjectBuilder();
        // A project builder that is not a ModuleBuilder is passed on as null, and the resolver's
        // result is used in either case.
        ModuleBuilder builder = ProjectWizardForm.builderResolver.resolve(projectBuilder instanceof ModuleBuilder
                ? (ModuleBuilder) projectBuilder : null);
        // Directory creation is deferred until the builder reports a created module; it does not
        // run during this call.
        builder.addListener(module -> createContentDirectory(builder, this, project, module));
        ConfiguratorInitializer.append(this, project, builder);
    }

    @Override
    public GraphProperty<String> getNameProperty() {
        return this.baseData.getNameProperty();
    }

    @Override
    public String getName() {
        return this.baseData.getName();
    }

    @Override
    public void setName(String name) {
        this.baseData.setName(name);
    }

    @Override
    public GraphProperty<String> getPathProperty() {
        return this.baseData.getPathProperty();
    }

    @Override
    public String getPath() {
        return this.baseData.getPath();
    }

    @Override
    public void setPath(String path) {
        this.baseData.setPath(path);
    }

    @Override
    public String getContentEntryPath() {
        return this.baseData.getContentEntryPath();
    }

    @Override
    public Path getProjectPath() {
        return this.baseData.getProjectPath();
    }

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkBounds = length != 1; // an empty literal has nothing to decode
        String decoded;
        while (true) {
            // Each character is transformed exactly once before the loop exits, and an empty array
            // exits on the first check.
            if (checkBounds && length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            int key;
            switch (index % 7) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 92;
                    break;
                case 4:
                    key = 100;
                    break;
                case 5:
                    key = 36;
                    break;
                default:
                    key = 61;
                    break;
            }
            // The mask actually applied is 120 XOR key, not the key itself.
            chars[index] = (char) (chars[index] ^ (120 ^ key));
            index++;
            checkBounds = true;
        }
        logCategory = decoded;
    }

    private static final void createContentDirectory(ModuleBuilder moduleBuilder, NewBashProjectWizardStep newBashProjectWizardStep, Project project, Module module) {
        String contentEntryPath = moduleBuilder.getContentEntryPath();
        // A null content entry path leaves nothing to create or populate, so the listener returns
        // without doing anything.
        if (contentEntryPath == null) {
            return;
        }
        try {
            // The path is converted to platform separators first; createDirectories also succeeds
            // when the directory already exists.
            Files.createDirectories(Path.of(FileUtil.toSystemDependentName(contentEntryPath)));
        } catch (Exception e) {
            // A failure is logged instead of thrown, so module creation continues and the lookup
            // below decides whether generation runs.
            LoggerProvider.getLogger().warn(logCategory, (Throwable) e);
        }
        // The refresh makes a directory created just above visible to the virtual file system;
        // null means it is still absent, for example after a failed create, and generation is
        // skipped.
        VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByPath(contentEntryPath);
        if (file == null) {
            return;
        }
        newBashProjectWizardStep.ui.getContentGenerator().generate(project, file);
    }
}
