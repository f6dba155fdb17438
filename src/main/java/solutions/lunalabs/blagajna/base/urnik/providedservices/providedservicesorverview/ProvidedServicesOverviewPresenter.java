/*
 * Shows one provided service: its name, reservation length, additional time and product, plus a
 * sortable table of its executions listing user, place and availability count. setGuid checks the
 * view permission, stores the guid and calls refresh. refresh fetches the service asynchronously,
 * and updateFields copies it into the labels and the executions list. The container's close button
 * closes the view, and its edit button opens an edit view; after an edit or add the listener
 * fetches the service again, and after a delete this view closes. Double-clicking an execution row
 * opens that execution's overview inside the same container.
 */
package solutions.lunalabs.blagajna.base.urnik.providedservices.providedservicesorverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedservices.EditProvidedServicesPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.providedserviceexeoverview.ProvidedServiceExeOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedService;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;
import solutions.lunalabs.hermes.transport.scheduler.ProvidedServiceDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class ProvidedServicesOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<ProvidedServiceDto> parentContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProvidedServiceDto>> table;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay reservationLength;
    @FXML
    private LabelDisplay additionalTime;
    @FXML
    private LabelDisplay product;

    // Executions Table
    @FXML
    private TableView<ProvidedServiceExeDto> executionsTable;
    @FXML
    private TableColumn<ProvidedServiceExeDto, String> userFullName;
    @FXML
    private TableColumn<ProvidedServiceExeDto, String> placeName;
    @FXML
    private TableColumn<ProvidedServiceExeDto, String> availabilitiesCount;

    /**
     * Backing list for the executions table. updateFields clears and refills it on every fetch,
     * and the table shows it through a SortedList.
     */
    private ObservableList<ProvidedServiceExeDto> executions;

    // Data
    private ProvidedServiceDto providedService;
    /**
     * Guid of the service on display; setGuid sets it, and refresh and edit reuse it.
     */
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Initialize executions table
        executions = FXCollections.observableArrayList();
        SortedList<ProvidedServiceExeDto> sortedExecutions = new SortedList<>(executions);
        // The bound comparator lets header clicks sort the displayed rows while the backing
        // executions list keeps the order it was fetched in.
        sortedExecutions.comparatorProperty().bind(executionsTable.comparatorProperty());
        executionsTable.setItems(sortedExecutions);

        // The close and edit actions are wired to the container's own buttons rather than declared
        // as FXML handlers.
        parentContainer.getCloseBtn().setOnAction(event -> closeView());
        parentContainer.getEditBtn().setOnAction(event -> edit());

        // Set cell value factories for executions table
        userFullName.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue();
            // A missing user shows as empty text.
            String userName = exe.getUser() != null ?
                StringUtils.getPersonName(exe.getUser()) : "";
            return new SimpleStringProperty(userName);
        });

        placeName.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue();
            String place = exe.getPlace() != null ? exe.getPlace().getName() : "";
            return new SimpleStringProperty(place);
        });

        availabilitiesCount.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue();
            // This column shows a count, not the entries themselves. An execution with three
            // availabilities shows 3, and a null collection shows 0 rather than an empty cell.
            String count = exe.getAvailabilities() != null ?
                String.valueOf(exe.getAvailabilities().size()) : "0";
            return new SimpleStringProperty(count);
        });

        // Double click to open execution overview
        executionsTable.setOnMouseClicked(event -> {
            MouseEvent mouseEvent = (MouseEvent) event;
            // Acts only on a double-click and uses the table's current selection, so a
            // double-click with no row selected opens nothing.
            if (mouseEvent.getClickCount() == 2) {
                ProvidedServiceExeDto selectedExe = executionsTable.getSelectionModel().getSelectedItem();
                if (selectedExe != null) {
                    openExeOverview(selectedExe.getGuid());
                }
            }
        });

        setFocus(parentContainer);
    }

    /**
     * Opens the edit view for this service. After an edit or add, the listener fetches again so
     * the labels and executions table show the saved state; after a delete, this overview closes.
     */
    private void edit() {
        EditProvidedServicesPresenter presenter = EditProvidedServicesPresenter.create(this.guid);
        presenter.setActionListener(new ActionListener<ProvidedServiceDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(ProvidedServiceDto element) {
                refresh();
            }

            @Override
            public void deleted() {
                closeView();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * The child presenter gets the guid before it is attached, so its permission check and fetch
     * start before it is shown.
     */
    private void openExeOverview(UUID exeGuid) {
        ProvidedServiceExeOverviewPresenter presenter = new ProvidedServiceExeOverviewPresenter();
        presenter.setGuid(exeGuid);
        presenter.attachToView(parentContainer);
    }

    /**
     * Without the view permission, this shows a red snackbar and closes without storing the guid
     * or fetching. Otherwise it keeps the guid for later refreshes and edits.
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
     * Asynchronous fetch. The handler casts the request's value to the provided-service response,
     * stores the service and redraws.
     */
    private void refresh() {
        GetProvidedService get = new GetProvidedService(guid);
        get.asyncWithHandler(event -> {
            providedService = ((ProvidedServiceDtoResponse) get.getValue()).getProvidedService();
            updateFields();
        });
    }

    /**
     * Name and reservation length are always written. Additional time and product overwrite their
     * labels only when present, so a missing value leaves the previous text. The executions list
     * is cleared, then refilled only from a non-null collection.
     */
    private void updateFields() {
        name.setText(providedService.getName());
        if (providedService.getAdditionalTime() != null) {
            additionalTime.setText(providedService.getAdditionalTime().toString());
        }
        reservationLength.setText(providedService.getReservationLength().toString());
        if (providedService.getProduct() != null) {
            product.setText(providedService.getProduct().getName());
        }

        // Update executions table
        executions.clear();
        if (providedService.getProvidedServiceExecutions() != null) {
            executions.addAll(providedService.getProvidedServiceExecutions());
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("providedServicesUC");
    }
}
