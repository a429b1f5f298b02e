// Stands in for the IntelliJ Platform class of the same name, which the core jar lacks; only the members the plug-in uses.
package com.intellij.openapi.roots;

/** A content folder of a module, by its URL. */
public final class ContentEntry {
    private final String url;

    public ContentEntry(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
