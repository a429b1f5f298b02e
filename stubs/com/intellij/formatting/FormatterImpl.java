// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.formatting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings.IndentOptions;

/**
 * The formatting engine: walks the model's blocks and sets the whitespace between each two adjacent leaf blocks by
 * the spacing their parent gives, the wraps of the blocks that start at the right one, its indent (the indents of
 * its enclosing blocks added up) and its alignment, then hands each changed whitespace to the model. An indent is written
 * in tabs (then spaces for the rest) where the indent options use the tab character.
 */
public final class FormatterImpl {
    /** A leaf block with what applies where it starts. */
    private static final class Leaf {
        final TextRange range;
        final int indent;
        final Spacing spacing;
        final List<Block> wraps;
        final Alignment alignment;

        Leaf(TextRange range, int indent, Spacing spacing, List<Block> wraps, Alignment alignment) {
            this.range = range;
            this.indent = indent;
            this.spacing = spacing;
            this.wraps = wraps;
            this.alignment = alignment;
        }
    }

    private final List<Leaf> leaves = new ArrayList<>();
    private Spacing pendingSpacing;
    private List<Block> pendingWraps = new ArrayList<>();
    private Alignment pendingAlignment;
    private final IndentOptions options;

    private FormatterImpl(IndentOptions options) {
        this.options = options;
    }

    /** Formats the whole model; a line that a NORMAL wrap would take past the right margin is broken. */
    public static void format(FormattingModel model, int rightMargin, IndentOptions options) {
        FormatterImpl formatter = new FormatterImpl(options);
        formatter.collect(model.getRootBlock(), 0);
        formatter.apply(model, rightMargin);
    }

