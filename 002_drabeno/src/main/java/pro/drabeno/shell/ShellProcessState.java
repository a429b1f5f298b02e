/*
 * A run state for a shell process that uses the default options and builds its output filter from
 * the superclass's command line and settings. Process output passes through ShellProcessHandler,
 * then BackspaceStrippingOutput, then ShellOutputSource. That source uses the options' start and
 * end markers and passes each text piece to a callback, which launches a ChannelSendTask to put it
 * on the channel.
 */
package pro.drabeno.shell;

import com.intellij.execution.process.ProcessHandler;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

import pro.drabeno.shell.runConfig.ShellRunConfigParams;

public final class ShellProcessState extends AbstractShellProcessState {

	private final ShellRunOptions options;
	private final ShellOutputFilter outputFilter;

	public ShellRunOptions getOptions() {
		return this.options;
	}

	@Override
	public ShellOutputFilter getOutputFilter() {
		return this.outputFilter;
	}

	public ShellProcessState(ShellRunConfigParams runConfigParams) {
		super(runConfigParams);
		this.options = ShellRunOptions.DEFAULT;
		Object commandLine = this.getCommandLine();
		// The filter is built only after super(...) returns, because it reads getCommandLine and
		// getSettings from the superclass state.
		this.outputFilter = (ShellOutputFilter) (new ShellOutputFilterFactory((ShellCommandLine) commandLine, this.getSettings()));
	}

	@Override
	public ShellProcessAdapter createProcessAdapter(final ShellCommandLine commandLine, ProcessHandler processHandler, Charset charset, final Channel<String> channel) {
		// The start and end markers come from the options, which here are always
		// ShellRunOptions.DEFAULT.
		ShellOutputSource outputSource = new ShellOutputSource(this.getOptions().getStartMarker(), this.getOptions().getEndMarker(), (Function1) (new Function1() {
			public Object invoke(Object value) {
				this.invoke((String) value);
				return Unit.INSTANCE;
			}

			public final void invoke(String text) {
				sendToChannel(ShellProcessState.this, channel, text);
			}
		}));
		// In this wrapping order, backspaces are stripped before the marker-aware source sees the
		// text.
		return (ShellProcessAdapter) (new ShellProcessHandler(commandLine, processHandler, charset, (OutputListener) (new BackspaceStrippingOutput((OutputListener) outputSource))));
	}

	private static final void sendToChannel(ShellProcessState state, Channel channel, String text) {
		// Each text piece goes through its own launched task rather than being sent from inside
		// the callback.
		state.launch((Function2) new ChannelSendTask(channel, text, null));
	}

	@Override
	public ShellRunState getRunState() {
		// The same DEFAULT options object also serves as the run state.
		return (ShellRunState) this.getOptions();
	}
}
