/*
 * Form for creating or renaming an element category through a single name field. setCategory loads
 * an existing DTO, and a DTO that has a guid switches the form to edit mode; otherwise it creates
 * a new entry. On a valid submit the name is copied into the DTO, the DTO is marked active and it
 * is saved asynchronously. When the save completes, the action listener gets added with the
 * returned item for a new entry, or edited otherwise, and then the view closes.
 */
package solutions.lunalabs.blagajna.base.category.edit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateElementCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class EditPresenter extends CloseablePresenter {

	public StackPane container;
	public HorizontalTextInput name;
	public JFXButton close;
	public JFXButton edit;

	private ElementCategoryDto category;
	/**
	 * Turns false only when setCategory receives a category with a guid; it decides which listener
	 * callback fires after saving.
	 */
	private boolean newEntry = true;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Default DTO, so a save works even if setCategory is never called.
		category = new ElementCategoryDto();
		setFocus(name.getTextField());
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("editCategoryUC");
	}

	@Override
	public void editClicked(ActionEvent actionEvent) {
		// Nothing is copied into the DTO or sent unless validation passes.
		if (validateFields(this)) {
			attachValues();
			updateElementCategory();
		}
	}

	public void setCategory(ElementCategoryDto category) {
		this.category = category;
		if (this.category != null && this.category.getGuid() != null)
			newEntry = false;
		updateFields();
	}

	private void updateFields() {
		if (category != null) {
			name.setText(category.getName());
			edit.setText(Lbl.forKey("saveUC"));
		} else {
			edit.setText(Lbl.forKey("addUC"));
		}
	}

	@Override
	public Pane getContainer() {
		return this.container;
	}

	private void attachValues() {
		// Needed because setCategory(null) leaves category null.
		if (category == null)
			category = new ElementCategoryDto();

		category.setActive(true);
		category.setName(name.getText());
	}

	private void updateElementCategory() {
		UpdateElementCategory updateElementCategory = new UpdateElementCategory(category);
		updateElementCategory.asyncWithHandler(event -> {
			if (getActionListener() != null) {
				if (newEntry)
					getActionListener().added(((CodeListDtoResponse<ElementCategoryDto>) updateElementCategory.getValue()).getItem());
				else getActionListener().edited();
			}
			// Runs inside the completion handler, so the view closes only after the listener has
			// been notified.
			closeView();
		});
	}

}
