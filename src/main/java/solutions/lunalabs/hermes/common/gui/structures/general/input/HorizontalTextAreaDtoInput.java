package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXTextArea;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.TooltipHelper;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Multi-line text input bound to a custom-field DTO. It caps text at maxLength characters, 255 by
 * default, and can strip non-digits.
 */
public class HorizontalTextAreaDtoInput extends HBox implements Validator, HorizontalText {

	@Getter @Setter private ObjectCustomFieldDto objectCustomFieldDto;

	
	@FXML private HBox mainHbox;
	
	@FXML private HBox labelHolder;
	@FXML private HBox helpIconHolder;
	@FXML private Label mandatoryField;
	
	private boolean mandatory;
	/**
	 * A one-element array so TooltipHelper can store the currently open popup and have it persist
	 * between calls.
	 */
	private Popup[] currentTooltipPopup = new Popup[1];

	@FXML private Label label;
	@FXML private JFXTextArea content;

	private Double inputWidth;
	private Double maxInputWidth;
	private Double inputHeight;
	
	private Boolean integerOnly;
	
	private boolean clickable;

	private ChangeListener<String> changeListener;
	
	private final ChangeListener<String> textLengthLimit;
	
	private EventHandler<KeyEvent> contentKeyEvent;

	private int maxLength = 255;
	private boolean limitLength = true;

	/**
	 * Default constructor
	 */
	public HorizontalTextAreaDtoInput() {
		super();
		// Loads the same FXML as the non-DTO text area; the @FXML fields must match that file.
		LFXMLLoader.loadRoot("HorizontalTextAreaInput.fxml", this);
		
		this.textLengthLimit = new ChangeListener<String>() {

			@Override
			public void changed(final ObservableValue<? extends String> ov, final String oldValue, final String newValue) {
				// Truncation happens after the fact: pasting 300 characters with maxLength 255
				// fires this listener, which cuts the text to 255 and fires the listener again
				// with a text that is now within range. A later change to maxLength is only
				// applied on the next edit.
				if (limitLength && content.getText() != null && content.getText().length() > maxLength) {
					String s = content.getText().substring(0, maxLength);
					content.setText(s);
				}
			}
		};

		content.textProperty().addListener(this.textLengthLimit);
		// The handler is read when the event fires, so setOnTextChange may be called at any time,
		// and null means no action.
		content.setOnKeyReleased(event -> {
			if (contentKeyEvent != null) {
				contentKeyEvent.handle(event);
			}
		});
		
		this.mandatory = false;
		labelHolder.getChildren().remove(mandatoryField);
	}
	
	/**
	 * Returns the {@link HorizontalTextAreaDtoInput}'s label as {@link String}
	 * @return {@link String} - the text on the label
	 */
	public String getLabel() {
		return label.getText();
	}
	
	/**
	 * Returns the {@link HorizontalTextAreaDtoInput}'s label component as a {@link Label}
	 * @return the {@link Label} displayed in the component, which is within the main HBox
	 */
	public Label getLabelComponent() {
		return label;
	}
	
	/**
	 * Sets the label to the {@link HorizontalTextAreaDtoInput}
	 * 
	 * @param text {@link String}
	 */
	@Override
	public void setLabel(String text) {
		label.setText(text);
	}
	
	/**
	 * Sets a tooltip to the {@link HorizontalTextAreaDtoInput}'s content and label
	 * @param text {@link String} - the text to display
	 */
	public void setTooltip(String text) {
		label.setTooltip(new Tooltip(text));
		content.setTooltip(new Tooltip(text));
	}
	
	/**
	 * If set to true, the input only accepts integers.
	 * @param integerOnly - true if only integers are accepted, false otherwise
	 */
	public void setIntegerOnly(Boolean integerOnly) {
		this.integerOnly = integerOnly;
		
		// Each true call makes a new listener and overwrites the field, so an earlier one stays
		// attached and cannot be removed by a later false call.
		if (integerOnly != null && integerOnly){
			this.changeListener = new ChangeListener<String>() {
				@Override
				public void changed(ObservableValue<? extends String> observable,
						String oldValue, String newValue) {
					if (newValue != null && !newValue.matches("\\d*")) {
						// Digits are kept in order, e.g. "1a2-3" becomes "123". A minus sign is
						// stripped too, so negative numbers cannot be entered.
						content.setText(newValue.replaceAll("[^\\d]", ""));
					}
				}
			};
			
			try {
				content.textProperty().addListener(changeListener);
			} catch (Exception e){
			}
		} else {
			try {
				// If integerOnly was never enabled, changeListener is null here and nothing is
				// removed.
				content.textProperty().removeListener(changeListener);
			} catch (Exception e){
			}
		}
	}
	
	/**
	 * Returns true if only integers are allowed on the input, false otherwise
	 * @return
	 */
	public Boolean getIntegerOnly() {
		return this.integerOnly;
	}
	
	/**
	 * Sets the given {@link String} as text displayed in the text input
	 * @param text
	 */
	@Override
	public void setText(String text) {
		content.setText(text);
	}
	
	/**
	 * Returns the {@link String} text currently displayed in the text input
	 */
	@Override
	public String getText() {
		return content.getText();
	}
	

	
	/* METHOD */
	
