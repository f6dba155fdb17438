package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

/**
 * Is a component structure that combines a Label and an {@link JFXTextField} positioned horizontally. 
 *
 * @param <T> - the model to be linked to this {@link JFXTextField}. 
 */
public class HorizontalTextFieldSearchButton<T extends BaseModel> extends HBox implements Validator {
	
	/* VARIABLES */
	
	@FXML private HBox labelHolder;
	@FXML private Label mandatoryField;
	
	private boolean mandatory;
	
	@FXML private VBox labelsContainer;
	@FXML private Label label;
	@FXML private Label errorMessage;
	@FXML private JFXTextField content;
	
	private JFXButton searchButton;
	private JFXButton clearButton;

	@FXML private HBox textFieldContainer;
	@FXML private StackPane textFieldStackPane;
	@FXML private HBox textFieldButtons;

	private ImageView scannerImageView;
	
	private Double inputWidth;
	private Double prefInputWidth;
	
	private boolean clickable;

	private ChangeListener<String> changeListener;
	
	private T selectedObject;
	
	private List<SpecialValidator> specialValidators;
	
	private ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent;
	
	/* STRUCTURE */
	
	/**
	 * Default constructor
	 */
	public HorizontalTextFieldSearchButton() {
		super();
		LFXMLLoader.loadRoot("HorizontalTextFieldSearchButton.fxml", this);
		
		// Read-only by default: the value normally comes from the search button, and the text only
		// mirrors selectedObject.
		this.content.setEditable(false);
		
		// A custom handler replaces the default completely, so Enter no longer triggers a search.
		// Calling getValue assumes the property holds a non-null handler.
		this.content.setOnKeyReleased(event -> {
			if (contentKeyEvent != null) {
				contentKeyEvent.getValue().handle(event);
			} else {
				if (event.getCode() == KeyCode.ENTER) {
					if (!event.isConsumed()) {
						// Consuming the event keeps other handlers from also acting on this Enter.
						event.consume();
						searchButton.fire();
					}
				}
			}
		});
		
		this.mandatory = false;
		labelHolder.getChildren().remove(mandatoryField);

		this.specialValidators = new ArrayList<>();

		labelsContainer.getChildren().remove(errorMessage);
		
		this.searchButton = Components.buttonSearch();
		this.clearButton = Components.buttonRemove();
		
		this.clearButton.setMaxWidth(20);
		this.clearButton.setPrefWidth(20);
		this.clearButton.setPadding(new Insets(1));
		
		this.clearButton.setOnAction(event -> {
			// Clears both the text and the linked model so they never disagree after a clear.
			this.setText("");
			this.setSelectedObject(null);
		});
		
		// Order matters: search comes before clear, and the scanner image, if added, goes after
		// both.
		this.textFieldButtons.getChildren().add(searchButton);
		this.textFieldButtons.getChildren().add(clearButton);
	}
	
	/* GETTERS&SETTERS */
	
	/**
	 * Returns the {@link HorizontalTextFieldSearchButton}'s label as {@link String}
	 * @return {@link String} - the text on the label
	 */
	public String getLabel() {
		return label.getText();
	}
	
	/**
	 * Returns the {@link HorizontalTextFieldSearchButton}'s label component as a {@link Label}
	 * @return the {@link Label} displayed in the component, which is within the main HBox
	 */
	public Label getLabelComponent() {
		return label;
	}
	
	/**
	 * Sets the label to the {@link HorizontalTextFieldSearchButton}
	 * 
	 * @param text {@link String}
	 */
	public void setLabel(String text) {
		label.setText(text);
	}
	
	/**
	 * Sets the given {@link String} as text displayed in the input
	 * @param text
	 */
	public void setText(String text) {
		content.setText(text);
	}
	
	/**
	 * Returns the {@link String} text currently displayed in the input
	 */
	public String getText() {
		return content.getText();
	}
	
