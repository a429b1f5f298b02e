package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.impl.source.tree.PsiCommentImpl;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A comment of a script, 002's BashComment. A comment whose first word is "shellcheck" is a directive: each of its
 * other words, "key=value[,value...]", sets a setting (CompletionRequest names them), for itself and for what follows it.
 */
public final class BashCommentImpl extends PsiCommentImpl implements BashComment, ShellReference {
    private static final String DIRECTIVE = "shellcheck";

    public BashCommentImpl(IElementType elementType, CharSequence ssize) {
        super(elementType, ssize);
    }

    public boolean isValidHost() {
        return false;
    }

    public int getEndOffset() {
        return getStartOffset() + getTextLength();
    }

    /** The text after the '#'. */
    public String getValue() {
        return getText().substring(1);
    }

    public List<String> getLines() {
        return List.of(getValue());
    }

    private String[] words() {
        return getValue().trim().split("\\s+");
    }

    public boolean isInScope(ResolveKind scope) {
        return scope == ResolveKind.Directive && words()[0].equals(DIRECTIVE);
    }

    public boolean containsAnyScope(Set<? extends ResolveKind> scopes) {
        return scopes.stream().anyMatch(this::isInScope);
    }

    public BashComment findCommentBlock(Set<? extends ResolveKind> scopes) {
        return containsAnyScope(scopes) ? this : null;
    }

    public SettingsStore collectSettings(SettingsStore settings, Set<? extends ResolveKind> scopes, boolean recursive) {
        if (!containsAnyScope(scopes)) return settings;
        String[] words = words();
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            if (eq <= 0) continue;
            for (String value : words[i].substring(eq + 1).split(",")) settings.store(words[i].substring(0, eq), value);
        }
        return settings;
    }

    public List<String> collectValues(CompletionRequest request, boolean recursive) {
        return ShellReferenceResolver.collectVariants(this, request, recursive);
    }

    /** The ranges of the directive's values in the comment's text. */
    public List<TextRange> getRanges() {
        List<TextRange> ranges = new ArrayList<>();
        if (!isInScope(ResolveKind.Directive)) return ranges;
        String text = getText();
        java.util.regex.Matcher word = java.util.regex.Pattern.compile("(\\S+?)=(\\S+)").matcher(text);
        while (word.find()) ranges.add(new TextRange(word.start(2), word.end(2)));
        return ranges;
    }

    /** Sets the directive's setting to the value (the comment becomes a directive where it is none) and gives the new comment. */
    public ShellReference resolveReference(CompletionRequest request, String name) {
        String prefix = " " + request.getKey() + "=";
        StringBuilder text = new StringBuilder(isInScope(ResolveKind.Directive) ? getText() : "# " + DIRECTIVE);
        int at = text.indexOf(prefix);
        if (at < 0) {
            text.append(prefix).append(name);
        } else {
            int end = at + prefix.length();
            while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
            text.replace(at + prefix.length(), end, name);
        }
        return withValue(text.substring(1));
    }

    /** The comment with the value as its text after the '#'. */
    public ShellReference withValue(String expr) {
        return (ShellReference) replaceWithText("#" + expr).getPsi();
    }

    /** The directive with the name as its first word. */
    public ShellReference withName(String newName) {
        String value = getValue();
        int start = value.length() - value.stripLeading().length();
        return withValue(value.substring(0, start) + newName + value.substring(start + words()[0].length()));
    }
}
