/*
 * Trie of prefixes keyed by Unicode code points, holding one value per complete prefix. A 128-slot
 * table records which ASCII characters begin any stored prefix, so a caller can reject an input
 * character before walking the trie.
 */
package pro.drabeno;

import java.util.PrimitiveIterator;

public final class PrefixTrie<T> {

    private final boolean[] validFirstChars = new boolean[128];
    public final TrieNode<T> rootNode = new TrieNode<>();

    // Only visible, non-space ASCII characters can start a prefix.
    public final boolean isValidFirstChar(int ch) {
        // The range test runs first, so the array is never indexed with a negative value or one of
        // 128 or more.
        return 33 <= ch && ch < 128 && this.validFirstChars[ch];
    }

    /**
     * Walks the code points of the prefix, creating any missing nodes, and stores the value on the
     * last node. Adding the same prefix again overwrites the earlier value. The prefix must be
     * non-empty and its first char must be below 128, because that char indexes validFirstChars
     * directly; for example, adding "--x" marks slot 45 for '-'.
     */
    public final void add(CharSequence prefix, T value) {
        this.validFirstChars[prefix.charAt(0)] = true;
        TrieNode<T> node = this.rootNode;
        PrimitiveIterator.OfInt codePoints = prefix.codePoints().iterator();

        while(codePoints.hasNext()) {
            Integer codePoint = codePoints.next();
            TrieNode<T> child = node.get(codePoint);
            if (child == null) {
                TrieNode<T> newNode = new TrieNode<>();
                // The node returned by add becomes the next step, so the walk continues through
                // whatever node the parent actually holds for this code point.
                child = node.add(codePoint, newNode);
            }

            node = child;
        }

        node.value = value;
    }
}
