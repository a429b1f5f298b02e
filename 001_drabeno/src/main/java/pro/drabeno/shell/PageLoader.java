/*
 * Page-loading task for a shell session that registers under the PAGES key and works through the
 * given string channel. Loading everything is the same as loading from offset 0, which builds a
 * PagesTask from the runtime's source. Any other start offset is refused with a
 * ShellMessageException carrying errorMessage, and a selector request returns a SelectorTask with
 * the interactive flag.
 */
package pro.drabeno.shell;

import java.util.List;

import kotlinx.coroutines.channels.Channel;

final class PageLoader extends ShellTaskBase {

	private static final String errorMessage;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 80;
				break;
			case 1:
				mask = 65;
				break;
			case 2:
				mask = 112;
				break;
			case 3:
				mask = 73;
				break;
			case 4:
				mask = 90;
				break;
			case 5:
				mask = 25;
				break;
			default:
				mask = 24;
				break;
			}
			chars[i] = (char) (chars[i] ^ (55 ^ mask));
			i++;
		} while (i < chars.length);
		errorMessage = new String(chars).intern();
	}

	public PageLoader(ShellSession session, Channel<String> channel) {
		super(session, channel, ShellLanguageKeys.PAGES);
	}

	@Override
	public ResultFuture<List<Page>> createSelector(boolean interactive) {
		return new SelectorTask(interactive);
	}

	/**
	 * Only a start of 0 is supported.
	 */
	@Override
	public ResultFuture<List<Page>> loadPages(int from) {
		if (from != 0) {
			throw new ShellMessageException(errorMessage);
		}

		return new PagesTask(getRuntime().getSource());
	}

	@Override
	public ResultFuture<List<Page>> loadAll() {
		return loadPages(0);
	}
}
