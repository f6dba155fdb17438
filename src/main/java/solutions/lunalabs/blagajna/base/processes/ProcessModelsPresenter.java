/*
 * Runs the process model list screen, where users search, filter, page, sort, add, edit, delete,
 * import and export models. Every change of search text, filter, sort or page goes through
 * refresh, which builds an asynchronous SearchProcessModels request from the current inputs. Its
 * handler clears models and rebuilds one row holder per result, and the table shows that list
 * through a pass-through filtered list wrapped in a sorted view. refresh() restarts at page one,
 * while refresh(false) keeps the current page. The edit permission from GroupSettingsHelper
 * decides whether the add button stays and whether rows get action buttons.
 */
package solutions.lunalabs.blagajna.base.processes;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;

import solutions.lunalabs.blagajna.base.processes.editprocessmodel.EditProcessModelPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ExportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcessModels;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.overview.entercomment.EnterCommentPresenter;
import solutions.lunalabs.blagajna.util.FilesUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FileChooserUtil;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;

@Slf4j
public class ProcessModelsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<ProcessModelSimpleDto>> container;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterActiveCb;

    @FXML
    private HorizontalDateRangeInput filterCreatedDateRange;

    @FXML
    private HorizontalDateRangeInput filterUpdatedDateRange;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, String> colDescription;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, ZonedDateTime> colCreatedAt;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, ZonedDateTime> colLastChange;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, JFXCheckBox> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, JFXButton> colEdit;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, JFXButton> colExport;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, JFXButton> colDelete;

    @FXML
    private JFXButton dodaj;

    /**
     * Backing list for the table; only the search handler in refresh(boolean) fills it, clearing
     * it first on every result.
     */
    private ObservableList<ActionableDtoRowHolder<ProcessModelSimpleDto>> models;
    /**
     * The predicate accepts every row, so this list passes all models through and filtering
     * happens only in the search request.
     */
    private FilteredList<ActionableDtoRowHolder<ProcessModelSimpleDto>> filteredData;
    /**
     * Asked for the edit permission both here at startup and again for every row that refresh
     * builds.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("processModelsUC"));
        container.getBackButton().setOnMouseReleased((e) -> closeView());
        // Page changes keep the current page number, whereas the reset, search and sort listeners
        // restart from page one.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(e -> refresh());
        container.setSearchListener((s, b) -> refresh());

        // Without edit permission the add button is taken out of the container before the table is
        // set up.
        if (!helper.getAvtEditProcessModel()) {
            container.getAddButtons().remove(dodaj);
        }
        container.getTable().setEditable(false);
        models = FXCollections.observableArrayList();

        filteredData = new FilteredList<>(models, p -> true);
        // Binding to the table's comparator lets header clicks reorder the loaded rows locally;
        // the sort listener below also re-runs the search from page one.
        SortedList<ActionableDtoRowHolder<ProcessModelSimpleDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());

        container.getTable().setItems(sortedData);
        container.getTable().setSortListener(this::refresh);

        colName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        colDescription.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));

        final ZonedDateTimeColumnCallback<ActionableDtoRowHolder<ProcessModelSimpleDto>> dateTimeColumnCallback = new ZonedDateTimeColumnCallback<>("dd. MM. yyyy HH:mm");

        colCreatedAt.setCellFactory(dateTimeColumnCallback);
        colCreatedAt.setCellValueFactory(
                cellData -> new ReadOnlyObjectWrapper<>((cellData.getValue().getEntity().getCreatedAt()))
        );

        colLastChange.setCellFactory(dateTimeColumnCallback);
        colLastChange.setCellValueFactory(
                cellData -> new ReadOnlyObjectWrapper<>((cellData.getValue().getEntity().getUpdatedAt()))
        );

        // These property names are read from the row holder, and refresh sets the checkbox and
        // buttons only when edit permission is granted.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));


        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        colDelete.setCellValueFactory(new PropertyValueFactory<>("button2"));

        colExport.setCellValueFactory(new PropertyValueFactory<>("button3"));

        // A primary-button double click opens the editor for the row selected at that moment,
        // whatever the edit permission; a click with no selection does nothing.
        container.getTable().setOnMousePressed(mouseEvent -> {
            if(mouseEvent.isPrimaryButtonDown() && mouseEvent.getClickCount() == 2) {
                final ActionableDtoRowHolder<ProcessModelSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if(selectedItem != null) {
                    showEditView(selectedItem.getEntity().getGuid());
                }
            }
        });

        // Filters are wired before the first refresh, so the initial search already reads their
        // configured state.
        setupFilters();

        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupFilters() {
        setupFilterActive();
        setupFilterDates();
    }

    private void setupFilterActive() {
        filterActiveCb.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        filterActiveCb.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        // Picking a value in the active filter re-runs the search from page one.
        filterActiveCb.setSelectionListener(event -> refresh());
    }

    /**
     * Both date ranges get the same handling: any change to from, to or the checkbox triggers a
     * fresh search from page one, and both ranges start with today as their from and to dates.
     */
    private void setupFilterDates() {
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
        return Lbl.forKey("processModelsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * Resetting the page number first makes new search criteria start at page one instead of a
     * page that may no longer exist.
     */
    private void refresh(boolean firstPage) {
        if(firstPage) {
            container.resetPageNumber();
        }

        final SearchProcessModels search = new SearchProcessModels(container.getSearchString(), getFilterActive(),
                getFilterCreatedDateFrom(), getFilterCreatedDateTo(), getFilterUpdatedDateFrom(), getFilterUpdatedDateTo(),
                container.getPageInfo());

        // The handler clears the list before reading the result, so a null model list leaves the
        // table empty rather than showing stale rows.
        search.asyncWithHandler(event -> {
            models.clear();

            container.setPageInfo(search.getValue().getPageInfo());

            final List<ProcessModelSimpleDto> processModels = search.getValue().getProcessModels();

            if(processModels != null) {
                for(final ProcessModelSimpleDto model : processModels) {
                    final ActionableDtoRowHolder<ProcessModelSimpleDto> holder;
                    // With edit permission each row gets an edit button, a checkbox showing its
                    // active flag, a remove button and a download button. Their handlers capture
                    // the holder, so each button acts on its own row's entity.
                    if (helper.getAvtEditProcessModel()) {
                        holder = ActionableDtoRowHolder.create(model, Components.buttonEditUser());
                        holder.setCheckBox(Components.fixedCheckBox(model.isActive()));

                        holder.setButton2(Components.buttonRemove());
                        holder.setButton3(Components.buttonDownload());

                        holder.getButton().setOnAction(e -> showEditView(holder.getEntity().getGuid()));
                        holder.getButton2().setOnAction(e -> deleteProcess(holder.getEntity()));
                        holder.getButton3().setOnAction(event1 -> export(holder.getEntity().getGuid()));

                    } else {
                        holder = ActionableDtoRowHolder.create(model);
                    }

                    models.add(holder);
                }
            }
        });
    }

    /**
     * Returns null when nothing is selected, meaning no active filter. Otherwise it returns true
     * only if the selected value equals "yesUC": picking the item with value "yesUC" sends TRUE,
     * and any other item sends FALSE.
     */
    private Boolean getFilterActive() {
        if(filterActiveCb.getSelectedObject() != null) {
            return filterActiveCb.getSelectedObject().getValue().equals("yesUC");
        }

        return null;
    }

    /**
     * All four date getters check the range's "to" checkbox, so each range sends both its bounds
     * or neither; when sent, the bounds are the input's millisecond values.
     */
    private Long getFilterCreatedDateFrom() {
        if(filterCreatedDateRange.getCheckBoxTo().isSelected()) {
            return filterCreatedDateRange.getValueInMillisFrom();
        }

        return null;
    }

    private Long getFilterCreatedDateTo() {
        if(filterCreatedDateRange.getCheckBoxTo().isSelected()) {
            return filterCreatedDateRange.getValueInMillisTo();
        }

        return null;
    }

    private Long getFilterUpdatedDateFrom() {
        if(filterUpdatedDateRange.getCheckBoxTo().isSelected()) {
            return filterUpdatedDateRange.getValueInMillisFrom();
        }

        return null;
    }

    private Long getFilterUpdatedDateTo() {
        if(filterUpdatedDateRange.getCheckBoxTo().isSelected()) {
            return filterUpdatedDateRange.getValueInMillisTo();
        }

        return null;
    }

    /**
     * Passing a null guid routes to the name prompt for a new model.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * A known guid opens the editor directly. Without one, a mandatory name prompt is shown first,
     * and its OK handler opens the editor for a new model named with the entered text.
     */
    private void showEditView(final UUID guid) {
        if(guid != null) {
            openEditVIew(guid, null);
        } else {
            final EnterCommentPresenter processNamePresenter = new EnterCommentPresenter();

            processNamePresenter.setTitle(Lbl.forKey("newProcessUC"));
            processNamePresenter.setContent(Lbl.forKey("enterProcessName"));
            processNamePresenter.setTextFieldLabel(Lbl.forKey("nameUC"));
            processNamePresenter.setMandatory(true);

            processNamePresenter.setOverridenDocumentationId("971d2a4e-7e98-46f6-9665-10b7eafded5a");
            processNamePresenter.setComponentReadableName(Lbl.forKey("newProcessUC"));

            processNamePresenter.setOkClicked((event) -> openEditVIew(null, processNamePresenter.getComment()));

            processNamePresenter.attachToView(container);
        }
    }

    /**
     * The UUID overload of setProcessModel is used for an existing model and the String overload
     * for a new one named by the user. Afterwards an edit keeps the current page, while an
     * addition reloads from page one.
     */
    private void openEditVIew(final UUID guid, final String name) {
        final EditProcessModelPresenter editPresenter = new EditProcessModelPresenter();

        if(guid != null) {
            editPresenter.setProcessModel(guid);
        } else {
            editPresenter.setProcessModel(name);
        }

        editPresenter.setActionListener(new ActionListener<ProcessModelDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(ProcessModelDto offer) {
                refresh();
            }
        });

        editPresenter.attachToView(container);
    }

    private void export(UUID guid) {
        final ExportProcessModel export = new ExportProcessModel(guid);

        // The save dialog opens only after the export returns; cancelling it writes nothing, and
        // write errors are only logged, with no saved message.
        export.asyncWithHandler(event -> {
            // The response supplies both the serialized model written to disk and the suggested
            // file name for the save dialog.
            final ProcessDtoResponse value = export.getValue();

            final String exportedModel = value.getExportedModel();

            try {
                final File file = FileChooserUtil.saveFile(value.getProcessFileName());
                // The success snackbar appears only when a file was chosen and writeToFile reports
                // success.
                if(file != null && FilesUtil.writeToFile(file, exportedModel)) {
                    Components.showSnackbar(Lbl.forKey("fileSavedSuccessfully"));
                }
            } catch (Exception e) {
                log.error(e.getLocalizedMessage());
            }
        });
    }

    /**
     * The chooser is given an empty extension list. A cancelled choice, or a file that is missing
     * or unreadable, does nothing. Otherwise the file is read as UTF-8 text, sent as one import
     * request, and the list reloads from page one when it completes.
     */
    public void importModel(ActionEvent actionEvent) {
        final File file = FileChooserUtil.searchFile(new ArrayList<>());

        if(file != null && file.exists() && file.canRead()) {
            try {
                new ImportProcessModel(
                        FileUtils.readFileToString(file, StandardCharsets.UTF_8)
                ).asyncWithHandler( event -> refresh());
            } catch (IOException e) {
                // A read failure is rethrown unchecked, so it escapes this action handler instead
                // of being shown to the user.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A model or guid that is null only produces an error snackbar. Otherwise a confirmation
     * naming the model's title is shown, and only after confirmation is the delete sent; once it
     * completes, the list reloads from page one and a success snackbar appears.
     */
    private void deleteProcess(ProcessModelSimpleDto processModel) {
        if(processModel == null || processModel.getGuid() == null) {
            Components.showSnackbar(Lbl.forKey("infoErrorDeleteProcessModelUC"));
            return;
        }

        final ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();

        prompt.setTitle(Lbl.forKey("deleteUC"));
        prompt.setContent(Lbl.forKey("deleteProcessModel") + " " + processModel.getTitle() + "?");
        prompt.setOverridenDocumentationId("cc78c258-29fa-4309-8ed4-2d15c708725d");
        prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
        prompt.setYesButtonText(Lbl.forKey("deleteUC"));

        prompt.setOkClicked(event -> {
            new DeleteProcessModel(
                    processModel.getGuid()
            ).asyncWithHandler(e -> {
                refresh();
                Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
            });
        });

        prompt.attachToView(container);
    }
}
