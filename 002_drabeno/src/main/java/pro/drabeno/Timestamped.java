/*
 * Anything that reports a timestamp as a long through getTimestamp.
 */
package pro.drabeno;

public interface Timestamped {
    long getTimestamp();
}