    /**
     * Sets the indent of the line that holds the offset as the model's blocks give it, and returns the offset where
     * that indent ends: the indent of the leaf block that starts the line, or on a blank line the indent that a new
     * child gets in the innermost block around it. A line that starts inside a leaf block, or after a line continuation
     * (the whitespace before it is not whitespace alone), stays as it is.
     */
    public static int adjustLineIndent(FormattingModel model, int offset, IndentOptions options) {
        CharSequence text = model.getDocumentModel().getText();
        int lineStart = offset;
        while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') lineStart--;
        int start = lineStart;
        while (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == '\t')) start++;
        int indent = indentAt(model.getRootBlock(), 0, text, start, start == text.length() || text.charAt(start) == '\n');
        if (indent < 0) return offset;
        int gapStart = lineStart;
        while (gapStart > 0 && Character.isWhitespace(text.charAt(gapStart - 1))) gapStart--;
        if (gapStart > 0 && text.charAt(gapStart - 1) == '\\' && text.charAt(gapStart) == '\n') return start;
        int gapEnd = start;
        while (gapEnd < text.length() && Character.isWhitespace(text.charAt(gapEnd))) gapEnd++;
        String gap = text.subSequence(gapStart, lineStart) + indentText(indent, options) + text.subSequence(start, gapEnd);
        model.replaceWhiteSpace(new TextRange(gapStart, gapEnd), gap);
        model.commitChanges();
        return lineStart + indentText(indent, options).length();
    }

    /** An indent of so many columns: spaces, or tabs and then spaces where the options use the tab character. */
    private static String indentText(int columns, IndentOptions options) {
        if (!options.USE_TAB_CHARACTER) return " ".repeat(columns);
        return "\t".repeat(columns / options.TAB_SIZE) + " ".repeat(columns % options.TAB_SIZE);
    }

    /**
     * The indent of the leaf block at the offset, or on a blank line of a new child there; -1 inside a leaf block. A
     * block around the offset that starts a line counts from where it stands.
     */
    private static int indentAt(Block block, int indent, CharSequence text, int offset, boolean blank) {
        List<Block> children = block.isLeaf() ? List.of() : block.getSubBlocks();
        for (int i = 0; i < children.size(); i++) {
            Block child = children.get(i);
            TextRange range = child.getTextRange();
            if (range.getEndOffset() < offset || range.getEndOffset() == offset && (blank || !range.isEmpty())) continue;
            if (blank && range.getStartOffset() >= offset) return indent(block.getChildAttributes(i).getChildIndent(), indent);
            if (range.getStartOffset() < offset && child.isLeaf()) return -1;
            int at = indent(child.getIndent(), indent);
            int lineStart = range.getStartOffset();
            while (lineStart > 0 && (text.charAt(lineStart - 1) == ' ' || text.charAt(lineStart - 1) == '\t')) lineStart--;
            if (range.getStartOffset() < offset && (lineStart == 0 || text.charAt(lineStart - 1) == '\n')) at = range.getStartOffset() - lineStart;
            return child.isLeaf() ? at : indentAt(child, at, text, offset, blank);
        }
        return blank ? indent(block.getChildAttributes(children.size()).getChildIndent(), indent) : -1;
    }

    private static int indent(Indent indent, int parent) {
        return indent == null ? parent : indent.isAbsolute() ? 0 : parent + indent.getSpaces();
    }

    private void collect(Block block, int indent) {
        if (block.getWrap() != null) pendingWraps.add(block);
        if (pendingAlignment == null) pendingAlignment = block.getAlignment();
        List<Block> children = block.isLeaf() ? List.of() : block.getSubBlocks();
        if (children.isEmpty()) {
            leaves.add(new Leaf(block.getTextRange(), indent, pendingSpacing, pendingWraps, pendingAlignment));
            pendingSpacing = null;
            pendingWraps = new ArrayList<>();
            pendingAlignment = null;
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            Block child = children.get(i);
            if (i > 0) pendingSpacing = block.getSpacing(children.get(i - 1), child);
            collect(child, indent(child.getIndent(), indent));
        }
    }

    private void apply(FormattingModel model, int rightMargin) {
        CharSequence text = model.getDocumentModel().getText();
        if (leaves.isEmpty()) return;
        Map<TextRange, String> changes = new HashMap<>();
        List<TextRange> order = new ArrayList<>();
        Map<Alignment, Integer> columns = new HashMap<>();
        StringBuilder out = new StringBuilder(text.subSequence(0, leaves.get(0).range.getStartOffset()));
        for (int i = 0; i < leaves.size(); i++) {
            Leaf leaf = leaves.get(i);
            if (i > 0) {
                TextRange gap = new TextRange(leaves.get(i - 1).range.getEndOffset(), leaf.range.getStartOffset());
                String old = gap.subSequence(text).toString();
                String space = old.isBlank() ? whiteSpace(leaf, old, text, column(out), columns, rightMargin, options) : old;
                if (!space.equals(old)) {
                    changes.put(gap, space);
                    order.add(gap);
                }
                out.append(space);
            }
            if (leaf.alignment != null) columns.putIfAbsent(leaf.alignment, column(out));
            out.append(leaf.range.subSequence(text));
        }
        for (int i = order.size() - 1; i >= 0; i--) {
            model.replaceWhiteSpace(order.get(i), changes.get(order.get(i)));
        }
        model.commitChanges();
    }

    private static int column(StringBuilder out) {
        return out.length() - out.lastIndexOf("\n") - 1;
    }

    private static String whiteSpace(Leaf leaf, String old, CharSequence text, int column, Map<Alignment, Integer> columns,
                                     int rightMargin, IndentOptions options) {
        Spacing spacing = leaf.spacing;
        int lineFeeds = (int) old.chars().filter(c -> c == '\n').count();
        if (spacing != null && spacing.isReadOnly()) return old;
        int indent = leaf.alignment != null && columns.containsKey(leaf.alignment) ? columns.get(leaf.alignment) : leaf.indent;
        int feeds = lineFeeds;
        int spaces = old.length();
        if (spacing != null) {
            int minLineFeeds = spacing.getMinLineFeeds();
            if (spacing.getDependency() != null && spacing.getDependency().subSequence(text).toString().contains("\n")) {
                minLineFeeds = Math.max(minLineFeeds, 1);
            }
            feeds = Math.max(minLineFeeds, spacing.shouldKeepLineFeeds() ? Math.min(lineFeeds, spacing.getKeepBlankLines() + 1) : 0);
            spaces = lineFeeds == 0 ? Math.max(spacing.getMinSpaces(), Math.min(spacing.getMaxSpaces(), old.length()))
                    : spacing.getMinSpaces();
        }
        if (feeds == 0) {
            for (Block wrapped : leaf.wraps) {
                int length = wrapped.getTextRange().subSequence(text).toString().split("\n", 2)[0].length();
                WrapType type = wrapped.getWrap().getType();
                if (type == WrapType.ALWAYS || type == WrapType.NORMAL && column + spaces + length > rightMargin) feeds = 1;
            }
        }
        if (feeds == 0 && spacing == null) return old;
        return feeds > 0 ? "\n".repeat(feeds) + indentText(indent, options) : " ".repeat(spaces);
    }
}
