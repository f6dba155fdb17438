/*
 * Edits an existing provided-service execution, or creates a new one, together with its list of
 * weekly availability rows, and then saves or deletes it through async sync calls. setGuid chooses
 * the path. A null guid starts a fresh DTO at once, while a non-null guid fetches the record and
 * runs setValues in the callback. setValues builds the generic form, the row remove listener and
 * the right-hand row panel. The DTO's availabilities list is the shared state: rows, the remove
 * listener and addEmptyRow all change it in place, and the update call sends it whole.
 */
package solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedserviceexe;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteProvidedServiceExe;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedServiceExe;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProvidedServiceExe;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceAvailabilityDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;

@Slf4j
public class EditProvidedServiceExePresenter extends CloseablePresenter {

	@FXML
	private PopupContainer container;

	@FXML
	private JFXButton edit;

	@FXML
	private JFXButton delete;

	/**
	 * Generic form bound to the DTO; it is rebuilt each time setValues runs.
	 */
	private EditObject<ProvidedServiceExeDto> editObject;
	/**
	 * Holds one ProvidedServiceAvailabilityRow per availability; it is created in
	 * setupRightSideHolder, so it is null until setValues has run.
	 */
	private VBox itemsBox;
	@FXML
	private LineRemoveListener<ProvidedServiceAvailabilityDto> removeListener;