	/**
	 * Sets the {@link BaseModel} linked to the input
	 * @param selectedObject
	 */
	public void setSelectedObject(T selectedObject) {
		this.selectedObject = selectedObject;
	}
	
	/**
	 * Returns the {@link BaseModel} linked with the {@link JFXTextField} in {code}content{code}
	 * @return
	 */
	public T getSelectedObject() {
		return selectedObject;
	}
	
	/* METHODS */
	
	/**
	 * Sets the input's width to the given value
	 * @param inputWidth {@link Double} - the value to be set as input's width
	 */
	public void setInputWidth(Double inputWidth) {
		this.inputWidth = inputWidth;	
		
		if (inputWidth != null) {
			textFieldContainer.setMinWidth(inputWidth);
			textFieldContainer.setPrefWidth(inputWidth);
			textFieldContainer.setMaxWidth(inputWidth);
			
			content.setMinWidth(inputWidth);
			content.setPrefWidth(inputWidth);
			content.setMaxWidth(inputWidth);
		}
	}
	
	/**
	 * Sets the preferred width of the text field. Only applied in container that don't
	 * automatically assign specified width (usually containers which are flow based,
	 * for example {@link Flowpane}.
	 * 
	 * @param prefInputWidth
	 */
	public void setPrefInputWidth(Double prefInputWidth) {
		// Also overwrites inputWidth, so getInputWidth returns the preferred width; the field
		// stays free to size between 100 and 800.
		this.inputWidth = prefInputWidth;
		this.prefInputWidth = prefInputWidth;
		
		if (prefInputWidth != null) {
			content.setMinWidth(100);
			content.setPrefWidth(prefInputWidth);
			content.setMaxWidth(800);
		}
	}
	
	/**
	 * Returns the input's width
	 * @return {@link Double} - the value of the input's width
	 */
	public Double getInputWidth() {
		return this.inputWidth;
	}
	
	/**
	 * Returns the input's preferred width as set by {@link setPrefInputWidth}.
	 * Only applied in container that don't automatically assign specified width 
	 * (usually containers with are flow based, for example {@link Flowpane}.
	 * @return
	 */
	public Double getPrefInputWidth() {
		return this.prefInputWidth;
	}
	
