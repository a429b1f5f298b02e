/*
 * Shell task that starts from the default output format and serves variable lists as suspendable
 * suppliers. Opening the stream gives a template source for the given debug flag. Reading lines is
 * supported only at index zero, where it wraps the current session's variables.
 */
package pro.drabeno.shell;

import java.util.List;

import kotlinx.coroutines.channels.Channel;

final class ShellOutputProcessor extends ShellTaskBase {
    private static final String errorMessage;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // decodes the message in place, one character per pass
        while (i < chars.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 73;
                    break;
                case 3:
                    mask = 5;
                    break;
                case 4:
                    mask = 28;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 46;
                    break;
            }
            // The character is XORed with the position's table value combined with a fixed value.
            // The table repeats every seven positions.
            chars[i] = (char) (chars[i] ^ (118 ^ mask));
            i++;
        }
        errorMessage = new String(chars).intern();
    }

    public ShellOutputProcessor(ShellCommandLine commandLine, Channel<String> channel) {
        super(commandLine, channel, (OutputFormat) OutputFormats.DEFAULT);
    }

    @Override
    public SuspendSupplier<List<DebugVariable>> openStream(boolean isDebugBuild) {
        return (SuspendSupplier) new TemplateSource(isDebugBuild);
    }

    @Override
    public SuspendSupplier<List<DebugVariable>> readLines(int index) {
        // Any index other than zero, including a negative one, throws ResolveException with the
        // fixed message. For example, index 1 fails, while index 0 returns a supplier over the
        // session's variables.
        if (index != 0) {
            throw new ResolveException(errorMessage);
        } else {
            // The session's variables are read when this method is called, not later when the
            // supplier runs.
            return (SuspendSupplier) new VariablesSupplier(getSession().getVariables());
        }
    }
}
