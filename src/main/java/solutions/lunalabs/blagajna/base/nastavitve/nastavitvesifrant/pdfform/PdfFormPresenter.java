/*
 * Lists PDF forms in a searchable table where each row has edit and remove buttons, and sends
 * changes to the server. refresh reads the current search text from the stored search presenter,
 * queries asynchronously and rebuilds every row when the answer arrives. Adding and editing share
 * EditPdfFormPresenter, with null meaning a new form, while removal goes through a confirmation
 * view. Both a completed save and the closing of the confirmation view reload the table with the
 * loader shown, keeping the current filter.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform.confirmationDeletePdfForm.ConfirmationDeletePdfFormPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform.editpdfform.EditPdfFormPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPdfForm;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePdfForm;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class PdfFormPresenter extends AbstractSettingsPresenter
{

	@FXML
	private RowClickableTableView<ActionableDtoRowHolder<PdfFormDto>> table;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PdfFormDto>, String> colTitle;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PdfFormDto>, String> colDescription;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PdfFormDto>, String> colActive;
	
	@FXML
	private TableColumn<ActionableDtoRowHolder<PdfFormDto>, JFXButton> colEdit;
	@FXML
	private TableColumn<ActionableDtoRowHolder<PdfFormDto>, JFXButton> colRemove;
	
	@FXML
	private StackPane searchContainer;
	/**
	 * Kept as a field because refresh reads the search text from it instead of taking it as a
	 * parameter.
	 */
	private SearchPresenter searchPresenter;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources)
	{
		// Must be assigned before the first refresh below, which reads the search text from it.
		searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(true), 350.0, 400.0,
			400.0, true);
		refresh(false);
		searchPresenter.attachToView(searchContainer, false);

		colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
		colDescription.setCellValueFactory(
			cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
		colActive.setCellValueFactory(
			cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
		// The edit and remove columns find the row holder's button and button2 properties by
		// JavaFX reflection.
		colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

		colRemove.setCellValueFactory(new PropertyValueFactory<>("button2"));

		table.setRowClickListener(selectedItem ->
		{
			PdfFormDto pdfFormDto = selectedItem.getEntity();
			showEditView(pdfFormDto);
		});
		setFocus(searchPresenter.getIskanjeField());
	}


	@Override
	public String getComponentReadableName()
	{
		return Lbl.forKey("pdfFormsUC");
	}

	/**
	 * Opens the edit view with null, which means a new form.
	 */
	public void add(ActionEvent actionEvent)
	{
		showEditView(null);
	}

	private void showEditView(PdfFormDto pdfForm)
	{
		EditPdfFormPresenter editPdfFormPresenter = new EditPdfFormPresenter();
		// updatePdfForm declares the checked IOException, and the listener methods rethrow it
		// wrapped in a RuntimeException.
		editPdfFormPresenter.setActionListener(new ActionListener<PdfFormDto>()
		{
			@Override
			public void edited()
			{
				try
				{
					// Resends the captured pdfForm reference, so it relies on the edit view
					// changing that same object for the update to carry the new values.
					updatePdfForm(pdfForm);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			}

			@Override
			public void added(PdfFormDto element)
			{
				try
				{
					updatePdfForm(element);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
			}
		});
		editPdfFormPresenter.setPdfForm(pdfForm);
		editPdfFormPresenter.attachToView(getContainer());
	}

	private void removeClicked(UUID pdfFormGuid)
	{
		ConfirmationDeletePdfFormPresenter confirmationDeletePdfFormPresenter = new ConfirmationDeletePdfFormPresenter();
		// The confirmation view receives the form's GUID as text, so pdfFormGuid must not be null
		// here.
		confirmationDeletePdfFormPresenter.setPdfForm(pdfFormGuid.toString());
		// The list reloads whenever the confirmation view closes.
		confirmationDeletePdfFormPresenter.setAfterCloseListener((event) -> { refresh(true); });
		confirmationDeletePdfFormPresenter.attachToView(getContainer());
	}

	private void updatePdfForm(PdfFormDto pdfFormDto) throws IOException
	{
		// The request runs asynchronously, and the reload happens in its completion handler, so
		// the table is rebuilt only after the update finishes.
		new UpdatePdfForm(pdfFormDto)
			.asyncWithHandler((event) -> { refresh(true); });
	}

	private void refresh(boolean showLoader)
	{
		// Reading the text here lets reloads after a save or delete keep the user's current
		// filter.
		String searchString = searchPresenter.getSearchString();
		if (searchString == null)
		{
			searchString = "";
		}
		SearchPdfForm searchPdfForm = new SearchPdfForm(searchString, false);
		searchPdfForm.setShowLoader(showLoader);
		searchPdfForm
			.asyncWithHandler((event) ->
			{
				table.getItems().clear();
				CodeListDtoResponse<PdfFormDto> dtoResponse = searchPdfForm.getValue();
				// A response without an item list leaves the table empty instead of failing.
				if (dtoResponse.getItems() != null)
				{
					for (PdfFormDto pdfForm : dtoResponse.getItems())
					{
						// Each row gets its own pair of buttons, and their handlers capture that
						// row's form.
						JFXButton edit = Components.buttonEditUser();
						edit.setOnAction((event2) -> showEditView(pdfForm));

						JFXButton remove = Components.buttonRemove();
						remove.setOnAction((event2) -> removeClicked(pdfForm.getGuid()));

						table.getItems().add(ActionableDtoRowHolder.createDoubleButtonRow(pdfForm, edit, remove));
					}
				}
			});
	}
}
