package solutions.lunalabs.blagajna.util;

public class Html {

	/**
	 * Turns each "\n" into "<br>"; a "\r" from CRLF stays in place, and null input throws.
	 */
	public static String replaceNewLines(String customContent) {
		return customContent.replace("\n", "<br>");
	}

}
