/*
 * Queries the Markdown code-fence language providers registered at one extension point. When the
 * argument names no file, each provider maps it as an info string and lists its completion
 * variants that start with it. When it names a .md file, the text is parsed with the
 * GitHub-flavoured grammar and each provider maps every fence's info string. Results come back as
 * printable lines; an existing file not ending in .md gives none.
 */
package example;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.lang.Language;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.intellij.markdown.MarkdownElementTypes;
import org.intellij.markdown.MarkdownTokenTypes;
import org.intellij.markdown.ast.ASTNode;
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor;
import org.intellij.markdown.parser.MarkdownParser;
import org.intellij.plugins.markdown.injection.CodeFenceLanguageProvider;

/**
 * The Markdown plug-in's part: asks the code-fence language providers that plugin.xml registers for the language of
 * an info string, and for the info strings they offer to complete; or, on a Markdown file, for the language of each
 * code fence in it.
 */
final class FenceJob {
    /**
     * The extension point both paths ask.
     */
    static final String POINT = "org.intellij.markdown.fenceLanguageProvider";

    static List<String> fence(Launcher host, String arg) throws Exception {
        List<String> lines = new ArrayList<>();
        File file = new File(arg);
        if (!file.isFile()) {
            for (Object provider : Launcher.extensions(POINT)) {
                lines.add("info string \"" + arg + "\": " + name(((CodeFenceLanguageProvider) provider).getLanguageByInfoString(arg)));
                // Variants are asked for with no context; a null lookup string passes the prefix
                // filter, and each variant is cast to LookupElementBuilder for its type text.
                for (LookupElement variant : ((CodeFenceLanguageProvider) provider).getCompletionVariantsForInfoString(null)) {
                    String text = variant.getLookupString();
                    if (text == null || text.startsWith(arg)) {
                        lines.add("variant: " + text + " (" + ((LookupElementBuilder) variant).getTypeText() + ")");
                    }
                }
            }
        } else if (arg.endsWith(".md")) { // the Markdown plug-in reads .md files
            String text = Files.readString(file.toPath());
            fences(new MarkdownParser(new GFMFlavourDescriptor()).buildMarkdownTreeFromString(text), text, host, lines);
        }
        return lines;
    }

    private static void fences(ASTNode node, String text, Launcher host, List<String> lines) {
        if (node.getType() == MarkdownElementTypes.CODE_FENCE) {
            for (ASTNode child : node.getChildren()) {
                if (child.getType() != MarkdownTokenTypes.FENCE_LANG) continue;
                // The info string is cut from the source by the token's offsets, with surrounding
                // whitespace trimmed.
                String info = text.substring(child.getStartOffset(), child.getEndOffset()).trim();
                for (Object provider : Launcher.extensions(POINT)) {
                    // Offsets are printed as a half-open range over the file's text.
                    lines.add("fence [" + node.getStartOffset() + "," + node.getEndOffset() + ") \"" + info + "\": "
                            + name(((CodeFenceLanguageProvider) provider).getLanguageByInfoString(info)));
                }
            }
        }
        // Recursion reaches every node, so fences inside lists or quotes are found as well.
        for (ASTNode child : node.getChildren()) fences(child, text, host, lines);
    }

    private static String name(Language language) {
        // A provider that does not know the info string gives null, printed as "none".
        return language == null ? "none" : language.getID();
    }
}
