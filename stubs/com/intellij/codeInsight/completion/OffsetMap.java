// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.codeInsight.completion;

import java.util.HashMap;
import java.util.Map;

/** The offsets a completion notes (where the prefix starts, where the identifier ends...), by key. */
public final class OffsetMap {
    private final Map<OffsetKey, Integer> offsets = new HashMap<>();

    public void addOffset(OffsetKey key, int offset) {
        offsets.put(key, offset);
    }

    public int getOffset(OffsetKey key) {
        Integer offset = offsets.get(key);
        return offset == null ? -1 : offset;
    }

    public boolean containsOffset(OffsetKey key) {
        return offsets.containsKey(key);
    }
}
