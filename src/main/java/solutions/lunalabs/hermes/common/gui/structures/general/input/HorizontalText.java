package solutions.lunalabs.hermes.common.gui.structures.general.input;

/**
 * Interface for {@link HorizontalTextInput} and {@link HorizontalTextAreaInput}
 */
public interface HorizontalText extends InputDefaults {
	/**
	 * Sets the given {@link String} as text displayed in the text input
	 * @param text
	 */
	public void setText(String text);

	/**
	 * Returns the {@link String} text currently displayed in the text input
	 */
	public String getText();
}
