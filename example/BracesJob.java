/*
 * Pairs up the braces of a file the way the host's brace matching does. run opens the file, finds
 * the brace matcher for its language and walks the tokens of its highlighting lexer. A stack of
 * open left braces is pushed on left braces and popped on matching right braces. isRightBrace
 * reports right braces that close nothing, and left braces still open at the end are reported as
 * unmatched.
 */
package example;

import com.intellij.lang.BracePair;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.testFramework.LightVirtualFile;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host's brace matching: over the tokens of the file's highlighter, each right brace of a pair of the registered
 * brace matcher closes the nearest open left brace of that pair.
 */
final class BracesJob {
    private static final LanguageExtension<PairedBraceMatcher> MATCHERS = new LanguageExtension<>("com.intellij.lang.braceMatcher");

    private BracesJob() {
    }

    /** Each matched pair: the ranges and types of its braces; unmatched braces are listed as such. */
    static List<String> run(Launcher host, VirtualFile file) throws Exception {
        LightVirtualFile opened = host.open(file);
        // This cast expects the opened file's type to be a LanguageFileType.
        PairedBraceMatcher matcher = MATCHERS.forLanguage(((LanguageFileType) opened.getFileType()).getLanguage());
        if (matcher == null) throw new IllegalStateException("no brace matcher for " + opened.getFileType().getName());
        SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(opened.getFileType(), host.project.getProject(), opened);
        Lexer lexer = highlighter.getHighlightingLexer();
        List<String> pairs = new ArrayList<>();
        Deque<Open> open = new ArrayDeque<>();
        for (lexer.start(opened.getContent()); lexer.getTokenType() != null; lexer.advance()) {
            // Each brace is labelled with its half-open range and token type, for example "[3,4)
            // LPAREN".
            String brace = "[" + lexer.getTokenStart() + "," + lexer.getTokenEnd() + ") " + lexer.getTokenType();
            BracePair closed = null;
            // Pairs are tried in the matcher's order, and the first pair that names this token as
            // a left brace, or as a right brace that closes the top of the stack, decides.
            for (BracePair pair : matcher.getPairs()) {
                if (pair.getLeftBraceType() == lexer.getTokenType()) {
                    open.push(new Open(brace, pair.getLeftBraceType()));
                    break;
                }
                // A right brace closes only when the top open brace has this pair's left type. In
                // "( ]" the "]" closes nothing, and the "(" stays open.
                if (pair.getRightBraceType() == lexer.getTokenType() && !open.isEmpty() && open.peek().type() == pair.getLeftBraceType()) {
                    closed = pair;
                    break;
                }
            }
            if (closed != null) {
                pairs.add(open.pop().brace() + " .. " + brace + (closed.isStructural() ? " structural" : ""));
            } else if (isRightBrace(matcher, lexer)) {
                pairs.add("unmatched " + brace);
            }
        }
        // The deque iterates from its top, so the innermost of the leftover open braces is listed
        // first.
        open.forEach(left -> pairs.add("unmatched " + left.brace()));
        return pairs;
    }

    /** An open left brace: its range and type, and the type. */
    private record Open(String brace, IElementType type) {
    }

    /**
     * This is checked only when no pair closed the token; it tells whether the token is a right
     * brace of any pair.
     */
    private static boolean isRightBrace(PairedBraceMatcher matcher, Lexer lexer) {
        for (BracePair pair : matcher.getPairs()) {
            if (pair.getRightBraceType() == lexer.getTokenType()) return true;
        }
        return false;
    }
}
