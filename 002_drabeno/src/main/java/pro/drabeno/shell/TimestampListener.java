/*
 * Callback receiving an Instant together with a start and end int.
 */
package pro.drabeno.shell;

import java.time.Instant;

public interface TimestampListener {

    void onTimestampChanged(Instant instant, int start, int end);
}
