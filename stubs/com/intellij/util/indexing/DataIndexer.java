// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

import java.util.Map;

/** Maps the input of one file to the keys and values an index holds for it. */
public interface DataIndexer<Key, Value, Data> {
    Map<Key, Value> map(Data inputData);
}
