/*
 * Describes a named filter scope that holds several name sets, a matcher, a label, a path and
 * segment and argument lists, and may link to a parent scope. The three default match methods
 * first check this scope's own set and, when the name is absent, ask the parent, so a lookup
 * climbs the chain until it finds a hit or reaches a scope with no parent. A ShellException raised
 * while reading the sets is caught and thrown again unchanged.
 */
package pro.drabeno;

import pro.drabeno.shell.ShellException;

import java.util.List;
import java.util.Set;

public interface ScopedNameFilter {
  FilterMode defaultValue = FilterMode.DEFAULT;

  byte getFlags();

  ScopedNameFilter getParent();

  String getName();

  Set<String> getBlockedNames();

  boolean isEnabled();

  BashFileType2 getMatcher();

  String getLabel();

  String getPath();

  Set<String> getRequiredNames();

  Set<String> getDeclaredNames();

  Set<String> getAllowedNames();

  Set<String> getReservedNames();

  Set<String> getExcludedNames();

  Set<String> getIgnoredNames();

  Set<String> getOptionalNames();

  Set<String> getAliases();

  List<String> getSegments();

  List<String> getArguments();

  /**
   * Example: a name missing from this scope but present in its parent's allowed set returns true
   * after one recursive call; with no parent the result is false.
   */
  default boolean matchesAllowed(String name) {
    try {
      if (this.getAllowedNames().contains(name)) {
        return true;
      }

      ScopedNameFilter parent = this.getParent();
      if (parent != null) {
        return parent.matchesAllowed(name);
      }
    } catch (ShellException e) {
      throw rethrow(e);
    }

    return false;
  }

  default boolean matchesIgnored(String name) {
    try {
      if (this.getIgnoredNames().contains(name)) {
        return true;
      }

      ScopedNameFilter parent = this.getParent();
      if (parent != null) {
        return parent.matchesIgnored(name);
      }
    } catch (ShellException e) {
      throw rethrow(e);
    }

    return false;
  }

  default boolean matchesExcluded(String name) {
    try {
      if (this.getExcludedNames().contains(name)) {
        return true;
      }

      ScopedNameFilter parent = this.getParent();
      if (parent != null) {
        return parent.matchesExcluded(name);
      }
    } catch (ShellException e) {
      throw rethrow(e);
    }

    return false;
  }

  /**
   * Returns the exception it is given so that callers can write throw rethrow(e) in catch blocks.
   */
  private static ShellException rethrow(final ShellException e) {
    return e;
  }
}
