package example;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.injection.general.LanguageInjectionPerformer;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.docker.dockerFile.DockerFileType;
import com.intellij.docker.dockerFile.DockerParserDefinition;
import com.intellij.docker.dockerFile.DockerShellInjector;
import com.jetbrains.lang.makefile.MakefileFileType;
import com.jetbrains.lang.makefile.MakefileLanguage;
import com.jetbrains.lang.makefile.MakefileParserDefinition;

import pro.drabeno.ShellFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The injection framework's part, with IntelliLang and the Makefile and Docker plug-ins installed: every element of
 * the file goes to the multiHostInjector extensions that name its class (the Docker plug-in's among them), and a host whose statement follows a comment
 * {@code language=ID} goes to the languageInjectionPerformer of its own language. Each fragment they register is
 * printed with the ranges of its places in the file, its language and the text the host's escaper decodes.
 */
final class InjectJob {
    private static final Pattern COMMENT = Pattern.compile("language=(\\S+)");

    static List<String> inject(Launcher host, VirtualFile file) throws Exception {
        List<String> lines = new ArrayList<>();
        walk(host, psiFile(host, file), new Registrar(lines, InjectedFiles.of(host.project.getProject())));
        return lines;
    }

    /** The file's PSI as the host makes it, a Makefile's or a Dockerfile's by the other plug-ins' parsers. */
    static PsiFile psiFile(Launcher host, VirtualFile file) {
        if (LanguageParserDefinitions.INSTANCE.forLanguage(MakefileLanguage.INSTANCE) == null) { // the other plug-ins
            host.application.registerParserDefinition(new MakefileParserDefinition());
            host.application.registerFileType(MakefileFileType.INSTANCE, "mk");
            host.application.registerParserDefinition(new DockerParserDefinition());
            host.application.registerFileType(DockerFileType.INSTANCE, "dockerfile");
        }
        try {
            FileType type = MakefileFileType.isMakefile(file.getName()) ? MakefileFileType.INSTANCE
                    : DockerFileType.isDockerfile(file.getName()) ? DockerFileType.INSTANCE : host.open(file).getFileType();
            return PsiFileFactory.getInstance(host.project.getProject())
                    .createFileFromText(file.getName(), type, host.open(file).getContent());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + file.getPath(), e);
        }
    }

    /**
     * The injected file whose fragment holds the offset, with the offset in it, as the host's editor enters a fragment
     * at the caret; else null.
     */
    static InjectedFiles.At injectedAt(Launcher host, PsiFile psi, int offset) {
        InjectedFiles files = InjectedFiles.of(host.project.getProject());
        walk(host, psi, new Registrar(new ArrayList<>(), files));
        return files.at(psi, offset);
    }

    private static void walk(Launcher host, PsiFile psi, Registrar registrar) {
        List<Object> injectors = new ArrayList<>(Launcher.extensions("com.intellij.multiHostInjector"));
        injectors.add(new DockerShellInjector()); // the Docker plug-in's own
        for (PsiElement element : PsiTreeUtil.collectElements(psi, e -> true)) {
            for (Object injector : injectors) {
                for (Class<?> type2 : ((MultiHostInjector) injector).elementsToInjectIn()) {
                    if (type2.isInstance(element)) ((MultiHostInjector) injector).getLanguagesToInject(registrar, element);
                }
            }
            Language language = element instanceof PsiLanguageInjectionHost ? commentLanguage(element) : null;
            Object performer = null; // the performer of the host's language, else of the language it is a dialect of
            for (Language l = element.getLanguage(); l != null && performer == null; l = l.getBaseLanguage()) {
                performer = host.keyed("org.intellij.intelliLang.languageInjectionPerformer", l.getID());
            }
            if (language != null && performer != null) {
                ((LanguageInjectionPerformer) performer).performInjection(registrar, () -> language, element);
            }
        }
    }

    /**
     * The language that a comment {@code language=ID} names right before the host's statement (for a here-document's
     * body, the command that starts it), else null.
     */
    private static Language commentLanguage(PsiElement host) {
        PsiElement statement = host;
        while (!(statement.getParent() instanceof PsiFile)) statement = statement.getParent();
        PsiElement before = PsiTreeUtil.skipWhitespacesBackward(statement);
        if (host instanceof ShellFragment && before != null) before = PsiTreeUtil.skipWhitespacesBackward(before); // a here-document's command
        Matcher matcher = COMMENT.matcher(before instanceof PsiComment ? before.getText() : "");
        return matcher.find() ? Language.findLanguageByID(matcher.group(1)) : null;
    }

    /**
     * Takes the fragments and prints each place: its range in the file, the language and the decoded text; each
     * fragment becomes an injected file of the host's manager.
     */
    private static final class Registrar implements MultiHostRegistrar {
        private final List<String> lines;
        private final InjectedFiles files;
        private Language language;
        private final StringBuilder text = new StringBuilder();
        private final List<InjectedFiles.Place> places = new ArrayList<>();

        Registrar(List<String> lines, InjectedFiles files) {
            this.lines = lines;
            this.files = files;
        }

        public MultiHostRegistrar startInjecting(Language language) {
            lines.add(language.getID() + ":");
            this.language = language;
            return this;
        }

        public MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange range) {
            StringBuilder decoded = new StringBuilder();
            host.createLiteralTextEscaper().decode(range, decoded);
            lines.add("  " + range.shiftRight(host.getTextRange().getStartOffset()) + " in " + host.getClass().getSimpleName()
                    + ": \"" + decoded.toString().replace("\n", "\\n") + "\""
                    + (prefix == null || prefix.isEmpty() ? "" : " prefix \"" + prefix.replace("\n", "\\n") + "\"")
                    + (suffix == null || suffix.isEmpty() ? "" : " suffix \"" + suffix.replace("\n", "\\n") + "\""));
            text.append(prefix == null ? "" : prefix);
            places.add(new InjectedFiles.Place(host, range, text.length()));
            text.append(decoded).append(suffix == null ? "" : suffix);
            return this;
        }

        public void doneInjecting() {
            files.add(language, text.toString(), new ArrayList<>(places));
            text.setLength(0);
            places.clear();
        }
    }
}
