/*
 * Starts a headless IntelliJ core, sets it up from the plug-in's descriptor and dispatches one
 * command-line job. main checks the argument count, then calls start, whose constructor builds the
 * application and project environments and registers the services and extension points the core
 * needs before read walks plugin.xml and every depends config file. read hands each extension
 * element to register, which picks a path by tag: file types go to the registry and the hashBangs
 * map, services go through service, and everything else becomes a keyed or plain extension that
 * keyed and the two extensions methods read back. The file jobs then reach the file through file,
 * open, fileType, parse or highlight, which read its bytes as UTF-8.
 */
package example;

import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.core.CoreProjectEnvironment;
import com.intellij.openapi.project.ex.ProjectManagerEx;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.impl.DocumentWriteAccessGuard;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSetFactory;
import com.intellij.pom.PomModel;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.impl.smartPointers.SmartPointerAnchorProvider;
import com.intellij.psi.impl.source.codeStyle.CodeStyleManagerImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.codeStyle.IndentHelper;
import com.intellij.psi.impl.source.codeStyle.IndentHelperImpl;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.KeyedLazyInstance;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Does the host's part: starts the IntelliJ core, reads the plug-in's META-INF/plugin.xml, registers and creates
 * the extensions it names, and runs one job on a file.
 * Usage: Launcher JOB ARGS... (see the usage text in main and the README's "Start"): the file jobs filetype,
 * highlight, parse, trace, inspect, fix, format, comment, braces, fold, structure, todo, spell, templates, type, join,
 * select, resolve, usages, rename, symbols, markers, hierarchy, move, complete, doc, run, runmarkers, runconfig, bats,
 * debug, inject, terminal, copyright; startup DIR and wizard DIR; settings [PAGE [FIELD=VALUE...]]; action ID FILE;
 * fence [PREFIX|FILE.md].
 */
public final class Launcher {
    /**
     * The core application; every registration goes through it, and the static lookups below reach
     * its extension area through ApplicationManager.
     */
    public final CoreApplicationEnvironment application;
    /**
     * Built on the application; project services from plugin.xml are registered on its project,
     * and a service constructor taking a Project receives this project.
     */
    public final CoreProjectEnvironment project;
    /** where the application's component states are stored: the options folder of the configuration path */
    public final ComponentStore store;
    /** the actions of plugin.xml, by id */
    public final Map<String, Object> actions = new LinkedHashMap<>();
    /** the application and project services with a stored state, which the host stores */
    public final List<PersistentStateComponent<?>> components = new ArrayList<>();
    /** the interpreter names of each file type's hashBangs attribute */
    private final Map<String, FileType> hashBangs = new LinkedHashMap<>();

    /**
     * The order matters: the home path is set before PathManager is asked for the config path, the
     * store exists before read so that service can load stored state into it, and the extension
     * points and services are in place before read adds plugin.xml's extensions.
     */
    private Launcher(Disposable root) throws Exception {
        // PathManager resolves its paths from the home path, so it is set first; when none is
        // given, each run gets a new temporary directory.
        if (System.getProperty("idea.home.path") == null) {
            System.setProperty("idea.home.path", Files.createTempDirectory("idea-home").toString());
        }
        TraceJob.telemetryOn();
        // The options folder under the config path; service loads each persistent component's
        // state from here while plugin.xml is read.
        store = new ComponentStore(Path.of(PathManager.getConfigPath(), "options"));
        application = new CoreApplicationEnvironment(root, false); // a running host, not a unit test
        project = new CoreProjectEnvironment(root, application);
        // The project is opened through the project manager so platform code that asks it for open
        // projects sees this one.
        ProjectManagerEx.Companion.getInstanceEx().openProject(project.getProject());
        // The Properties class below keeps values only in memory, so nothing set through it
        // survives the process.
        application.registerApplicationService(PropertiesComponent.class, new Properties());
        application.registerApplicationService(IndentHelper.class, new IndentHelperImpl()); // a change of the tree asks it
        // the platform's file sets (VfsUtilCore.createCompactVirtualFileSet) ask its factory, which the host registers from its own class
        java.lang.reflect.Constructor<?> fileSets = Class.forName("com.intellij.openapi.vfs.CompactVirtualFileSetFactory").getDeclaredConstructor();
        // The factory class is loaded by name and its constructor made accessible before the
        // instance is cast and registered.
        fileSets.setAccessible(true);
        application.registerApplicationService(VirtualFileSetFactory.class, (VirtualFileSetFactory) fileSets.newInstance());
        project.getProject().registerService(PomModel.class, new CorePomModel());
        project.getProject().registerService(CodeStyleManager.class, new CodeStyleManagerImpl(project.getProject()));
        // documents check their write access against the guards of this extension point
        CoreApplicationEnvironment.registerApplicationExtensionPoint(
                ExtensionPointName.create("com.intellij.documentWriteAccessGuard"), DocumentWriteAccessGuard.class);
        // smart pointers to PSI elements ask the anchor providers of this extension point
        CoreApplicationEnvironment.registerApplicationExtensionPoint(
                ExtensionPointName.create("com.intellij.smartPointer.anchorProvider"), SmartPointerAnchorProvider.class);
        // Read last, because the extensions and services it creates may rely on the services,
        // extension points and store set up above.
        read("plugin.xml");
    }

    /** Reads a descriptor of META-INF: its extensions, and those of the optional dependencies' config files. */
    private void read(String descriptor) throws Exception {
        // A missing descriptor gives a null stream, which the parser rejects with an exception, so
        // a depends entry naming an absent file stops the start.
        try (InputStream in = Launcher.class.getResourceAsStream("/META-INF/" + descriptor)) {
            // The default factory is not namespace-aware, so tag names are compared exactly as
            // written in the file.
            Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // Only direct children of the root element are looked at; text and comment nodes fail
            // the instanceof checks and are skipped.
            for (Node n = plugin.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e && e.getTagName().equals("extensions")) {
                    for (Node x = e.getFirstChild(); x != null; x = x.getNextSibling()) {
                        // Every element under extensions goes to register whatever its tag;
                        // register decides what is made of it.
                        if (x instanceof Element ext) register(ext);
                    }
                } else if (n instanceof Element e && e.getTagName().equals("depends") && e.hasAttribute("config-file")) {
                    // The dependency's file is read at the point its depends element appears, so
                    // its extensions and actions land in document order among the main file's.
                    read(e.getAttribute("config-file")); // the other plug-in's stand-in is on the class path
                }
                // A separate if rather than an else-if; since the tag names differ, at most one
                // branch matches a node.
                if (n instanceof Element e && e.getTagName().equals("actions")) { // each action by its id
                    for (Node x = e.getFirstChild(); x != null; x = x.getNextSibling()) {
                        if (x instanceof Element action && action.getTagName().equals("action")) {
                            // Each action is created at once through its no-argument constructor;
                            // a later action with the same id replaces the earlier object but
                            // keeps the earlier position in the LinkedHashMap.
                            actions.put(action.getAttribute("id"), Class.forName(action.getAttribute("class"))
                                    .getDeclaredConstructor().newInstance());
                        }
                    }
                }
            }
        }
    }

    /** Starts the core and sets the plug-in up from its plugin.xml. */
    public static Launcher start() throws Exception {
        // The new disposable is the parent of both environments; main ends with System.exit rather
        // than disposing it.
        return new Launcher(Disposer.newDisposable());
    }

    /**
     * Chooses by tag how an extension element is turned into objects and registered; the default
     * case covers every tag not named before it.
     */
    private void register(Element ext) throws Exception {
        switch (ext.getTagName()) {
            case "fileType" -> {
                FileType type = (FileType) instance(ext);
                // For extensions "sh;bash" the type is registered for "sh" and for "bash"; an
                // absent attribute reads as an empty string, splits into one empty entry and is
                // skipped by the isEmpty check.
                for (String extension : ext.getAttribute("extensions").split(";")) {
                    if (!extension.isEmpty()) application.registerFileType(type, extension);
                }
                // Same splitting as the extensions; a later file type naming the same interpreter
                // replaces the earlier one in the map.
                for (String name : ext.getAttribute("hashBangs").split(";")) {
                    if (!name.isEmpty()) hashBangs.put(name, type);
                }
            }
            // The builder is created directly from builderClass, so a fieldName attribute is not
            // consulted here.
            case "moduleBuilder" -> registerPlain("com.intellij.moduleBuilder",
                    Class.forName(ext.getAttribute("builderClass")).getDeclaredConstructor().newInstance());
            // The DOM element itself is registered, not an object made from it, so consumers of
            // these points read the page's attributes.
            case "applicationConfigurable", "projectConfigurable" -> registerPlain("com.intellij." + ext.getTagName(), ext); // the page's description
            // serviceType decides the key the service is registered under; service creates the
            // object and loads any stored state.
            case "applicationService" -> application.registerApplicationService(serviceType(ext), service(ext));
            case "projectService" -> project.getProject().registerService(serviceType(ext), service(ext));
            default -> {
                // With defaultExtensionNs "com.intellij" and tag "lang.parserDefinition" the point
                // is "com.intellij.lang.parserDefinition"; without that attribute the name begins
                // with a dot.
                String name = ((Element) ext.getParentNode()).getAttribute("defaultExtensionNs") + "." + ext.getTagName();
                // Absent attributes read as empty strings, so the key is whichever of the four is
                // set, e.g. language="Shell Script" gives "Shell Script"; if two are set they are
                // joined without a separator.
                String key = ext.getAttribute("language") + ext.getAttribute("filetype") + ext.getAttribute("shellName") + ext.getAttribute("forClass");
                // Tags starting with "lang." are registered as keyed even when the key is empty.
                if (ext.getTagName().startsWith("lang.") || !key.isEmpty()) { // keyed by a language, file type, shell or class
                    registerKeyed(name, key, instance(ext));
                } else if (ext.hasAttribute("implementationClass") || ext.hasAttribute("implementation")) { // by its class
                    // Elements with neither a key nor an implementation attribute fall through and
                    // are not registered.
                    registerPlain(name, instance(ext));
                } // else not yet handled by this host
            }
        }
    }

    /** The extension registered under a keyed point for a key, else null. */
    public Object keyed(String point, String key) {
        // Returns the first registration whose key matches, in registration order; an unknown
        // point gives null rather than an exception.
        ExtensionPointName<KeyedLazyInstance<?>> name = ExtensionPointName.create(point);
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(name)) return null;
        for (KeyedLazyInstance<?> instance : name.getExtensionList()) {
            // The stored key is never null, so a null key argument matches nothing and the method
            // returns null.
            if (instance.getKey().equals(key)) return instance.getInstance();
        }
        return null;
    }

    /**
     * Registers one object under a point, creating the point on first use with Object as its bean
     * class so any instance type is accepted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerPlain(String name, Object instance) {
        ExtensionPointName point = ExtensionPointName.create(name);
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(point)) {
            CoreApplicationEnvironment.registerApplicationExtensionPoint(point, Object.class);
        }
        // Each addition is appended, so extensions lists the point's entries in plugin.xml's
        // order.
        application.addExtension(point, instance);
    }

    /** The extensions registered under the point, in plugin.xml's order. */
    public static <T> List<T> extensions(String name) {
        // No key filtering happens here: a keyed point gives back its KeyedLazyInstance wrappers,
        // and an unregistered point gives an empty immutable list.
        ExtensionPointName<T> point = ExtensionPointName.create(name);
        return ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(point) ? point.getExtensionList() : List.of();
    }

    /**
     * Wraps an already created instance in a KeyedLazyInstance whose key and instance are fixed,
     * creating the point on first use; nothing is created lazily despite the interface.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void registerKeyed(String name, String key, Object instance) {
        ExtensionPointName<KeyedLazyInstance> point = ExtensionPointName.create(name);
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(point)) {
            CoreApplicationEnvironment.registerApplicationExtensionPoint(point, KeyedLazyInstance.class);
        }
        application.addExtension(point, new KeyedLazyInstance<>() {
            public String getKey() {
                return key;
            }

            public Object getInstance() {
                return instance;
            }
        });
    }

    /** The extensions registered under the point: the instances, for a keyed point those of the key. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> extensions(String name, String key) {
        // Plain extensions are always included whatever the key; keyed ones only when their key
        // equals it, so with a language id as key a keyed point yields only that language's
        // instances.
        List<T> found = new ArrayList<>();
        ExtensionPointName<Object> point = ExtensionPointName.create(name);
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(point)) return found;
        for (Object extension : point.getExtensionList()) {
            if (!(extension instanceof KeyedLazyInstance<?> keyed)) found.add((T) extension);
            else if (keyed.getKey().equals(key)) found.add((T) keyed.getInstance());
        }
        return found;
    }

    /**
     * Creates an extension object from implementationClass, else implementation; with fieldName
     * set, the value of that field is returned instead of a new instance.
     */
    private static Object instance(Element ext) throws Exception {
        Class<?> type = Class.forName(ext.hasAttribute("implementationClass") ? ext.getAttribute("implementationClass") : ext.getAttribute("implementation"));
        // An absent fieldName reads as empty, which selects the no-argument constructor.
        String field = ext.getAttribute("fieldName");
        if (field.isEmpty()) return type.getDeclaredConstructor().newInstance();
        // getField finds only public fields, inherited ones included; get(null) reads the field as
        // a static one.
        java.lang.reflect.Field value = type.getField(field);
        value.setAccessible(true); // the host reaches the field of a class of any visibility
        return value.get(null);
    }

    /** The host's application properties: named values, kept while it runs. */
    private static final class Properties extends PropertiesComponent {
        /**
         * A ConcurrentHashMap, which holds no null values; getValue returns null for a name never
         * set or removed.
         */
        private final Map<String, String> values = new java.util.concurrent.ConcurrentHashMap<>();

        @Override
        public String getValue(String name) {
            return values.get(name);
        }

        @Override
        public void setValue(String name, boolean value, boolean defaultValue) {
            // Storing the default removes the entry, so setValue("x", false, false) leaves
            // getValue("x") null rather than "false".
            if (value == defaultValue) values.remove(name);
            else values.put(name, String.valueOf(value));
        }
    }

    /**
     * The registration key of a service: serviceInterface when given, otherwise the implementation
     * class itself.
     */
    @SuppressWarnings("unchecked")
    private static Class<Object> serviceType(Element ext) throws Exception {
        String type = ext.getAttribute("serviceInterface");
        return (Class<Object>) Class.forName(type.isEmpty() ? ext.getAttribute("serviceImplementation") : type);
    }

    /** A service, created as the host does: a component with a stored state gets it handed in. */
    private Object service(Element ext) throws Exception {
        Class<?> type = Class.forName(ext.getAttribute("serviceImplementation"));
        // Only a project service with a one-parameter Project constructor receives the project;
        // application services and every other project service use the no-argument constructor.
        Object service = ext.getTagName().equals("projectService") && java.util.Arrays.stream(type.getDeclaredConstructors())
                .anyMatch(c -> c.getParameterCount() == 1 && c.getParameterTypes()[0] == Project.class) // a project service may take its project
                ? type.getDeclaredConstructor(Project.class).newInstance(project.getProject()) : type.getDeclaredConstructor().newInstance();
        // The state is loaded before the service is returned and registered, so callers never see
        // the service without its stored state.
        if (service instanceof PersistentStateComponent<?> component) { // the project's, too: the launcher's project has no folder of its own
            store.load(component);
            components.add(component);
        }
        return service;
    }

    /**
     * Resolves a command-line path, relative ones against the working directory, to a file of the
     * local file system.
     */
    public VirtualFile file(String path) {
        VirtualFile file = application.getLocalFileSystem().findFileByIoFile(new File(path).getAbsoluteFile());
        // findFileByIoFile gives null for a missing file; turning that into an exception here
        // stops a job before it starts.
        if (file == null) throw new IllegalArgumentException("no such file: " + path);
        return file;
    }

    /** The file type by name, else by the interpreter its shebang line names, as the host detects it. */
    public FileType fileType(VirtualFile file) throws Exception {
        // The registered name and extension patterns decide first; only an unknown type falls
        // through to the shebang check.
        FileType type = FileTypeRegistry.getInstance().getFileTypeByFile(file);
        if (!(type instanceof UnknownFileType)) return type;
        // The whole file is decoded as UTF-8 only to look at its first line.
        String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
        if (!text.startsWith("#!")) return type;
        // For "#!/usr/bin/env -S bash -e" the words are "/usr/bin/env", "-S", "bash", "-e"; trim
        // also drops a carriage return before the newline.
        String[] words = text.substring(2, text.contains("\n") ? text.indexOf('\n') : text.length()).trim().split("\\s+");
        // The directory part is cut off, so "/usr/bin/env" gives "env" and "/bin/sh" gives "sh".
        String interpreter = words[0].substring(words[0].lastIndexOf('/') + 1);
        // Only after env are later words looked at: "-S" is skipped as an option, "bash" becomes
        // the interpreter, and the loop stops because it no longer reads "env".
        for (int i = 1; interpreter.equals("env") && i < words.length; i++) {
            if (!words[i].startsWith("-")) interpreter = words[i];
        }
        // An interpreter that no file type named in hashBangs leaves the unknown type unchanged.
        return hashBangs.getOrDefault(interpreter, type);
    }

    /** The file as the editor holds it: its text, with the file type the host detected. */
    public LightVirtualFile open(VirtualFile file) throws Exception {
        String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
        // The LightVirtualFile holds the text in memory with the detected type, so jobs working on
        // it leave the file on disk as it was.
        return new LightVirtualFile(file.getName(), fileType(file), text);
    }

    /** Each token of the registered highlighter's lexer: range, type, text and the highlighter's text attribute keys. */
    public List<String> highlight(VirtualFile file) throws Exception {
        LightVirtualFile opened = open(file);
        // The highlighter is looked up by the detected file type; a type without one ends the job
        // with an exception.
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(opened.getFileType(), project.getProject(), opened);
        if (highlighter == null) throw new IllegalStateException("no highlighter for " + opened.getFileType().getName());
        Lexer lexer = highlighter.getHighlightingLexer();
        lexer.start(opened.getContent());
        List<String> tokens = new ArrayList<>();
        // The lexer runs over the whole content until it reports no token type, which marks the
        // end of the text.
        for (; lexer.getTokenType() != null; lexer.advance()) {
            // Each token prints as a half-open range, its type and its quoted text, with newlines
            // and tabs escaped so every token stays on one output line.
            StringBuilder line = new StringBuilder().append('[').append(lexer.getTokenStart()).append(',')
                    .append(lexer.getTokenEnd()).append(") ").append(lexer.getTokenType()).append(' ')
                    .append('"' + lexer.getTokenText().replace("\n", "\\n").replace("\t", "\\t") + '"');
            for (TextAttributesKey key : highlighter.getTokenHighlights(lexer.getTokenType())) {
                line.append(' ').append(key);
            }
            tokens.add(line.toString());
        }
        return tokens;
    }

    /** The file parsed by the parser definition registered for its language. */
    public PsiFile parse(VirtualFile file) throws Exception {
        LightVirtualFile opened = open(file);
        // Parses the in-memory content under the detected file type, so the PSI file is built from
        // the same text open read.
        return PsiFileFactory.getInstance(project.getProject()).createFileFromText(opened.getName(), opened.getFileType(), opened.getContent());
    }

    /** The PSI tree, one element a line: class, element type, range, and the text of leaves and errors; whitespace left out. */
    public static List<String> tree(PsiElement root) {
        List<String> lines = new ArrayList<>();
        tree(root, "", lines);
        return lines;
    }

    /**
     * Adds one line for the element and then recurses into its children with two more spaces of
     * indent; a whitespace element is skipped along with anything below it.
     */
    private static void tree(PsiElement element, String indent, List<String> lines) {
        if (element instanceof PsiWhiteSpace) return;
        StringBuilder line = new StringBuilder(indent).append(element.getClass().getSimpleName()).append(' ')
                .append(element.getNode().getElementType()).append(' ').append(element.getTextRange());
        if (element instanceof PsiErrorElement error) line.append(" error: ").append(error.getErrorDescription());
        // Only leaves print their text, with newlines escaped; inner elements would repeat their
        // children's text.
        if (element.getFirstChild() == null) line.append(" \"").append(element.getText().replace("\n", "\\n")).append('"');
        lines.add(line.toString());
        for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            tree(child, indent + "  ", lines);
        }
    }

    /**
     * Dispatches one job by its first argument and exits with status 0, or 2 for bad usage or an
     * unknown job; run, bats and debug exit with their own status.
     */
    public static void main(String[] args) throws Exception {
        // settings and fence need only the job word, every other job a second word too: "fence"
        // alone passes, "parse" alone prints the usage and exits with 2.
        if (args.length < (args.length > 0 && List.of("settings", "fence").contains(args[0]) ? 1 : 2)) {
            System.err.println("usage: Launcher JOB FILE   (JOB: filetype, highlight, parse, inject, terminal, inspect, trace, startup; fix FILE OFFSET N;"
                    + " format [--google] [--set NAME=VALUE] [--shfmt] FILE; settings [PAGE [FIELD=VALUE...]]; action ID FILE; wizard DIR;"
                    + " resolve FILE OFFSET, usages FILE OFFSET, rename FILE OFFSET NEWNAME, symbols FILE NAME, markers FILE, hierarchy FILE OFFSET, move FILE DIR;"
                    + " complete FILE OFFSET [--choose N]; doc FILE OFFSET;"
                    + " run [--interpreter PATH] [--env-file F] FILE [-- ARGS...], run --inline TEXT, runmarkers FILE, runconfig FILE [--editor [LABEL=VALUE]...];"
                    + " comment FILE LINE, braces, fold, structure, todo, spell, templates FILE OFFSET, type FILE OFFSET TEXT, join FILE LINE, select FILE OFFSET;"
                    + " copyright FILE NOTICE; fence [PREFIX|FILE.md]; debug FILE --break LINE [--eval EXPR] [--set NAME=VALUE];"
                    + " bats [--rerun-failed] FILE [--filter REGEX])");
            System.exit(2);
        }
        // The core starts only after the arguments have passed the count check.
        Launcher host = start();
        // the jobs whose second word is not the file
        VirtualFile file = List.of("settings", "action", "wizard", "format", "run", "fence", "debug", "bats").contains(args[0]) ? null : host.file(args[1]);
        // For every job not in the list above, the file was resolved before this switch, so a
        // missing file fails before the job runs.
        switch (args[0]) {
            case "filetype" -> {
                FileType type = host.fileType(file);
                Language language = type instanceof LanguageFileType lft ? lft.getLanguage() : null;
                System.out.println("file type: " + type.getName() + " (" + type.getClass().getName() + ")");
                System.out.println("language:  " + (language == null ? "none" : language.getID()));
            }
            case "highlight" -> host.highlight(file).forEach(System.out::println);
            case "parse" -> tree(host.parse(file)).forEach(System.out::println);
            case "inspect" -> InspectJob.inspect(ResolveJob.psiFile(host, file)).forEach(System.out::println);
            // The two numbers after the file are passed to InspectJob.fix as they are.
            case "fix" -> System.out.print(InspectJob.fix(ResolveJob.psiFile(host, file), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
            case "trace" -> TraceJob.trace(host, file).forEach(System.out::println);
            case "startup" -> StartupJob.startup(host, file).forEach(System.out::println);
            case "wizard" -> WizardJob.wizard(host, Path.of(args[1])).forEach(System.out::println);
            case "action" -> ActionJob.perform(host, args[1], host.file(args[2])).forEach(System.out::println);
            case "settings" -> SettingsJob.settings(host, List.of(args).subList(1, args.length)).forEach(System.out::println);
            case "format" -> {
                List<String> sets = new ArrayList<>();
                String path = null;
                boolean google = false;
                // --set consumes the following word, --google and --shfmt are flags, and any other
                // word becomes the path, the last such word winning.
                for (int i = 1; i < args.length; i++) {
                    if (args[i].equals("--google")) google = true;
                    else if (args[i].equals("--shfmt")) sets.add("shellfmtPath=" + FormatJob.onPath("shfmt"));
                    else if (args[i].equals("--set")) sets.add(args[++i]);
                    else path = args[i];
                }
                System.out.print(FormatJob.format(host, host.file(path), google, sets));
            }
            case "resolve" -> ResolveJob.run(host, file, Integer.parseInt(args[2])).forEach(System.out::println);
            case "usages" -> UsagesJob.run(host, file, Integer.parseInt(args[2])).forEach(System.out::println);
            case "rename" -> RenameJob.run(host, file, Integer.parseInt(args[2]), args[3]).forEach(System.out::println);
            case "symbols" -> SymbolsJob.run(host, file, args[2]).forEach(System.out::println);
            case "markers" -> MarkersJob.run(host, file).forEach(System.out::println);
            case "hierarchy" -> HierarchyJob.run(host, file, Integer.parseInt(args[2])).forEach(System.out::println);
            // --choose is honoured only when both it and its number follow the offset; otherwise 0
            // is passed.
            case "complete" -> CompleteJob.run(host, file, Integer.parseInt(args[2]),
                    args.length > 4 && args[3].equals("--choose") ? Integer.parseInt(args[4]) : 0).forEach(System.out::println);
            case "doc" -> System.out.println(DocJob.run(host, file, Integer.parseInt(args[2])));
            case "move" -> MoveJob.run(host, file, args[2]).forEach(System.out::println);
            // The job's return value becomes the exit status, so the final exit below is never
            // reached for it.
            case "run" -> System.exit(RunJob.run(host, java.util.Arrays.copyOfRange(args, 1, args.length), System.out));
            case "runmarkers" -> RunMarkersJob.markers(host, file).forEach(System.out::println);
            case "runconfig" -> RunConfigJob.config(host, file, List.of(args).subList(2, args.length)).forEach(System.out::println);
            case "comment" -> System.out.print(CommentJob.run(host, file, Integer.parseInt(args[2])));
            case "braces" -> BracesJob.run(host, file).forEach(System.out::println);
            case "fold" -> FoldJob.run(host, file).forEach(System.out::println);
            case "structure" -> StructureJob.run(host, file).forEach(System.out::println);
            case "todo" -> TodoJob.run(host, file).forEach(System.out::println);
            // The typed text has its escapes turned into characters, so the argument a\nb types
            // "a", a newline and "b"; \b and \r become backspace and carriage return.
            case "type" -> System.out.print(TypeJob.run(host, file, Integer.parseInt(args[2]),
                    args[3].replace("\\n", "\n").replace("\\b", "\b").replace("\\r", "\r")));
            case "spell" -> SpellJob.run(host, file).forEach(System.out::println);
            case "templates" -> TemplatesJob.run(host, file, Integer.parseInt(args[2])).forEach(System.out::println);
            case "join" -> System.out.print(JoinJob.run(host, file, Integer.parseInt(args[2])));
            case "select" -> SelectJob.run(host, file, Integer.parseInt(args[2])).forEach(System.out::println);
            case "terminal" -> TerminalJob.terminal(host, file).forEach(System.out::println);
            case "inject" -> InjectJob.inject(host, file).forEach(System.out::println);
            // All words after the file are joined with single spaces into one notice.
            case "copyright" -> System.out.print(CopyrightJob.copyright(host, file, String.join(" ", List.of(args).subList(2, args.length))));
            // With no argument after the job word, an empty string is passed.
            case "fence" -> FenceJob.fence(host, args.length > 1 ? args[1] : "").forEach(System.out::println);
            case "bats" -> System.exit(BatsJob.run(host, java.util.Arrays.copyOfRange(args, 1, args.length), System.out));
            case "debug" -> System.exit(DebugJob.debug(host, java.util.Arrays.copyOfRange(args, 1, args.length), System.out));
            default -> {
                System.err.println("unknown job: " + args[0]);
                System.exit(2);
            }
        }
        // Reached after every job that returns normally; the ones that call System.exit themselves
        // end earlier.
        System.exit(0);
    }
}
