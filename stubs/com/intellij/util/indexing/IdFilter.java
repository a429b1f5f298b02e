// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.util.indexing;

/** A filter of file ids for index lookups; the stand-in filters nothing. */
public class IdFilter {
}
