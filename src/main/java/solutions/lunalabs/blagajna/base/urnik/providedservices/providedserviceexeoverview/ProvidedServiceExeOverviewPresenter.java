/*
 * Shows one provided service execution: the user it is assigned to, its place, and a sortable
 * table of its weekly availabilities. A caller passes the execution's guid to setGuid, which
 * checks the view permission and then calls refresh. refresh fetches the execution asynchronously,
 * and its handler stores the DTO in providedServiceExe and calls updateFields to fill the labels
 * and the availabilities list. Double-clicking the place label opens a place overview. The edit
 * action opens an edit view whose listener fetches the execution again after an edit or add, and
 * closes this view after a delete. initializePresenter must run before any data arrives, because
 * updateFields writes into the list that initializePresenter creates.
 */
package solutions.lunalabs.blagajna.base.urnik.providedservices.providedserviceexeoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.places.placeoverview.PlaceOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedserviceexe.EditProvidedServiceExePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedServiceExe;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceAvailabilityDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceExeDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ProvidedServiceExeOverviewPresenter extends LPresenter {

    @FXML
    private StackPane container;
    @FXML
    private StackPane parentContainer;
    @FXML
    private JFXButton closeViewBtn;
    @FXML
    private JFXButton editBtn;
    // Fields
    @FXML
    private LabelDisplay user;
    @FXML
    private LabelDisplay place;
    // Availability Table
    @FXML
    private TableView<ProvidedServiceAvailabilityDto> availabilitiesTable;
    @FXML
    private TableColumn<ProvidedServiceAvailabilityDto, String> colDayOfWeek;
    @FXML
    private TableColumn<ProvidedServiceAvailabilityDto, String> colStartTime;

    /**
     * Backing list for the availabilities table. updateFields replaces its contents on every
     * fetch, and the table shows it through a SortedList wrapper rather than directly.
     */
    private ObservableList<ProvidedServiceAvailabilityDto> availabilities;

    // Data
    private ProvidedServiceExeDto providedServiceExe;
    /**
     * Guid of the execution on display. setGuid sets it, and both refresh and the edit view reuse
     * it, so a refresh after an edit reloads the same record.
     */
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Initialize availability table
        availabilities = FXCollections.observableArrayList();
        SortedList<ProvidedServiceAvailabilityDto> sortedAvailabilities = new SortedList<>(availabilities);
        // Binding the wrapper's comparator to the table's comparator lets header clicks re-sort
        // the rows without reordering the backing availabilities list.
        sortedAvailabilities.comparatorProperty().bind(availabilitiesTable.comparatorProperty());
        availabilitiesTable.setItems(sortedAvailabilities);

        colDayOfWeek.setCellValueFactory(cellData -> {
            ProvidedServiceAvailabilityDto availability = cellData.getValue();
            // StringConvert turns the day-of-week value into a display name instead of showing the
            // raw value.
            String dayName = StringConvert.fromWeekdayCalendar(availability.getDayOfWeek());
            return new SimpleStringProperty(dayName);
        });

        colStartTime.setCellValueFactory(cellData -> {
            ProvidedServiceAvailabilityDto availability = cellData.getValue();
            // A missing start time shows as an empty cell; otherwise the HH:mm pattern renders
            // nine-oh-five in the morning as 09:05.
            String time = availability.getStart() != null ?
                availability.getStart().format(DateTimeFormatter.ofPattern("HH:mm")) : "";
            return new SimpleStringProperty(time);
        });



        // Only a double-click acts. A click before the execution has loaded, or on an execution
        // with no place, does nothing.
        place.overrideOnMouseClicked(event -> {
            MouseEvent mouseEvent = (MouseEvent) event;
            if (mouseEvent.getClickCount() == 2 && providedServiceExe != null &&
                    providedServiceExe.getPlace() != null) {
                openPlaceOverview(providedServiceExe.getPlace().getGuid());
            }
        });

        setFocus(closeViewBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("serviceExecutionUC");
    }

    /**
     * Without the view permission, this shows a red snackbar, closes the view and returns before
     * storing the guid, so no fetch happens.
     */
    public void setGuid(UUID guid) {
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (!groupSettingsHelper.getAvtViewProvidedServices()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
            return;
        }
        this.guid = guid;
        refresh();
    }

    /**
     * Fetches the execution for the current guid asynchronously. The handler reads the result from
     * the request object and redraws, so each call replaces providedServiceExe with the latest
     * copy.
     */
    private void refresh() {
        GetProvidedServiceExe get = new GetProvidedServiceExe(guid);
        get.asyncWithHandler(event -> {
            providedServiceExe = ((ProvidedServiceExeDtoResponse) get.getValue()).getProvidedServiceExe();
            updateFields();
        });
    }

    /**
     * A label is written only when its user or place is present, so a missing value leaves
     * whatever text the label already had. The table list is cleared first and refilled only from
     * a non-null collection, so a null collection gives an empty table.
     */
    private void updateFields() {
        if (providedServiceExe.getUser() != null) {
            user.setText(StringUtils.getPersonName(providedServiceExe.getUser()));
        }

        if (providedServiceExe.getPlace() != null) {
            place.setText(providedServiceExe.getPlace().getName());
        }

        // Update availability table
        availabilities.clear();
        if (providedServiceExe.getAvailabilities() != null) {
            availabilities.addAll(providedServiceExe.getAvailabilities());
        }
    }

    /**
     * The place overview attaches to the same parent container that hosts this view.
     */
    private void openPlaceOverview(UUID placeGuid) {
        PlaceOverviewPresenter presenter = new PlaceOverviewPresenter();
        presenter.setPlace(placeGuid);
        presenter.attachToView(parentContainer);
    }


    /**
     * Checks the edit permission before opening the edit view for this guid. After an edit or add,
     * the listener fetches again so the labels and table show the saved data; after a delete, this
     * overview closes.
     */
    public void editProvidedServiceExe(ActionEvent actionEvent) {
        if (!new GroupSettingsHelper().getAvtEditProvidedServices()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPermEdit"));
            return;
        }

        EditProvidedServiceExePresenter presenter = EditProvidedServiceExePresenter.create(this.guid);
        presenter.setActionListener(new ActionListener<ProvidedServiceExeDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(ProvidedServiceExeDto element) {
                refresh();
            }

            @Override
            public void deleted() {
                closeView();
            }
        });
        presenter.attachToView(parentContainer);
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed key that links this view to its documentation entry.
        return "provided-service-exe-overview";
    }
}
