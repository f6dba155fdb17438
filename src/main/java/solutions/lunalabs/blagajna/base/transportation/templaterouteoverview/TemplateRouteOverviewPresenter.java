/*
 * Shows one template route in a JavaFX view: header labels for name, vehicle and employee, one
 * settings block for each enabled weekday, and a stops table sorted by sequence. From this view
 * the user can open the vehicle, the employee or a stop's location, edit the template, or create a
 * planned route for a chosen date. setGuid checks a group permission, stores the guid and calls
 * refresh. refresh loads the route asynchronously into the shared dto field and then calls
 * updateFields to rebuild the view. The click handlers and createPlannedRoute read dto, so they
 * depend on a load having finished; edit and its listener reuse the stored guid to reload
 * afterwards.
 */
package solutions.lunalabs.blagajna.base.transportation.templaterouteoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.company.poioverview.PoiOverviewPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.edittemplateroute.EditTemplateRoutePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreatePlannedRouteFromTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTemplateRouteOverview;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlannedRouteForNameForDate;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.dateselectprompt.DateSelectPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Controller for the template route overview view
 */
@Slf4j
public class TemplateRouteOverviewPresenter extends LPresenter {

    // region FXML Components
    /**
     * The vertical holder in the generation settings
     */
    @FXML
    private VBox generationHolder;
    /**
     * The vertical holder for the monday
     */
    @FXML
    private VBox mondayHolder;
    /**
     * Lable for the monday time
     */
    @FXML
    private LabelDisplay mondayTime;
    /**
     * Label for the monday hours before
     */
    @FXML
    private LabelDisplay mondayHoursBefore;
    /**
     * The vertical holder for the tuesday
     */
    @FXML
    private VBox tuesdayHolder;
    /**
     * Lable for the tuesday time
     */
    @FXML
    private LabelDisplay tuesdayTime;
    /**
     * Label for the tuesday hours before
     */
    @FXML
    private LabelDisplay tuesdayHoursBefore;
    /**
     * The vertical holder for the wednesday
     */
    @FXML
    private VBox wednesdayHolder;
    /**
     * Lable for the wedndesday time
     */
    @FXML
    private LabelDisplay wednesdayTime;
    /**
     * Label for the wednesday hours before
     */
    @FXML
    private LabelDisplay wednesdayHoursBefore;
    /**
     * The vertical holder for the thursday
     */
    @FXML
    private VBox thursdayHolder;
    /**
     * Lable for the thursday time
     */
    @FXML
    private LabelDisplay thursdayTime;
    /**
     * Label for the thursday hours before
     */
    @FXML
    private LabelDisplay thursdayHoursBefore;
    /**
     * The vertical holder for the friday
     */
    @FXML
    private VBox fridayHolder;
    /**
     * Lable for the friday time
     */
    @FXML
    private LabelDisplay fridayTime;
    /**
     * Label for the friday hours before
     */
    @FXML
    private LabelDisplay fridayHoursBefore;
    /**
     * The vertical holder for the saturday
     */
    @FXML
    private VBox saturdayHolder;
    /**
     * Lable for the saturday time
     */
    @FXML
    private LabelDisplay saturdayTime;
    /**
     * Label for the saturday hours before
     */
    @FXML
    private LabelDisplay saturdayHoursBefore;
    /**
     * The vertical holder for the Sunday
     */
    @FXML
    private VBox sundayHolder;
    /**
     * Lable for the sunday time
     */
    @FXML
    private LabelDisplay sundayTime;
    /**
     * Label for the sunday hours before
     */
    @FXML
    private LabelDisplay sundayHoursBefore;
    /**
     * The main container
     */
    @FXML
    private OverviewContainer<TemplateRouteDto> parentContainer;
    /**
     * Button for creating a planned route from this template
     */
    @FXML
    private JFXButton createPlannedRoute;
    // endregion

    // region Header
    /**
     * Label for the name
     */
    @FXML
    private LabelDisplay name;
    /**
     * Label for the vehicle
     */
    @FXML
    private LabelDisplay vehicle;
    /**
     * Label for the employee
     */
    @FXML
    private LabelDisplay employee;
    // endregion

