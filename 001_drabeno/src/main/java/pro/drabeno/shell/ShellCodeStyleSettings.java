/*
 * Holds the shell formatter's options as custom code style settings, which the container stores
 * under settingsName. Each public field is persisted under the snake_case key given in its
 * @Property annotation, and the field initialisers serve as the defaults. The fields are volatile,
 * so a value written on one thread is seen by readers on other threads.
 */
package pro.drabeno.shell;

import com.intellij.configurationStore.Property;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

public final class ShellCodeStyleSettings extends CustomCodeStyleSettings {

	/**
	 * The external names are the keys in saved settings: the Java field can be renamed freely, but
	 * changing a key stops values saved under the old key from being matched to this option.
	 */
	@Property(externalName = "use_google_code_style")
	public volatile boolean USE_GOOGLE_CODE_STYLE = false;

	@Property(externalName = "binary_ops_start_line")
	public volatile boolean BINARY_OPS_START_LINE = false;

	@Property(externalName = "keep_trailing_semicolon")
	public volatile boolean KEEP_TRAILING_SEMICOLON = false;

	@Property(externalName = "block_linefeed_after_lbrace")
	public volatile boolean BLOCK_LINEFEED_AFTER_LBRACE = true;

	@Property(externalName = "block_linefeed_before_rbrace")
	public volatile boolean BLOCK_LINEFEED_BEFORE_RBRACE = true;

	@Property(externalName = "keep_single_line_compound_command")
	public volatile boolean KEEP_SINGLE_LINE_COMPOUND_COMMAND = true;

	@Property(externalName = "keep_single_line_command_list")
	public volatile boolean KEEP_SINGLE_LINE_COMMAND_LIST = true;

	@Property(externalName = "command_space_before_semicolon")
	public volatile boolean COMMAND_SPACE_BEFORE_SEMICOLON = false;

	@Property(externalName = "command_space_after_semicolon")
	public volatile boolean COMMAND_SPACE_AFTER_SEMICOLON = true;

	@Property(externalName = "command_linefeed_after_semicolon")
	public volatile boolean COMMAND_LINEFEED_AFTER_SEMICOLON = false;

	/**
	 * The wrap options are ints rather than booleans and hold a mode value; pipelines and command
	 * lists default to 1, and simple commands default to 0.
	 */
	@Property(externalName = "pipeline_wrap")
	public volatile int PIPELINE_WRAP = 1;

	@Property(externalName = "command_list_wrap")
	public volatile int COMMAND_LIST_WRAP = 1;

	@Property(externalName = "simple_command_wrap")
	public volatile int SIMPLE_COMMAND_WRAP = 0;

	@Property(externalName = "space_within_function_parentheses")
	public volatile boolean SPACE_WITHIN_FUNCTION_PARENTHESES = false;

	@Property(externalName = "unix_line_feeds")
	public volatile boolean UNIX_LINE_FEEDS = true;

	@Property(externalName = "linefeed_after_if")
	public volatile boolean LINEFEED_AFTER_IF = false;

	@Property(externalName = "linefeed_before_then")
	public volatile boolean LINEFEED_BEFORE_THEN = false;

	@Property(externalName = "linefeed_after_then")
	public volatile boolean LINEFEED_AFTER_THEN = true;

	@Property(externalName = "linefeed_before_elif")
	public volatile boolean LINEFEED_BEFORE_ELIF = true;

	@Property(externalName = "linefeed_after_elif")
	public volatile boolean LINEFEED_AFTER_ELIF = false;

	@Property(externalName = "linefeed_before_else")
	public volatile boolean LINEFEED_BEFORE_ELSE = true;

	@Property(externalName = "linefeed_after_else")
	public volatile boolean LINEFEED_AFTER_ELSE = true;

	@Property(externalName = "linefeed_before_fi")
	public volatile boolean LINEFEED_BEFORE_FI = true;

	@Property(externalName = "function_brace_newline")
	public volatile boolean FUNCTION_BRACE_NEWLINE = false;

	@Property(externalName = "simplify_code")
	public volatile boolean SIMPLIFY_CODE = false;

	@Property(externalName = "minify_program")
	public volatile boolean MINIFY_PROGRAM = false;

	@Property(externalName = "for_space_before_list_terminator")
	public volatile boolean FOR_SPACE_BEFORE_LIST_TERMINATOR = false;

	/**
	 * This key lacks the space_ prefix that the field name has, so stored settings use
	 * before_if_condition_terminator; keep that key if the field is renamed.
	 */
	@Property(externalName = "before_if_condition_terminator")
	public volatile boolean SPACE_BEFORE_IF_CONDITION_TERMINATOR = false;

	@Property(externalName = "linefeed_before_do")
	public volatile boolean LINEFEED_BEFORE_DO = false;

	@Property(externalName = "redirect_followed_by_space")
	public volatile boolean REDIRECT_FOLLOWED_BY_SPACE = false;

	@Property(externalName = "keep_column_alignment_padding")
	public volatile boolean KEEP_COLUMN_ALIGNMENT_PADDING = false;

	@Property(externalName = "comment_add_space_on_reformat")
	public volatile boolean COMMENT_ADD_SPACE_ON_REFORMAT = false;

	@Property(externalName = "string_multiline_indent")
	public volatile boolean STRING_MULTILINE_INDENT = true;

	@Property(externalName = "switch_cases_indented")
	public volatile boolean SWITCH_CASES_INDENTED = false;

	/**
	 * settingsName is passed as the tag that identifies this group of options inside the
	 * container. It is assigned in the static block below even though it is declared after the
	 * constructor, because class initialisation finishes before any instance is built.
	 */
	public ShellCodeStyleSettings(CodeStyleSettings container) {
		super(settingsName, container);
	}

	private static final String settingsName;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		while (i < chars.length) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 64;
				break;
			case 1:
				mask = 58;
				break;
			case 2:
				mask = 38;
				break;
			case 3:
				mask = 22;
				break;
			case 4:
				mask = 116;
				break;
			case 5:
				mask = 49;
				break;
			default:
				mask = 24;
				break;
			}
			chars[i] = (char) (chars[i] ^ (27 ^ mask));
			i++;
		}
		settingsName = new String(chars).intern();
	}

	public static void releaseDefaults() {

	}

	public static void initializeDefaults() {

	}
}
