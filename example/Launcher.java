package example;

import com.intellij.core.CoreApplicationEnvironment;
import com.intellij.core.CoreProjectEnvironment;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeRegistry;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.KeyedLazyInstance;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
 * Usage: Launcher JOB FILE, where JOB is: filetype, highlight, parse, inject; Launcher copyright FILE NOTICE; or Launcher fence
 * [PREFIX|FILE.md].
 */
public final class Launcher {
    public final CoreApplicationEnvironment application;
    public final CoreProjectEnvironment project;
    /** the interpreter names of each file type's hashBangs attribute */
    private final Map<String, FileType> hashBangs = new LinkedHashMap<>();
    private final Map<String, List<Object>> extensions = new LinkedHashMap<>();

    private Launcher(Disposable root) throws Exception {
        if (System.getProperty("idea.home.path") == null) {
            System.setProperty("idea.home.path", Files.createTempDirectory("idea-home").toString());
        }
        application = new CoreApplicationEnvironment(root);
        project = new CoreProjectEnvironment(root, application);
        read("plugin.xml");
    }

    /** Reads a descriptor of META-INF: its extensions, and those of the optional dependencies' config files. */
    private void read(String descriptor) throws Exception {
        try (InputStream in = Launcher.class.getResourceAsStream("/META-INF/" + descriptor)) {
            Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Node n = plugin.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e && e.getTagName().equals("extensions")) {
                    for (Node x = e.getFirstChild(); x != null; x = x.getNextSibling()) {
                        if (x instanceof Element ext) register(ext);
                    }
                } else if (n instanceof Element e && e.getTagName().equals("depends") && e.hasAttribute("config-file")) {
                    read(e.getAttribute("config-file")); // the other plug-in's stand-in is on the class path
                }
            }
        }
    }

    /** Starts the core and sets the plug-in up from its plugin.xml. */
    public static Launcher start() throws Exception {
        return new Launcher(Disposer.newDisposable());
    }

    private void register(Element ext) throws Exception {
        switch (ext.getTagName()) {
            case "fileType" -> {
                FileType type = (FileType) instance(ext);
                for (String extension : ext.getAttribute("extensions").split(";")) {
                    if (!extension.isEmpty()) application.registerFileType(type, extension);
                }
                for (String name : ext.getAttribute("hashBangs").split(";")) {
                    if (!name.isEmpty()) hashBangs.put(name, type);
                }
            }
            default -> {
                String name = ((Element) ext.getParentNode()).getAttribute("defaultExtensionNs") + "." + ext.getTagName();
                String key = ext.getAttribute("language") + ext.getAttribute("filetype") + ext.getAttribute("shellName");
                if (ext.getTagName().startsWith("lang.") || !key.isEmpty()) { // keyed by a language, file type or shell
                    registerKeyed(name, key, instance(ext));
                } else if (ext.hasAttribute("implementation")) { // an extension by its class, e.g. multiHostInjector
                    extensions(name).add(Class.forName(ext.getAttribute("implementation")).getDeclaredConstructor().newInstance());
                } // else not yet handled by this host
            }
        }
    }

    /** The extensions registered under a point by their implementation class, in plugin.xml's order. */
    public List<Object> extensions(String point) {
        return extensions.computeIfAbsent(point, name -> new ArrayList<>());
    }

    /** The extension registered under a keyed point for a key, else null. */
    public Object keyed(String point, String key) {
        ExtensionPointName<KeyedLazyInstance<?>> name = ExtensionPointName.create(point);
        if (!ApplicationManager.getApplication().getExtensionArea().hasExtensionPoint(name)) return null;
        for (KeyedLazyInstance<?> instance : name.getExtensionList()) {
            if (instance.getKey().equals(key)) return instance.getInstance();
        }
        return null;
    }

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

    private static Object instance(Element ext) throws Exception {
        Class<?> type = Class.forName(ext.getAttribute("implementationClass"));
        String field = ext.getAttribute("fieldName");
        return field.isEmpty() ? type.getDeclaredConstructor().newInstance() : type.getField(field).get(null);
    }

    public VirtualFile file(String path) {
        VirtualFile file = application.getLocalFileSystem().findFileByIoFile(new File(path).getAbsoluteFile());
        if (file == null) throw new IllegalArgumentException("no such file: " + path);
        return file;
    }

    /** The file type by name, else by the interpreter its shebang line names, as the host detects it. */
    public FileType fileType(VirtualFile file) throws Exception {
        FileType type = FileTypeRegistry.getInstance().getFileTypeByFile(file);
        if (!(type instanceof UnknownFileType)) return type;
        String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
        if (!text.startsWith("#!")) return type;
        String[] words = text.substring(2, text.contains("\n") ? text.indexOf('\n') : text.length()).trim().split("\\s+");
        String interpreter = words[0].substring(words[0].lastIndexOf('/') + 1);
        for (int i = 1; interpreter.equals("env") && i < words.length; i++) {
            if (!words[i].startsWith("-")) interpreter = words[i];
        }
        return hashBangs.getOrDefault(interpreter, type);
    }

    /** The file as the editor holds it: its text, with the file type the host detected. */
    public LightVirtualFile open(VirtualFile file) throws Exception {
        String text = new String(file.contentsToByteArray(), StandardCharsets.UTF_8);
        return new LightVirtualFile(file.getName(), fileType(file), text);
    }

    /** Each token of the registered highlighter's lexer: range, type, text and the highlighter's text attribute keys. */
    public List<String> highlight(VirtualFile file) throws Exception {
        LightVirtualFile opened = open(file);
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(opened.getFileType(), project.getProject(), opened);
        if (highlighter == null) throw new IllegalStateException("no highlighter for " + opened.getFileType().getName());
        Lexer lexer = highlighter.getHighlightingLexer();
        lexer.start(opened.getContent());
        List<String> tokens = new ArrayList<>();
        for (; lexer.getTokenType() != null; lexer.advance()) {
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
        return PsiFileFactory.getInstance(project.getProject()).createFileFromText(opened.getName(), opened.getFileType(), opened.getContent());
    }

    /** The PSI tree, one element a line: class, element type, range, and the text of leaves and errors; whitespace left out. */
    public static List<String> tree(PsiElement root) {
        List<String> lines = new ArrayList<>();
        tree(root, "", lines);
        return lines;
    }

    private static void tree(PsiElement element, String indent, List<String> lines) {
        if (element instanceof PsiWhiteSpace) return;
        StringBuilder line = new StringBuilder(indent).append(element.getClass().getSimpleName()).append(' ')
                .append(element.getNode().getElementType()).append(' ').append(element.getTextRange());
        if (element instanceof PsiErrorElement error) line.append(" error: ").append(error.getErrorDescription());
        if (element.getFirstChild() == null) line.append(" \"").append(element.getText().replace("\n", "\\n")).append('"');
        lines.add(line.toString());
        for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            tree(child, indent + "  ", lines);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < (args.length > 0 && args[0].equals("fence") ? 1 : 2)) {
            System.err.println("usage: Launcher JOB FILE   (JOB: filetype, highlight, parse, inject; copyright FILE NOTICE; fence [PREFIX|FILE.md])");
            System.exit(2);
        }
        Launcher host = start();
        VirtualFile file = args[0].equals("fence") ? null : host.file(args[1]);
        switch (args[0]) {
            case "filetype" -> {
                FileType type = host.fileType(file);
                Language language = type instanceof LanguageFileType lft ? lft.getLanguage() : null;
                System.out.println("file type: " + type.getName() + " (" + type.getClass().getName() + ")");
                System.out.println("language:  " + (language == null ? "none" : language.getID()));
            }
            case "highlight" -> host.highlight(file).forEach(System.out::println);
            case "parse" -> tree(host.parse(file)).forEach(System.out::println);
            case "inject" -> InjectJob.inject(host, file).forEach(System.out::println);
            case "copyright" -> System.out.print(CopyrightJob.copyright(host, file, String.join(" ", List.of(args).subList(2, args.length))));
            case "fence" -> FenceJob.fence(host, args.length > 1 ? args[1] : "").forEach(System.out::println);
            default -> {
                System.err.println("unknown job: " + args[0]);
                System.exit(2);
            }
        }
        System.exit(0);
    }
}
