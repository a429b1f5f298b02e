package pro.drabeno;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/** A node of {@link PrefixTrie}: its children by code point and the value stored at it. */
public final class TrieNode<T> {

    private final Int2ObjectOpenHashMap<TrieNode<T>> children = new Int2ObjectOpenHashMap<>();

    public T value;

    public final TrieNode<T> get(int codePoint) {
        return this.children.get(codePoint);
    }

    public final TrieNode<T> add(int codePoint, TrieNode<T> child) {
        this.children.put(codePoint, child);
        return child;
    }
}