    // region Table
    /**
     * The table with all the stops
     */
    @FXML
    private RowClickableTableView<TemplateRouteStopSimpleDto> stopsTable;
    /**
     * The sequence nr cell
     */
    @FXML
    private TableColumn<TemplateRouteStopSimpleDto, Integer> sequence;
    /**
     * The poi name cell
     */
    @FXML
    private TableColumn<TemplateRouteStopSimpleDto, String> locationText;
    // endregion

    /**
     * The loaded dto
     */
    private TemplateRouteDto dto;

    /**
     * The guid of the route
     */
    private UUID guid;


    /**
     * Initializes the presenter
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Edit opens the edit view for the stored guid; close uses the presenter's own closeView,
        // the same call used when permission is missing or the template is deleted.
        parentContainer.getEditBtn().setOnAction(event -> edit());
        parentContainer.getCloseBtn().setOnAction(event -> closeView());

        // Clicking the vehicle label opens the asset overview for the loaded vehicle's guid inside
        // parentContainer; when the route has no vehicle the click does nothing.
        vehicle.overrideOnMouseClicked(event -> {
            if (dto.getVehicle() != null) {
                AssetOverviewPresenter presenter = new AssetOverviewPresenter();
                presenter.setAsset(dto.getVehicle().getGuid());
                presenter.attachToView(parentContainer);
            }
        });
        // Works the same way as the vehicle label, but opens the employee overview; a route
        // without an employee ignores the click.
        employee.overrideOnMouseClicked(event -> {
            if (dto.getEmployee() != null) {
                EmployeeOverviewPresenter presenter = new EmployeeOverviewPresenter();
                presenter.setEmployee(dto.getEmployee().getGuid());
                presenter.attachToView(parentContainer);
            }
        });

        createPlannedRoute.setOnAction(event -> createPlannedRoute());

        // A row click opens the location overview for the stop's location id; a click that
        // delivers no item, such as one on an empty row, is ignored.
        stopsTable.setRowClickListener((item) -> {
            if (item == null) {
                return;
            }

            PoiOverviewPresenter presenter = new PoiOverviewPresenter();
            presenter.setGuid(item.getLocationId());
            presenter.attachToView(parentContainer);
        });

        // Each cell reads its value once from the row object, so a row shows the stop as it was
        // when updateFields added it, until the next refresh replaces the rows.
        sequence.setCellValueFactory((cellData) -> new ReadOnlyObjectWrapper<>(cellData.getValue().getSequence()));
        locationText.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getLocationText()));

        // Initial focus goes to the close button.
        setFocus(parentContainer.getCloseBtn());
    }

    /**
     * Asks for a date and creates a planned route from this template, confirming first if one already exists
     */
    private void createPlannedRoute() {
        // Two async steps follow the date prompt: a search for planned routes with this template's
        // name on the chosen date, then either direct creation or a confirmation prompt when a
        // match exists.
        DateSelectPromptPresenter presenter = new DateSelectPromptPresenter();
        presenter.setOkClicked(event -> {
            LocalDate selectedDate = presenter.getSelectedDate();

            // The search matches on the template's name, not its guid, so any planned route with
            // the same name on that date triggers the confirmation.
            SearchPlannedRouteForNameForDate check = new SearchPlannedRouteForNameForDate(dto.getName(), selectedDate);
            check.asyncWithHandler(event1 -> {
                PlannedRouteDtoResponse responseCheck = check.getValue();
                List<PlannedRouteSimpleDto> simpleRoutes = responseCheck.getSimpleRoutes();
                // A null list and an empty list both mean no planned route exists yet, so creation
                // goes ahead without asking.
                if (simpleRoutes == null || simpleRoutes.isEmpty()) {
                    createRoute(selectedDate);
                } else {
                    ConfirmationPromptPresenter confirm = new ConfirmationPromptPresenter();
                    confirm.setTitle(Lbl.forKey("plannedRouteAlreadyExistsUC"));
                    confirm.setContent(Lbl.forKey("continuePrompt"));
                    // Only the OK action is wired, so the route is created only when the user
                    // confirms; any other way out of the prompt leaves nothing created.
                    confirm.setOkClicked(okEvent -> {
                        createRoute(selectedDate);
                    });
                    confirm.attachToView(parentContainer);
                }
            });
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Sends the template guid and the selected date, then shows a success snackbar once the call
     * completes; the response value is not read, and the view is not refreshed.
     */
    private void createRoute(LocalDate selectedDate) {
        CreatePlannedRouteFromTemplate create = new CreatePlannedRouteFromTemplate(dto.getGuid(), selectedDate);
        create.asyncWithHandler(event1 -> {
            Components.showSnackbar(Lbl.forKey("plannedRouteCreatedUC"));
        });
    }


    /**
     * Returns the title
     */
    @Override
    public String getComponentReadableName() {
        // The title comes from the localized label key, not from the loaded route.
        return Lbl.forKey("templateRouteOverviewUC");
    }

    /**
     * Sets the guid for the route
     */
    public void setGuid(UUID guid) {
        // If the permission check fails, the view is closed without loading the route.
        GroupSettingsHelper enabled = new GroupSettingsHelper();
        // Without the view permission the view closes and the guid is never stored, so no load
        // request is sent.
        if (!enabled.getAvtViewPlannedRoutes()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            closeView();
            return;
        }

        // The guid is stored before refresh because refresh and edit both read this field rather
        // than a parameter.
        this.guid = guid;
        refresh();
    }


    /**
     * Gets the latest data for the route
     */
    private void refresh() {
        // The whole dto is replaced with the server's copy and every field is redrawn; the same
        // path runs on first load and after an edit or add.
        GetTemplateRouteOverview get = new GetTemplateRouteOverview(guid);
        get.asyncWithHandler(event -> {
            TemplateRouteDtoResponse response = get.getValue();
            dto = response.getRoute();
            updateFields();
        });
    }

    /**
     * Updates all fiedls with the current dto
     */
    private void updateFields() {
        name.setText(dto.getName());
        // A route without a vehicle shows an empty label, which matches the click handler doing
        // nothing in that case.
        vehicle.setText(dto.getVehicle() != null ? dto.getVehicle().getName() : "");
        employee.setText(StringUtils.getPersonName(dto.getEmployee()));

        // The generation area is emptied first so that a repeated refresh does not add day blocks
        // twice. Enabled days are then appended Monday to Sunday, and disabled days stay out of
        // the view.
        generationHolder.getChildren().clear();
        if (dto.getMonday()) {
            generationHolder.getChildren().add(mondayHolder);
            // Both optional labels are removed and then re-added only when their value exists, so
            // a value cleared by an edit disappears on refresh. Example: time set and hours-before
            // null leaves only the time label, after the block's other children.
            mondayHolder.getChildren().remove(mondayTime);
            mondayHolder.getChildren().remove(mondayHoursBefore);
            if (dto.getMondayTime() != null) {
                mondayTime.setText(DateTimeUtil.formatTime(dto.getMondayTime()));
                mondayHolder.getChildren().add(mondayTime);
            }
            if (dto.getMondayHoursBeforeStart() != null) {
                // Concatenating with an empty string turns the number into text, so a value of 3
                // shows as "3".
                mondayHoursBefore.setText("" + dto.getMondayHoursBeforeStart());
                mondayHolder.getChildren().add(mondayHoursBefore);
            }
        }
        // The same block repeats for each remaining weekday with that day's holder, time label and
        // hours label, so a change to the layout logic has to be made in all seven blocks.
        if (dto.getTuesday()) {
            generationHolder.getChildren().add(tuesdayHolder);
            tuesdayHolder.getChildren().remove(tuesdayTime);
            tuesdayHolder.getChildren().remove(tuesdayHoursBefore);
            if (dto.getTuesdayTime() != null) {
                tuesdayTime.setText(DateTimeUtil.formatTime(dto.getTuesdayTime()));
                tuesdayHolder.getChildren().add(tuesdayTime);
            }
            if (dto.getTuesdayHoursBeforeStart() != null) {
                tuesdayHoursBefore.setText("" + dto.getTuesdayHoursBeforeStart());
                tuesdayHolder.getChildren().add(tuesdayHoursBefore);
            }
        }
        if (dto.getWednesday()) {
            generationHolder.getChildren().add(wednesdayHolder);
            wednesdayHolder.getChildren().remove(wednesdayTime);
            wednesdayHolder.getChildren().remove(wednesdayHoursBefore);
            if (dto.getWednesdayTime() != null) {
                wednesdayTime.setText(DateTimeUtil.formatTime(dto.getWednesdayTime()));
                wednesdayHolder.getChildren().add(wednesdayTime);
            }
            if (dto.getWednesdayHoursBeforeStart() != null) {
                wednesdayHoursBefore.setText("" + dto.getWednesdayHoursBeforeStart());
                wednesdayHolder.getChildren().add(wednesdayHoursBefore);
            }
        }
        if (dto.getThursday()) {
            generationHolder.getChildren().add(thursdayHolder);
            thursdayHolder.getChildren().remove(thursdayTime);
            thursdayHolder.getChildren().remove(thursdayHoursBefore);
            if (dto.getThursdayTime() != null) {
                thursdayTime.setText(DateTimeUtil.formatTime(dto.getThursdayTime()));
                thursdayHolder.getChildren().add(thursdayTime);
            }
            if (dto.getThursdayHoursBeforeStart() != null) {
                thursdayHoursBefore.setText("" + dto.getThursdayHoursBeforeStart());
                thursdayHolder.getChildren().add(thursdayHoursBefore);
            }
        }
        if (dto.getFriday()) {
            generationHolder.getChildren().add(fridayHolder);
            fridayHolder.getChildren().remove(fridayTime);
            fridayHolder.getChildren().remove(fridayHoursBefore);
            if (dto.getFridayTime() != null) {
                fridayTime.setText(DateTimeUtil.formatTime(dto.getFridayTime()));
                fridayHolder.getChildren().add(fridayTime);
            }
            if (dto.getFridayHoursBeforeStart() != null) {
                fridayHoursBefore.setText("" + dto.getFridayHoursBeforeStart());
                fridayHolder.getChildren().add(fridayHoursBefore);
            }
        }
        if (dto.getSaturday()) {
            generationHolder.getChildren().add(saturdayHolder);
            saturdayHolder.getChildren().remove(saturdayTime);
            saturdayHolder.getChildren().remove(saturdayHoursBefore);
            if (dto.getSaturdayTime() != null) {
                saturdayTime.setText(DateTimeUtil.formatTime(dto.getSaturdayTime()));
                saturdayHolder.getChildren().add(saturdayTime);
            }
            if (dto.getSaturdayHoursBeforeStart() != null) {
                saturdayHoursBefore.setText("" + dto.getSaturdayHoursBeforeStart());
                saturdayHolder.getChildren().add(saturdayHoursBefore);
            }
        }
        if (dto.getSunday()) {
            generationHolder.getChildren().add(sundayHolder);
            sundayHolder.getChildren().remove(sundayTime);
            sundayHolder.getChildren().remove(sundayHoursBefore);
            if (dto.getSundayTime() != null) {
                sundayTime.setText(DateTimeUtil.formatTime(dto.getSundayTime()));
                sundayHolder.getChildren().add(sundayTime);
            }
            if (dto.getSundayHoursBeforeStart() != null) {
                sundayHoursBefore.setText("" + dto.getSundayHoursBeforeStart());
                sundayHolder.getChildren().add(sundayHoursBefore);
            }
        }

        // The dto's own stop list is sorted in place by ascending sequence before the rows are
        // added, so the order stays correct whatever order the server sends. Example: stops with
        // sequence 3, 1, 2 show as 1, 2, 3.
        stopsTable.getItems().clear();
        dto.getStops().sort(Comparator.comparingInt(TemplateRouteStopSimpleDto::getSequence));
        stopsTable.getItems().addAll(dto.getStops());
    }


    /**
     * Opens the edit view
     */
    private void edit() {
        // The edit view is built from the stored guid, not from dto, and opens inside the same
        // container.
        EditTemplateRoutePresenter presenter = (EditTemplateRoutePresenter.create(guid));
        presenter.setActionListener(new ActionListener<TemplateRouteDto>() {
            @Override
            public void edited() {
                // After a save the template is reloaded from the server so that the header, day
                // blocks and stops match the edit.
                refresh();
            }

            @Override
            public void added(TemplateRouteDto dtoAdded) {
                // The added object is ignored; the view reloads the route for its own stored guid.
                refresh();
            }

            @Override
            public void deleted() {
                // Once the template is deleted there is nothing left to show, so this overview
                // closes instead of reloading.
                closeView();
            }
        });
        presenter.attachToView(parentContainer);
    }
}
