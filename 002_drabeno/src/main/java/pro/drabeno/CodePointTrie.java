/*
 * Builds a trie keyed by Unicode code points rather than chars, so a character outside the basic
 * plane takes one node instead of two.
 */
package pro.drabeno;

import java.util.PrimitiveIterator;

public final class CodePointTrie<T> {

    public final TrieNode<T> root = new TrieNode<>();

    /**
     * Walks the value's code points from the root, creating any missing child, and stores
     * nodeValue on the last node; inserting the same sequence again overwrites its earlier value.
     */
    public final void insert(final CharSequence value, final T nodeValue) {
        TrieNode node = this.root;
        PrimitiveIterator.OfInt iterator = value.codePoints().iterator();
        while (iterator.hasNext()) {
            final Integer codePoint = iterator.next();
            TrieNode trieNode = node.get(codePoint);
            if (trieNode == null) {
                trieNode = node.add(codePoint, new TrieNode<>());
            }
            node = trieNode;
        }
        node.value = nodeValue;
    }
}