	/**
	 * Sets the input's width to the given value
	 * @param inputWidth {@link Double} - the value to be set as input's width
	 */
	public void setInputWidth(Double inputWidth) {
		this.inputWidth = inputWidth;	
		
		if (inputWidth != null) {
			content.setMinWidth(inputWidth);
			content.setPrefWidth(inputWidth);
			content.setMaxWidth(inputWidth);
		}
	}

	public void setMaxInputWidth(Double maxInputWidth) {
		this.maxInputWidth = maxInputWidth;

		if (maxInputWidth != null) {
			// Overrides the max set by setInputWidth; the min and pref widths are left as they
			// were.
			content.setMaxWidth(maxInputWidth);
		}
	}

	public void setInputHeight(Double inputHeight) {
		this.inputHeight = inputHeight;

		if (inputHeight != null) {
			content.setMinHeight(inputHeight);
			content.setPrefHeight(inputHeight);
			content.setMaxHeight(inputHeight);
		}
	}

	public void noBlackborder() {
		content.getStyleClass().remove("blackborder");
	}

	public void setLimitLength(boolean limitLength) {
		this.limitLength = limitLength;
	}

	public boolean getLimitLength() {
		return limitLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Returns the input's width
	 * @return {@link Double} - the value of the input's width
	 */
	public Double getInputWidth() {
		return this.inputWidth;
	}

	public Double getMaxInputWidth() {
		return this.maxInputWidth;
	}

	public Double getInputHeight() {
		return this.inputHeight;
	}

	public JFXTextArea getTextArea(){
		return this.content;
	}
	
	/**
	 * Sets a propmt text for the input
	 * @param propmptText
	 */
	public void setPromptText(String propmptText){
		content.setPromptText(propmptText);
	}
	
	/**
	 * Returns the prompt text in the text input
	 * @return
	 */
	public String getPromptText(){
		return content.getPromptText();
	}
	
	/**
	 * Makes the input editable or read-only based on the passed boolean
	 * @param b - the input is editable if true and read-only if false
	 */
	@Override
	public void setEditable(boolean b) {
		content.setEditable(b);
	}
	
	public boolean getEditable() {
		return content.isEditable();
	}

	public Integer getIntegerOrDefault() {
		try {
			return Integer.parseInt(content.getText());
		} catch (Exception e) {
			// Empty, null, non-numeric or out-of-int-range text all give 0.
			return 0;
		}
	}

	public Integer getInteger() {
		// Throws NumberFormatException on empty, non-numeric or out-of-range text.
		return Integer.parseInt(content.getText());
	}
	
	/**
	 * Sets a {@link EventHandler<KeyEvent>}, executed when a key is released inside the {@link JFXTextArea}.
	 * @param contentKeyEvent
	 */
	public void setOnTextChange(EventHandler<KeyEvent> contentKeyEvent) {
		this.contentKeyEvent = contentKeyEvent;
	}
	
	/**
	 * Returns the {@link EventHandler<KeyEvent>} set using {@link setOnTextChange}.
	 * @return
	 */
	public EventHandler<KeyEvent> getOnTextChange(){
		return contentKeyEvent;
	}
	
	public void removeLabel() {
		if (mainHbox.getChildren().contains(labelHolder)) {
			mainHbox.getChildren().remove(labelHolder);
		}
	}
	
	public void setAsTextField() {
		content.getStyleClass().add("two-line-input-size");
		content.getStyleClass().add("centered-text");
		labelHolder.setAlignment(Pos.CENTER_RIGHT);
	}
	
	public void setAsCompactField() {
		content.getStyleClass().add("compact-area-input-size");
		labelHolder.setAlignment(Pos.CENTER_RIGHT);
	}
	
	/**
	 * Adds or removes the "clickable" style of the input. Set to false by default.
	 * 
	 * @param clickable {@link Boolean}
	 */
	public void setClickable(boolean clickable) {

		if (this.clickable && !clickable) {
			content.getStyleClass().remove("clickable");
		} else if (!this.clickable && clickable) {
			content.getStyleClass().add("clickable");
		}

		this.clickable = clickable;
	}

	public boolean isClickable() {
		return this.clickable;
	}
	
	/**
	 * Sets the input as mandatory and shows a star next to its content
	 * @param mandatory {@link Boolean}
	 */
	@Override
	public void setMandatory(boolean mandatory) {
		if (mandatory && !this.mandatory) {
			labelHolder.getChildren().add(mandatoryField);
		} else if (!mandatory && this.mandatory) {
			labelHolder.getChildren().remove(mandatoryField);
		}
		
		this.mandatory = mandatory;
	}
	
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Marks a mandatory input with empty text with a red border.
	 *
	 * @return true if validation is successful
	 */
	@Override
	public boolean validate() {
		// Only the mandatory rule is checked; the red border goes on the label holder, not on the
		// text area.
		if (mandatory && StringUtils.empty(content.getText())) {
			if (!labelHolder.getStyleClass().contains("redborder")) {
				labelHolder.getStyleClass().add("redborder");
			}
			return false;
		}

		labelHolder.getStyleClass().remove("redborder");

		return true;
	}

	public void setIconToolTip(String iconToolTip) {
		TooltipHelper.addIconToolTip(helpIconHolder, iconToolTip, currentTooltipPopup);
	}
}