	/**
	 * Returns the {@link JFXTextField} component displayed in the component
	 * @return the {@link JFXTextField}
	 */
	public JFXTextField getTextField(){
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
	 * Returns the prompt text in the input
	 * @return
	 */
	public String getPromptText(){
		return content.getPromptText();
	}
	
	/**
	 * Makes the input editable or read-only based on the passed boolean
	 * @param b - the input is editable if true and read-only if false
	 */
	public void setEditable(boolean b) {
		content.setEditable(b);
	}
	
	public boolean getEditable() {
		return content.isEditable();
	}
	
	/**
	 * Disables or enables the whole input. It becomes inaccessible when disabled.
	 * @param disable
	 */
	public void setDisable(Boolean disable) {
		content.setDisable(disable);
	}
	
	/**
	 * Does not allow the user to edit the field or choose any value
	 */
	public void disableEditing() {
		content.setEditable(false);
		
		// contains() guards the add/remove, so repeated disable/enable calls never duplicate or
		// fail.
		if (textFieldButtons.getChildren().contains(clearButton)) {
			textFieldButtons.getChildren().remove(clearButton);
		}
		
		// Only handlers set through these properties are cleared; enableEditing restores the clear
		// button but does not restore these handlers.
		searchButton.setOnAction(null);
		searchButton.setOnMouseReleased(null);

		content.setOnAction(null);
		content.setOnMouseReleased(null);
	}
	
	/**
	 * Shows the clear button again, if it was removed
	 */
	public void enableEditing() {
		if (!textFieldButtons.getChildren().contains(clearButton)) {
			textFieldButtons.getChildren().add(clearButton);
		}
	}
	
	public void removeSearchButton() {
		textFieldButtons.getChildren().remove(searchButton);
	}
	
	/**
	 * Sets a {@link EventHandler<KeyEvent>}, executed while the text inside the {@link JFXTextField} is changing. Overrides the default event handler, 
	 * meaning that the text field no longer fires a click event of the search button if the key pressed is ENTER as well. 
	 * @param contentKeyEvent
	 */
	public void setOnTextChange(ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent) {
		this.contentKeyEvent = contentKeyEvent;
	}
	
	/**
	 * Returns the {@link EventHandler<KeyEvent>} set using {@link setOnTextChange}.
	 * @return
	 */
	public ObjectPropertyBase<EventHandler<KeyEvent>> getOnTextChange(){
		return contentKeyEvent;
	}
	
	
	
	/**
	 * Adds or removes the "clickable" style of the input. Set to false by default.
	 * 
	 * @param clickable - the value to set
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
	
	public JFXButton getClearButton() {
		return this.clearButton;
	}
	
	public JFXButton getSearchButton() {
		return this.searchButton;
	}
	
	/**
	 * Adds the scanner image next to the input's buttons
	 */
	public void addScannerImage() {
		if (scannerImageView == null) {
			scannerImageView = new ImageView();
		}
		scannerImageView.setImage(Components.scanner);
		scannerImageView.setFitHeight(26);
		scannerImageView.setFitWidth(26);
		
		// Each call adds the same ImageView again, which JavaFX rejects while it is already a
		// child of this container.
		textFieldButtons.getChildren().add(scannerImageView);
	}

	/**
	 * Adds a red border to the input
	 */
	public void addRedborder() {
		if (!labelsContainer.getStyleClass().contains("redborder")) {
			labelsContainer.getStyleClass().add("redborder");
		}
	}

	/**
	 * Removes the red border, if present, from the input
	 */
	public void removeRedborder() {
		if (labelsContainer.getStyleClass().contains("redborder")) {
			labelsContainer.getStyleClass().remove("redborder");
		}
	}
	
	/**
	 * Sets the input as mandatory and shows a star next to its content
	 * @param mandatory {@link Boolean}
	 */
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
	 * Adds the given {@link SpecialValidator} to the list of special non-obligatory
	 * validators that are checked in the {@link validate} method. 
	 * 
	 * @param validator
	 */
	public void addSpecialValidator(SpecialValidator validator) {
		specialValidators.add(validator);
	}
	
	@Override
	public boolean validate() {
		
		boolean allOk = true;
		
		// Whitespace-only text counts as empty here, unlike a plain empty check.
		if (this.mandatory && (content.getText() == null || content.getText().trim().isEmpty())) {
			allOk = false;
		}
		
		StringBuilder sb = new StringBuilder();

		// All validators run, even after one fails, so every error description is collected, one
		// per line.
		for (SpecialValidator specialValidator : specialValidators) {
			if (!specialValidator.validate()) {
				allOk = false;
				
				if (sb.length() > 0) {
					sb.append("\n");
				}

				sb.append(specialValidator.errorDescription());
			}
		}
		
		// The error label appears only when a special validator failed; a mandatory failure alone
		// just shows the red border.
		if (sb.length() > 0) {
			if (!labelsContainer.getChildren().contains(errorMessage)) {
				labelsContainer.getChildren().add(errorMessage);
			}
			errorMessage.setText(sb.toString());
		} else {
			if (labelsContainer.getChildren().contains(errorMessage)) {
				labelsContainer.getChildren().remove(errorMessage);
			}
		}
		
		if (allOk) {
			
			if (labelsContainer.getStyleClass().contains("redborder")) {
				labelsContainer.getStyleClass().remove("redborder");
			}
			
			return true;
		} else {
			
			if (!labelsContainer.getStyleClass().contains("redborder")) {
				labelsContainer.getStyleClass().add("redborder");
			}
			
			return false;
		}
	}
	
}
