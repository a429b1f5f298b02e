/*
 * Runs every registered new-project language generator against one folder and reports what each
 * produced. The folder's name and parent feed a small form-data object, which sits in a wizard
 * context together with the first registered module builder. Each generator builds its step on an
 * empty root step that exposes that shared context. Its UI is laid out on a throwaway panel, then
 * its project setup runs on the host's project, while a listener on the builder collects the
 * modules it creates. Each collected module is written out as an .iml file of its content roots,
 * and a sorted walk of the folder closes the report.
 */
package example;

import com.intellij.ide.util.projectWizard.ModuleBuilder;
import com.intellij.ide.util.projectWizard.ModuleBuilderListener;
import com.intellij.ide.util.projectWizard.WizardContext;
import com.intellij.ide.wizard.NewProjectWizardBaseData;
import com.intellij.ide.wizard.NewProjectWizardStep;
import com.intellij.ide.wizard.language.LanguageGeneratorNewProjectWizard;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.observable.properties.GraphProperty;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.ui.dsl.builder.BuilderKt;
import com.intellij.ui.dsl.builder.Panel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import kotlin.Unit;

/**
 * The wizard job: runs the new-project wizard's language step (newProjectWizard.languageGenerator) with the module
 * builder plugin.xml registers (moduleBuilder) to create a project in the folder, as the host does when the user
 * finishes the wizard: the step adds its rows to the form, then sets the project up. The host then stores each
 * module it created as a module file in its content folder, and lists the modules and the files the folder holds.
 */
final class WizardJob {
    /**
     * Only the static entry point is used; no instances are made.
     */
    private WizardJob() {
    }

    /** A value of the wizard's form. */
    private static final class Property<T> implements GraphProperty<T> {
        /**
         * set only stores the value; nothing in this class notifies anyone when it changes.
         */
        private T value;

        Property(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public void set(T value) {
            this.value = value;
        }
    }

    /**
     * Result order: for each generator a "generator:" line, then for each of its modules a
     * "module:" line followed by its "content root:" lines, and finally one "made:" line per path
     * under the folder, the folder itself included.
     */
    static List<String> wizard(Launcher host, Path dir) throws Exception {
        // Normalizing makes getFileName the real last segment: for "/tmp/p/." it gives "p" rather
        // than ".", so the name is "p" and the location "/tmp".
        Path folder = dir.toAbsolutePath().normalize();
        Property<String> name = new Property<>(folder.getFileName().toString());
        Property<String> location = new Property<>(folder.getParent().toString());
        // The generator reads the project name and location through these getters, and any setName
        // or setPath it calls writes into the same two holders.
        NewProjectWizardBaseData base = new NewProjectWizardBaseData() {
            public GraphProperty<String> getNameProperty() { return name; }
            public String getName() { return name.get(); }
            public void setName(String value) { name.set(value); }
            public GraphProperty<String> getPathProperty() { return location; }
            public String getPath() { return location.get(); }
            public void setPath(String value) { location.set(value); }
        };
        List<ModuleBuilder> builders = Launcher.extensions("com.intellij.moduleBuilder");
        // With no builder registered, the context's project builder is null, so the listener is
        // never attached below and every generator reports no modules.
        WizardContext context = new WizardContext(true, builders.isEmpty() ? null : builders.get(0), base);
        // The root step does nothing itself; it only hands the shared context to the child steps
        // the generators build on it.
        NewProjectWizardStep root = new NewProjectWizardStep() {
            public WizardContext getContext() { return context; }
            public void setupUI(Panel panel) { }
            public void setupProject(Project project) { }
        };
        List<String> lines = new ArrayList<>();
        Project project = host.project.getProject();
        for (Object extension : Launcher.extensions("com.intellij.newProjectWizard.languageGenerator")) {
            LanguageGeneratorNewProjectWizard generator = (LanguageGeneratorNewProjectWizard) extension;
            // A fresh list per generator keeps each generator's modules under its own "generator:"
            // line.
            List<Module> modules = new ArrayList<>();
            ModuleBuilderListener listener = modules::add;
            // The listener is added to the builder shared by all generators and removed in
            // finally, so listeners do not pile up on it, even when a step throws.
            if (context.getProjectBuilder() instanceof ModuleBuilder builder) builder.addListener(listener);
            try {
                NewProjectWizardStep step = generator.createStep(root);
                // The panel exists only so that setupUI runs before setupProject, the order the
                // wizard uses; the Kotlin lambda has to return Unit.
                BuilderKt.panel(panel -> { step.setupUI(panel); return Unit.INSTANCE; });
                step.setupProject(project);
            } finally {
                if (context.getProjectBuilder() instanceof ModuleBuilder builder) builder.removeListener(listener);
            }
            // This line is added only after setup succeeds; an exception from a step leaves the
            // method before anything about that generator is added.
            lines.add("generator: " + generator.getName() + " (" + generator.getClass().getName() + ")");
            for (Module module : modules) {
                lines.add("module: " + module.getName());
                StringBuilder roots = new StringBuilder();
                for (ContentEntry entry : ModuleRootManager.getInstance(module).getContentEntries()) {
                    lines.add("content root: " + entry.getUrl());
                    // Each content root becomes one indented content element inside the
                    // NewModuleRootManager component.
                    roots.append("    <content url=\"").append(entry.getUrl()).append("\"/>\n");
                }
                // The cast only runs when modules is non-empty, which requires the listener to
                // have been attached, and that only happens when the builder is a ModuleBuilder.
                // Files.writeString with no options creates or truncates "<module name>.iml" in
                // the folder.
                Files.writeString(folder.resolve(module.getName() + ".iml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<module type=\"" + ((ModuleBuilder) context.getProjectBuilder()).getModuleType().getId() + "\" version=\"4\">\n"
                        + "  <component name=\"NewModuleRootManager\">\n" + roots + "  </component>\n</module>\n");
            }
        }
        // The walk starts at the folder itself, and try-with-resources closes the stream that walk
        // opens.
        try (Stream<Path> made = Files.walk(folder)) {
            // Paths are shown relative to the folder's parent, so each starts with the folder
            // name, e.g. "made: p/" then "made: p/p.iml"; directories get a trailing slash.
            made.sorted().forEach(path -> lines.add("made: " + folder.getParent().relativize(path) + (Files.isDirectory(path) ? "/" : "")));
        }
        return lines;
    }
}
