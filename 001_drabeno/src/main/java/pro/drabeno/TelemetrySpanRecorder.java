package pro.drabeno;

import io.opentelemetry.api.trace.StatusCode;

import java.time.Instant;

import pro.drabeno.shell.TimestampListener;

/**
 * Records a finished shell command as a completed telemetry span.
 */
final class TelemetrySpanRecorder implements TimestampListener {

    private static final String spanName;

    static {
        // Decodes the stored span name.
        char[] chars = "".toCharArray();
        int index = 0;
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 84;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 56;
                    break;
                case 4:
                    mask = 58;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 11;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (125 ^ mask));
            index++;
        }
        spanName = new String(chars).intern();
    }

    public TelemetrySpanRecorder() {
    }

    /**
     * Records a single shell command as a telemetry span.
     *
     * @param startedAt    process start timestamp
     * @param exitCode     exit status of the process
     * @param terminalType value passed on to the span builder
     */
    @Override
    public void onTimestampChanged(Instant startedAt, int exitCode, int terminalType) {
        TelemetryHub.INSTANCE.commandSpan(spanName, terminalType, exitCode)
                .setStartTimestamp(startedAt)
                .startSpan()
                .setStatus(exitCode == 0 ? StatusCode.OK : StatusCode.ERROR)
                .end();
    }
}
