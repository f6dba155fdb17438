/*
 * Lists executed processes in a paged table, filtered by search text and optional created and
 * updated date ranges, and lets the user open, edit, delete or create them. Every filter, search,
 * sort and page change ends in refresh. refresh builds a SearchProcesses query from the current
 * widget state and, when it completes, refills the shared processes list that backs the table.
 * Edit and delete buttons are attached to rows, and the add button kept, only when
 * helper.getAvtEditProcess() is true. Child presenters are attached to the same container and
 * trigger refresh when they close or report a change.
 */
package solutions.lunalabs.blagajna.base.processes.exeprocesses;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessListener;
import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessPresenter;
import solutions.lunalabs.blagajna.base.processes.exeprocesses.exeprocessoverview.ExeProcessOverviewPresenter;
import solutions.lunalabs.blagajna.base.processes.selectprocessmodel.SelectProcessModelPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteExeProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcesses;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.simpledto.ExeProcessSimpleDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

public class ExeProcessesPresenter extends LPresenter {

	@FXML
	private MainListContainer<ActionableDtoRowHolder<ExeProcessSimpleDto>> container;
	@FXML
	private HorizontalDateRangeInput filterCreatedDateRange;
	@FXML
	private HorizontalDateRangeInput filterUpdatedDateRange;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, String> colTitle;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, String> colName;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, String> colDescription;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, ZonedDateTime> colCreatedAt;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, ZonedDateTime> colLastChange;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, JFXButton> colEdit;
	@FXML
	private TableColumn<ActionableDtoRowHolder<ExeProcessSimpleDto>, JFXButton> colDelete;
	@FXML
	private JFXButton dodaj;

	/**
	 * Bound to the table once during initialization; refresh clears and refills this same list
	 * instead of replacing it, so the table stays attached to it.
	 */
	private ObservableList<ActionableDtoRowHolder<ExeProcessSimpleDto>> processes;
	/**
	 * Created in initializePresenter and consulted both at startup and for every row built in
	 * refresh.
	 */
	private GroupSettingsHelper helper;

	@SuppressWarnings("unchecked")
	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		helper = new GroupSettingsHelper();

		container.getNameLbl().setText(Lbl.forKey("processesUC"));

		container.getBackButton().setOnMouseReleased(event -> this.closeView());
		// Page changes keep the current page (refresh(false)), while filter resets and searches go
		// back to the first page through refresh().
		container.setPageChangedListener(() -> refresh(false));
		container.addResetFiltersButton(event -> refresh());
		container.setSearchListener((searchString, searchOnServer) -> refresh());

		// Without edit rights the add button is taken out of the container, so addNew cannot be
		// reached from it.
		if (!helper.getAvtEditProcess()) {
			container.getAddButtons().remove(dodaj);
		}

		container.getTable().setEditable(false);

		processes = FXCollections.observableArrayList();
		container.getTable().setItems(processes);
		container.getTable().setSortListener(this::refresh);

		colTitle.setCellValueFactory(
				p -> new SimpleStringProperty(p.getValue().getEntity().getTitle()));
		colName.setCellValueFactory(
				p -> new SimpleStringProperty(p.getValue().getEntity().getName()));
		colDescription.setCellValueFactory(
				p -> new SimpleStringProperty(p.getValue().getEntity().getDescription()));

		// One callback instance formats both date columns as day, month, year, then 24-hour time.
		ZonedDateTimeColumnCallback<ActionableDtoRowHolder<ExeProcessSimpleDto>> dateTimeColumnCallback = new ZonedDateTimeColumnCallback<>(
				"dd. MM. yyyy HH:mm");
		colCreatedAt.setCellFactory(dateTimeColumnCallback);
		colCreatedAt.setCellValueFactory(p -> new ReadOnlyObjectWrapper(p.getValue().getEntity().getCreatedAt()));
		colLastChange.setCellFactory(dateTimeColumnCallback);
		colLastChange.setCellValueFactory(p -> new ReadOnlyObjectWrapper(p.getValue().getEntity().getUpdatedAt()));

		colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
		colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

		// double click opens the process overview
		container.getTable().setOnMousePressed(event -> {
			// Requires the primary button and a click count of exactly two. The selection can
			// still be null when the click lands on an empty part of the table.
			if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
				ActionableDtoRowHolder<ExeProcessSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
				if (selectedItem != null) {
					showProcessOverview(selectedItem.getEntity().getGuid());
				}
			}
		});

		// Filters are set up before the first refresh, so the initial query already reads their
		// state.
		setupFilterDates();

		refresh();
		setFocus(container.getSearchPresenter().getIskanjeField());
	}

	private void setupFilterDates() {
		// Both ranges start as a single-day span from today to today. Whether they filter anything
		// depends on each range's checkbox, as read by the getFilter methods.
		LocalDate now = LocalDate.now();

		filterCreatedDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
			@Override
			public void dateFromAction() {
				refresh();
			}

			@Override
			public void dateToAction() {
				refresh();
			}

			@Override
			public void checkBoxAction() {
				refresh();
			}
		});
		filterCreatedDateRange.setDateTo(now);
		filterCreatedDateRange.setDateFrom(now);

		filterUpdatedDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
			@Override
			public void dateFromAction() {
				refresh();
			}

			@Override
			public void dateToAction() {
				refresh();
			}

			@Override
			public void checkBoxAction() {
				refresh();
			}
		});
		filterUpdatedDateRange.setDateTo(now);
		filterUpdatedDateRange.setDateFrom(now);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("processesUC");
	}

	private void refresh() {
		refresh(true);
	}

	/**
	 * true resets the page number so new criteria start from page one; false keeps the current
	 * page, as used after paging, closing the overview and creating a process.
	 */
	private void refresh(boolean firstPage) {
		if (firstPage) {
			container.resetPageNumber();
		}
		SearchProcesses search = new SearchProcesses(
				container.getSearchString(),
				getFilterCreatedDateFrom(),
				getFilterCreatedDateTo(),
				getFilterUpdatedDateFrom(),
				getFilterUpdatedDateTo(),
				container.getPageInfo());
		// The handler rebuilds the table from scratch. A null process list leaves the table empty,
		// while the page info from the result is still applied.
		search.asyncWithHandler(event -> {
			processes.clear();
			container.setPageInfo(search.getValue().getPageInfo());
			List<ExeProcessSimpleDto> exeProcesses = search.getValue().getProcesses();
			if (exeProcesses != null) {
				for (ExeProcessSimpleDto exeProcess : exeProcesses) {
					ActionableDtoRowHolder<ExeProcessSimpleDto> holder;
					// Checked for each row, so rows built without edit rights carry no edit or
					// delete buttons.
					if (helper.getAvtEditProcess()) {
						holder = ActionableDtoRowHolder.create(exeProcess, Components.buttonEditUser());
						// The lambda reads holder.getEntity() when the button is clicked and opens
						// the editor for that row's guid.
						holder.getButton().setOnAction(event1 -> editExeProcess(holder.getEntity().getGuid()));
						holder.setButton2(Components.buttonRemove());
						holder.getButton2().setOnAction(event1 -> deleteExeProcess(holder.getEntity()));
					} else {
						holder = ActionableDtoRowHolder.create(exeProcess);
					}
					processes.add(holder);
				}
			}
			container.getSearchPresenter().getIskanjeField().requestFocus();
		});
	}

	/**
	 * All four getters gate on their range's getCheckBoxTo. For example, if the created range's
	 * checkbox is unchecked, both created bounds are null and the search receives no created-date
	 * limits.
	 */
	private Long getFilterCreatedDateFrom() {
		if (filterCreatedDateRange.getCheckBoxTo().isSelected()) {
			return filterCreatedDateRange.getValueInMillisFrom();
		}
		return null;
	}

	private Long getFilterCreatedDateTo() {
		if (filterCreatedDateRange.getCheckBoxTo().isSelected()) {
			return filterCreatedDateRange.getValueInMillisTo();
		}
		return null;
	}

	private Long getFilterUpdatedDateFrom() {
		if (filterUpdatedDateRange.getCheckBoxTo().isSelected()) {
			return filterUpdatedDateRange.getValueInMillisFrom();
		}
		return null;
	}

	private Long getFilterUpdatedDateTo() {
		if (filterUpdatedDateRange.getCheckBoxTo().isSelected()) {
			return filterUpdatedDateRange.getValueInMillisTo();
		}
		return null;
	}

	/**
	 * Closing the overview reloads the current page, so edits made there show up without jumping
	 * back to page one.
	 */
	private void showProcessOverview(UUID guid) {
		ExeProcessOverviewPresenter presenter = new ExeProcessOverviewPresenter();
		presenter.setExeProcess(guid);
		presenter.setAfterCloseListener(event -> refresh(false));
		presenter.attachToView(container);
	}

	private void editExeProcess(UUID exeProcessGuid) {
		EditExeProcessPresenter editPresenter = new EditExeProcessPresenter();
		editPresenter.setExeProcess(exeProcessGuid);
		// Adding, editing and finishing all trigger a full refresh back to the first page.
		editPresenter.setEditExeProcessListener(new EditExeProcessListener() {
			@Override
			public void added(ExeProcessDto process) {
				refresh();
			}

			@Override
			public void edited(ExeProcessDto process) {
				refresh();
			}

			@Override
			public void finished(FinProcessDto process) {
				refresh();
			}
		});
		editPresenter.attachToView(container);
	}

	private void deleteExeProcess(ExeProcessSimpleDto exeProcess) {
		// A missing entity or guid shows an error snackbar and never opens the prompt.
		if (exeProcess == null || exeProcess.getGuid() == null) {
			Components.showSnackbar(Lbl.forKey("infoErrorDeleteProcessUC"));
			return;
		}

		ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
		prompt.setTitle(Lbl.forKey("deleteUC"));
		prompt.setContent(Lbl.forKey("deleteExeProcess") + " " + exeProcess.getTitle() + "?");
		prompt.setOverridenDocumentationId("852ced89-a52a-469d-9dfd-5629ff3ca847");
		prompt.setComponentReadableName(Lbl.forKey("deleteUC"));

		prompt.setYesButtonText(Lbl.forKey("deleteUC"));
		// The delete request is sent only after confirmation. Once its handler runs, the list
		// reloads from page one and a success snackbar is shown.
		prompt.setOkClicked(event -> {
			new DeleteExeProcess(exeProcess.getGuid())
					.asyncWithHandler(workerEvent -> {
						refresh();
						Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
					});
		});
		prompt.attachToView(container);
	}

	public void addNew(ActionEvent actionEvent) {
		addNewProcess();
	}

	private void addNewProcess() {
		SelectProcessModelPresenter selectProcessModelPresenter = new SelectProcessModelPresenter();
		// Selection is restricted to active models and a single choice; closing the selector
		// triggers a refresh.
		selectProcessModelPresenter.onlyActive();
		selectProcessModelPresenter.disableMultiselect();
		selectProcessModelPresenter.setAfterCloseListener(event -> refresh());
		selectProcessModelPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProcessModelSimpleDto>() {
			@Override
			public void selectedItem(ProcessModelSimpleDto singleItem) {
				createNewProcess(singleItem.getGuid());
			}
		});
		selectProcessModelPresenter.attachToView(container);
	}

	private void createNewProcess(UUID processModelGuid) {
		CreateProcess create = new CreateProcess(processModelGuid);
		create.asyncWithHandler(event -> {
			// Nothing happens when the result holds no process. Otherwise the current page reloads
			// and the editor opens for the newly created process's guid.
			if (create.getValue().getProcess() != null) {
				refresh(false);
				editExeProcess(create.getValue().getProcess().getGuid());
			}
		});
	}

}