	/**
	 * The record being edited; the row inputs write into its availability DTOs directly, so no
	 * copy-back step is needed before saving.
	 */
	private ProvidedServiceExeDto providedServiceExecution;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		setFocus(edit);
	}

	public static EditProvidedServiceExePresenter create(UUID providedServiceGuid) {
		EditProvidedServiceExePresenter p = new EditProvidedServiceExePresenter();
		p.setGuid(providedServiceGuid);
		return p;
	}

	public void setGuid(UUID guid) {
		if (guid == null) {
			this.providedServiceExecution = new ProvidedServiceExeDto();
			setValues();
			// A record without a guid cannot be deleted, so its delete button is taken out of the
			// action bar.
			container.getActionButtons().remove(delete);
		} else {
			GetProvidedServiceExe get = new GetProvidedServiceExe(guid);
			// The form stays empty until the fetch completes, because setValues runs only inside
			// this callback.
			get.asyncWithHandler(event -> {
				providedServiceExecution = get.getValue().getProvidedServiceExe();
				setValues();
			});
		}
	}

	/**
	 * Discards every row node and rebuilds from the list, so the on-screen order always matches
	 * the list order after a removal.
	 */
	private void refreshRows(VBox itemsBox) {
		itemsBox.getChildren().clear();
		itemsBox.getChildren().addAll(providedServiceExecution.getAvailabilities().stream().map(a -> createRow(a)).collect(Collectors.toList()));
	}

	/**
	 * insertDefaults is true for a record without a guid, so the generic form fills default values
	 * only for new records.
	 */
	private void setValues() {
		boolean insertDefaults = providedServiceExecution == null
				|| providedServiceExecution.getGuid() == null;

		// Guarantees a mutable list, because rows are added to it, removed from it and streamed
		// from it later.
		if (providedServiceExecution.getAvailabilities() == null) {
			providedServiceExecution.setAvailabilities(new ArrayList<>());
		}
		editObject = new EditObject<>(
				ProvidedServiceExeDto.class,
				providedServiceExecution,
				insertDefaults,
				new DefaultGenericTypeHandler(getParentContainer(), holder -> {
					log.info("field label: {}", holder.getCurrentFieldInfo().getFieldLabel());

					return null;
				}));

		container.getTitle().add(editObject.getTitle());
		// Index 0 puts the generic fields ahead of anything else already in the editing area.
		container.getEditingFields().add(0, editObject.getEditingFields());

		// Must be assigned before any row is created, because createRow hands each row the
		// listener current at that moment; a removal deletes the DTO from the list and rebuilds
		// every row.
		removeListener = (ProvidedServiceAvailabilityDto dto) -> {
			providedServiceExecution.getAvailabilities().remove(dto);
			refreshRows(itemsBox);
		};

		// Creates itemsBox, so it has to run before refreshRows uses it.
		setupRightSideHolder();
		if (providedServiceExecution.getAvailabilities() != null) {
			refreshRows(itemsBox);
		}

		edit.setText(Lbl.forKey("saveUC"));
	}

	/**
	 * Right-hand panel: two fixed 250-wide header labels, a scrolling row list fixed at 500 wide,
	 * and a plus button, all in a 500-high column.
	 */
	private void setupRightSideHolder() {
		itemsBox = new VBox();
		itemsBox.setSpacing(3);
		itemsBox.setMinWidth(500);
		itemsBox.setMaxWidth(500);
		JFXButton addButton = Components.buttonPlus();
		addButton.setOnAction(event -> {
			// A new row is offered only while the form fields validate.
			if (validateFields(this)) {
				addEmptyRow(itemsBox);
			}
		});

		VBox rightSideHolder = new VBox(5);
		HBox headerLine = new HBox(8);
		headerLine.getChildren().add(label(Lbl.forKey("weekDayUC"), 250));
		headerLine.getChildren().add(label(Lbl.forKey("startTimeUC"), 250));
		rightSideHolder.getChildren().add(headerLine);

		HermesScrollPane scrollPane = new HermesScrollPane(itemsBox);
		scrollPane.setFitToHeight(true);
		scrollPane.setFitToWidth(true);

		rightSideHolder.getChildren().add(scrollPane);
		rightSideHolder.setMaxHeight(500);
		rightSideHolder.setMinHeight(500);
		rightSideHolder.setPrefHeight(500);
		rightSideHolder.getChildren().add(addButton);
		container.getHorizontalEditingFields().add(rightSideHolder);
	}

	/**
	 * Seeds the new line from the last one, so rows can be entered quickly. Example: the last row
	 * is day 3 at 09:00, so the new row is day 3 at 10:00. LocalTime wraps, so 23:30 becomes 00:30
	 * on the same day. With an empty list the line starts blank, and the row then writes its
	 * default weekday into it.
	 */
	private void addEmptyRow(VBox itemsBox) {
		ProvidedServiceAvailabilityDto line = new ProvidedServiceAvailabilityDto();
		if (!providedServiceExecution.getAvailabilities().isEmpty()) {
			ProvidedServiceAvailabilityDto last = providedServiceExecution.getAvailabilities().get(providedServiceExecution.getAvailabilities().size() - 1);
			line.setDayOfWeek(last.getDayOfWeek());
			if (last.getStart() != null) {
				// start one hour after the previous row
				LocalTime newTime = last.getStart().plusHours(1);
				line.setStart(newTime);
			}
		}
		// Appends one node instead of rebuilding, keeping existing row nodes and their input
		// state.
		providedServiceExecution.getAvailabilities().add(line);
		itemsBox.getChildren().add(createRow(line));
	}

	private Node createRow(ProvidedServiceAvailabilityDto line) {
		return new ProvidedServiceAvailabilityRow(line, removeListener);
	}

	/**
	 * A null width leaves the label at natural size; otherwise min, max and preferred widths are
	 * all pinned.
	 */
	private Node label(String text, Integer width) {
		Label lbl = new Label(text);
		if (width != null) {
			lbl.setMinWidth(width);
			lbl.setMaxWidth(width);
			lbl.setPrefWidth(width);
		}
		return lbl;
	}


	@Override
	public void editClicked(ActionEvent actionEvent) {
		// Short-circuits: rows are checked only after the form fields pass.
		if (validateFields(this) && validateItems()) {
			updateProvidedServiceExe();
		}
	}

	/**
	 * Deletion happens only after the prompt is confirmed. When the server call completes, the
	 * view closes and the listener, if any, is told.
	 */
	public void deleteClicked(ActionEvent actionEvent) {
		ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();
		p.setTitle(Lbl.forKey("removeUC"));
		p.setContent(Lbl.forKey("removeProvidedServiceExecutionDesc"));
		p.setOkClicked(e -> {
			new DeleteProvidedServiceExe(providedServiceExecution.getGuid()).asyncWithHandler(e2 -> {
				closeView();
				if (getActionListener() != null) {getActionListener().deleted();}
			});
		});
		p.attachToView(container);
	}


	/**
	 * count() consumes the whole stream, so every Validator row runs validate and marks its own
	 * border, not only the first failing one. Children that are not Validators count as passing.
	 */
	private boolean validateItems() {
		boolean noErrors = itemsBox.getChildren().stream()
		                                         .filter(c -> {
			                                         if (c instanceof Validator){
				                                         return !((Validator) c).validate();
			                                         }
			                                         return false;
		                                         })
		                                         .count() == 0;
		return noErrors && validateAvailabilities();
	}

	/**
	 * An empty row list fails and gets the red border class, added only once; a non-empty list
	 * clears it.
	 */
	private boolean validateAvailabilities() {
		if (itemsBox.getChildren().isEmpty()){
			if (!itemsBox.getStyleClass().contains("redborder")) {
				itemsBox.getStyleClass().add("redborder");
			}

			return false;
		}
		itemsBox.getStyleClass().remove("redborder");

		return true;
	}

	/**
	 * After the save the snackbar shows. A record that already had a guid reports edited; a new
	 * one reports added with the DTO returned by the update call. Then the view closes.
	 */
	private void updateProvidedServiceExe() {
		UpdateProvidedServiceExe update = new UpdateProvidedServiceExe(providedServiceExecution);
		update.asyncWithHandler(event -> {
			Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
			if (getActionListener() != null) {
				if (providedServiceExecution.getGuid() != null) {
					getActionListener().edited();
				} else {
					getActionListener().added(update.getValue().getProvidedServiceExe());
				}
			}
			closeView();
		});
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("editProvidedServicesUC");
	}

	@Override
	public Pane getContainer() {
		return container;
	}
}
