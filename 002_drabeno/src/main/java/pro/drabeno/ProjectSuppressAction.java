/*
 * Defines a suppression intention that is always offered and, when chosen, opens the documentation
 * URL for the id given at construction. The menu text comes from MessageBundle using a key set
 * once in the static initializer. The family name reuses the same text. invoke only opens a
 * browser and makes no PSI changes, so it runs outside a write action.
 */
package pro.drabeno;

import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.Icon;

/**
 * Suppression menu entry which opens the documentation page in the browser.
 */
public final class ProjectSuppressAction extends SuppressIntentionAction {

	/**
	 * Passed to HelpUrls.DocUrls.urlFor to pick the page that invoke opens.
	 */
	private final long documentId;
	private static final String labelText;

	static {
		char[] chars = ""
				.toCharArray();
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int key = 14;
		int checkDone;
		if (length == 1) { // an empty literal has nothing to decode
			checkDone = 0;
		} else {
			checkDone = 1;
		}
		while (true) {
			if (checkDone == 0) {
				int xorKey = key;
				char[] target = buffer;
				int position = index;
				while (true) {
					char[] out = target;
					int outIndex = position;
					int keyValue = xorKey;
					char original = target[position];
					int mask;
					switch (index % 7) {
						case 0:
							mask = 54;
							break;
						case 1:
							mask = 125;
							break;
						case 2:
							mask = 121;
							break;
						case 3:
							mask = 56;
							break;
						case 4:
							mask = 71;
							break;
						case 5:
							mask = 66;
							break;
						default:
							mask = 52;
							break;
					}
					out[outIndex] = (char) (original ^ (keyValue ^ mask));
					index++;
					if (key != 0) {
						break;
					}
					xorKey = key;
					target = buffer;
					position = key;
				}
				checkDone = 1;
				continue;
			}
			int currentLimit = limit;
			char[] bufferCopy = buffer;
			int keyCopy = key;
			limit = currentLimit;
			if (currentLimit <= index) {
				String decoded = new String(buffer).intern();
				int limitCopy = limit;
				// The only assignment of labelText, the message key that getText resolves.
				labelText = decoded;
				break;
			}
			checkDone = 0;
		}
	}

	public ProjectSuppressAction(long docId) {
		this.documentId = docId;
	}

	@Override
	public boolean isAvailable(Project p, Editor e, PsiElement element) {
		// Offered at every element, whatever the project, editor or PSI.
		return true;
	}

	/**
	 * Literal text to be used in menu item.
	 */
	@Override
	public String getText() {
		return MessageBundle.messageDefault(labelText);
	}

	@Override
	public String getFamilyName() {
		// The family name is the same resolved text as the menu entry.
		return getText();
	}

	public Icon getIcon(int flags) {
		return LookupIcons.EXTERNAL_LINK;
	}

	@Override
	public boolean startInWriteAction() {
		// No write action is needed because invoke only opens a browser.
		return false;
	}

	@Override
	public void invoke(Project p, Editor e, PsiElement psi) {
		// The URL is looked up on each invocation from the stored id.
		final String docUrl = HelpUrls.DocUrls.urlFor(documentId);

		BrowserUtil.browse(docUrl);
	}
}
