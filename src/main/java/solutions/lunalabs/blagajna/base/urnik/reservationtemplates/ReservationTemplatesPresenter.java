/*
 * Shows reservation templates in a sortable table and lets permitted groups add and edit them.
 * initializePresenter wires the list container, drops the add button and edit column when the
 * group permission is missing, and binds the table to a sorted view of the models list. It also
 * sets the cell factories and double-click editing, and defaults the active-only filter before the
 * first load. refresh queries the server with the current search text and filter and rebuilds
 * models from the answer. showEditView opens the editor for a new or existing template, and any
 * save triggers a full refresh. The permission from GroupSettingsHelper is checked again when rows
 * are built and on double-click.
 */
package solutions.lunalabs.blagajna.base.urnik.reservationtemplates;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.reservationtemplates.editreservationtemplate.EditReservationTemplatePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationTemplates;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * List of reservation templates, optionally limited to active ones; templates are added and edited
 * here when the group may edit them.
 */
@Slf4j
public class ReservationTemplatesPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<ReservationTemplateDto>> container;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colPlace;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colVisibility;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colMinAttendance;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReservationTemplateDto>, JFXButton> colEdit;

    @FXML
    private HorizontalCheckboxDtoInput onlyActive;

    @FXML
    private JFXButton dodaj;

    /**
     * Backing list of the rows; the table only sees a SortedList over it, so header sorting never
     * reorders this list.
     */
    private ObservableList<ActionableDtoRowHolder<ReservationTemplateDto>> models;

    /**
     * Created in initializePresenter and asked for the permission each time it is needed rather
     * than caching the answer.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("reservationTemplatesUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Both listener arguments are ignored; refresh reads the search text from the container
        // itself.
        container.setSearchListener((newValue, hardRefresh) -> refresh());
        // One handler ticks active-only again and the other reloads, so a reset returns to the
        // default filter.
        container.addResetFiltersButton(event -> onlyActive.setSelected(true), event -> refresh());

        // Without the permission the add button and edit column are removed once, here; rows and
        // double-click check it again on their own.
        if (!helper.getAvtEditReservationTemplates()) {
            container.getAddButtons().remove(dodaj);
            container.getTable().getColumns().remove(colEdit);
        }

        // Templates are never edited in the table, only through the editor popup.
        container.getTable().setEditable(false);

        models = FXCollections.observableArrayList();
        SortedList<ActionableDtoRowHolder<ReservationTemplateDto>> sortedData = new SortedList<>(models);
        // Binding the comparator lets clicks on column headers sort the view, and the sort
        // survives refresh because refresh only replaces the contents of models.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // Each row's texts are derived from its template on demand.
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getName())));
        // A null duration shows as an empty cell instead of the text null.
        colDuration.setCellValueFactory(cellData -> {
            Integer duration = cellData.getValue().getEntity().getDuration();
            return new SimpleStringProperty(duration != null ? duration.toString() : "");
        });
        colPlace.setCellValueFactory(cellData -> {
            ReservationTemplateDto template = cellData.getValue().getEntity();
            return new SimpleStringProperty(template.getPlace() != null ? StringUtils.getTextForUI(template.getPlace().getName()) : "");
        });
        colVisibility.setCellValueFactory(cellData -> {
            ReservationTemplateDto template = cellData.getValue().getEntity();
            // The visibility's label key is translated through Lbl; no visibility gives an empty
            // cell.
            return new SimpleStringProperty(template.getVisibility() != null ? Lbl.forKey(template.getVisibility().getLabel()) : "");
        });
        colMinAttendance.setCellValueFactory(cellData -> {
            Integer minAttendance = cellData.getValue().getEntity().getMinAttendance();
            return new SimpleStringProperty(minAttendance != null ? minAttendance.toString() : "");
        });
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromBooleanConsiderNull(cellData.getValue().getEntity().getActive())));
        // The edit column reads a property named button from the row holder by reflection, and
        // only permitted rows are built with a button.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        container.getTable().setOnMousePressed(event -> {
            // Only a primary-button double-click opens the editor, and only with the edit
            // permission; a click on an empty area finds no selected item and is ignored.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && helper.getAvtEditReservationTemplates()) {
                ActionableDtoRowHolder<ReservationTemplateDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showEditView(selectedItem.getEntity());
                }
            }
        });

        // The first load lists only active templates; each change of the box reloads.
        onlyActive.setSelected(true);
        onlyActive.setOnAction(event -> refresh());

        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("reservationTemplatesUC");
    }

    private void refresh() {
        // Every refresh sends a new request with the current search text and filter state.
        SearchReservationTemplates search = new SearchReservationTemplates(container.getSearchString(), onlyActive.isSelected());
        search.asyncWithHandler(event -> {
            // The rows are cleared only once the answer arrives, so the old rows stay visible
            // while the request runs.
            models.clear();
            List<ReservationTemplateDto> templates = search.getValue().getReservationTemplates();
            if (templates != null) {
                for (ReservationTemplateDto template : templates) {
                    // Each row gets its own edit button bound to that row's template.
                    if (helper.getAvtEditReservationTemplates()) {
                        JFXButton editBtn = Components.buttonEditUser();
                        editBtn.setOnAction(e -> showEditView(template));
                        models.add(ActionableDtoRowHolder.create(template, editBtn));
                    } else {
                        models.add(ActionableDtoRowHolder.create(template));
                    }
                }
            }
        });
    }

    public void addNew(ActionEvent actionEvent) {
        // Passing null opens the editor for a new template.
        showEditView(null);
    }

    /**
     * A null template opens the editor for a new one.
     */
    private void showEditView(ReservationTemplateDto template) {
        EditReservationTemplatePresenter presenter = new EditReservationTemplatePresenter();
        presenter.setReservationTemplate(template);
        // Both an edit and an add reload the whole list rather than patching models, so the rows
        // always match the server.
        presenter.setActionListener(new ActionListener<ReservationTemplateDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(ReservationTemplateDto reservationTemplate) {
                refresh();
            }
        });
        presenter.attachToView(container);
    }
}
