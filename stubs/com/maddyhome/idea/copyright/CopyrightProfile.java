// Stands in for the Copyright plug-in's class of the same name; only the members the plug-in and the host use.
package com.maddyhome.idea.copyright;

/** A copyright notice, and the keyword by which an existing notice is found. */
public class CopyrightProfile {
    private final String notice;
    private String keyword = "Copyright";

    public CopyrightProfile(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public String getKeyword() {
        return keyword;
    }
}
