/*
 * Shows one planned route with its details, counts and a table of stops sorted by sequence, and
 * offers actions that change the route on the server. setGuid checks view permission, stores the
 * guid and calls refresh. refresh loads the route asynchronously into dto, and updateFields then
 * rebuilds the top buttons, labels and table from it. Attaching documents, starting, finishing,
 * moving a stop, editing, and changes reported by a stop's own overview all end in refresh, so dto
 * is replaced with a fresh load rather than patched locally. The vehicle, employee and template
 * label handlers read dto, so they depend on a finished load.
 */
package solutions.lunalabs.blagajna.base.transportation.plannedrouteoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Comparator;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.editplannedroute.EditPlannedRoutePresenter;
import solutions.lunalabs.blagajna.base.transportation.routestopoverview.RouteStopOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.selectactiveplannedroutes.SelectActivePlannedRoutePresenter;
import solutions.lunalabs.blagajna.base.transportation.templaterouteoverview.TemplateRouteOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AttachAllPossibleDocs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedRouteOverview;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveRouteStopToAnotherPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.PlannedRouteUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class PlannedRouteOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<PlannedRouteDto> parentContainer;

    @FXML
    private JFXButton attachAllDocs;

    @FXML
    private JFXButton startBtn;

    @FXML
    private JFXButton finishBtn;

    @FXML
    private LabelDisplay name;

    @FXML
    private LabelDisplay vehicle;

    @FXML
    private LabelDisplay employee;

    @FXML
    private LabelDisplay plannedStart;

    @FXML
    private LabelDisplay actualStart;

    @FXML
    private LabelDisplay finish;

    @FXML
    private LabelDisplay status;

    @FXML
    private LabelDisplay stopCount;

    @FXML
    private LabelDisplay finishedDocumentCount;

    @FXML
    private LabelDisplay documentCount;

    @FXML
    private LabelDisplay createdFromTemplate;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<RouteStopSimpleDto>> stopsTable;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RouteStopSimpleDto>, JFXButton> move;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RouteStopSimpleDto>, Integer> sequence;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RouteStopSimpleDto>, String> locationText;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RouteStopSimpleDto>, String> delDocsCount;

    /**
     * The last loaded route; null until the first refresh completes, then replaced on every
     * refresh.
     */
    private PlannedRouteDto dto;

    /**
     * Route id stored by setGuid and reused by refresh and edit.
     */
    private UUID guid;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        parentContainer.getEditBtn().setOnAction(event -> this.edit());
        parentContainer.getCloseBtn().setOnAction(event -> this.closeView());

        vehicle.overrideOnMouseClicked(event -> {
            if (dto.getVehicle() != null) {
                AssetOverviewPresenter presenter = new AssetOverviewPresenter();
                presenter.setAsset(dto.getVehicle().getGuid());
                presenter.attachToView(parentContainer);
            }
        });

        employee.overrideOnMouseClicked(event -> {
            if (dto.getEmployee() != null) {
                EmployeeOverviewPresenter presenter = new EmployeeOverviewPresenter();
                presenter.setEmployee(dto.getEmployee().getGuid());
                presenter.attachToView(parentContainer);
            }
        });

        createdFromTemplate.overrideOnMouseClicked(event -> {
            if (dto.getTemplateGuid() != null) {
                TemplateRouteOverviewPresenter presenter = new TemplateRouteOverviewPresenter();
                presenter.setGuid(dto.getTemplateGuid());
                presenter.attachToView(parentContainer);
            }
        });

        attachAllDocs.setOnAction(event1 -> attachAllPossibleDocs());


        // Passes refresh to the stop's overview, so changes made there reload this route.
        stopsTable.setRowClickListener(item -> {
            if (item == null) return;
            RouteStopOverviewPresenter presenter = new RouteStopOverviewPresenter();
            presenter.setRefreshListener(this::refresh);
            presenter.setGuid(item.getEntity().getGuid());
            presenter.attachToView(parentContainer);
        });


        // The move column shows the button held by each row holder; stops without a move button
        // leave the cell empty.
        move.setCellValueFactory(new PropertyValueFactory<>("button"));
        sequence.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper(cellData.getValue().getEntity().getSequence()));
        locationText.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLocationText()));
        // Displays delivered versus total documents, e.g. 2 delivered of 5 gives "2 / 5".
        delDocsCount.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDeliveredDocumentsCount() + " / " + cellData.getValue().getEntity().getDeliveryDocumentCount()));


        setFocus(parentContainer.getCloseBtn());
    }

    private boolean checkUserCanEditRoute() {
        // Edit rights come either from the group setting or from the current user being the
        // route's assigned employee, compared by guid.
        return new GroupSettingsHelper().getAvtEditPlannedRoutes() || ObjectUtils.sameGuids(UserSessionV2.getInstance().getEmployee(), dto.getEmployee());
    }

    private void attachAllPossibleDocs() {
        AttachAllPossibleDocs attach = new AttachAllPossibleDocs(dto.getGuid());
        attach.asyncWithHandler(event -> {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.removeNoButton();
            presenter.setYesButtonText(Lbl.forKey("okUC"));
            presenter.setTitle(Lbl.forKey("attachedDocumentsUC"));

            // A missing result, a missing id list or an empty list all show "0". Otherwise each
            // attached delivery document id gets its own paragraph.
            if (attach.getValue().getAttached() == null || attach.getValue().getAttached().getDeliveryDocumentIds() == null || attach.getValue().getAttached().getDeliveryDocumentIds().isEmpty()) {
                presenter.setContent("0");
            } else {
                String content = String.join("\n\n", attach.getValue().getAttached().getDeliveryDocumentIds());
                presenter.setContent(content);
            }
            // The reload waits for the user to dismiss the result dialog, and the updated counts
            // then appear.
            presenter.setOkClicked(event1 -> {
                presenter.closeView();
                this.refresh();
            });

            presenter.attachToView(parentContainer);
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("plannedRouteOverviewUC");
    }

    /**
     * Without view permission a red snackbar is shown and the view closes without loading the
     * route.
     */
    public void setGuid(UUID guid) {
        if (!new GroupSettingsHelper().getAvtViewPlannedRoutes()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            this.closeView();
            return;
        }

        this.guid = guid;
        refresh();
    }

    private void refresh() {
        GetPlannedRouteOverview get = new GetPlannedRouteOverview(guid);
        // Swaps in the newly loaded route and redraws every field, button and table row from it.
        get.asyncWithHandler(event -> {
            dto = get.getValue().getPlannedRoute();
            updateFields();
        });
    }

    private void updateFields() {
        // Each top button is removed first and added back only when its condition holds. Repeated
        // refreshes therefore never add it twice, and a button disappears once the route's status
        // no longer allows it.
        parentContainer.getTopButtons().remove(attachAllDocs);
        if (dto.getStatus() == PlannedRouteStatus.DRAFT) {
            parentContainer.getTopButtons().add(attachAllDocs);
        }

        parentContainer.getTopButtons().remove(startBtn);
        parentContainer.getTopButtons().remove(finishBtn);
        // Start needs edit permission, as finish does, and a draft route.
        if (PlannedRouteStatus.DRAFT == dto.getStatus() && this.checkUserCanEditRoute()) {
            parentContainer.getTopButtons().add(startBtn);
        }

        // Finish is offered to users with edit rights while PlannedRouteUtil reports the route as
        // in delivery.
        if (this.checkUserCanEditRoute()) {
            if (PlannedRouteUtil.isInDelivery(dto)) {
                parentContainer.getTopButtons().add(finishBtn);
            }
        }

        name.setText(dto.getName());
        // A route without a vehicle shows an empty field; the click handler for the same field
        // checks it for null.
        vehicle.setText(dto.getVehicle() != null ? dto.getVehicle().getName() : "");
        employee.setText(StringUtils.getPersonName(dto.getEmployee()));
        plannedStart.setText(DateTimeUtil.formatDateTime(dto.getPlannedStart()));
        actualStart.setText(DateTimeUtil.formatDateTime(dto.getActualStart()));
        finish.setText(DateTimeUtil.formatDateTime(dto.getFinish()));
        // The status label is looked up on the status itself, so a loaded route must carry a
        // status.
        status.setText(Lbl.forKey(dto.getStatus().getLabel()));
        stopCount.setText(dto.getStopCount() + "");
        finishedDocumentCount.setText(dto.getFinishedDocuments() + "");
        documentCount.setText(dto.getAllDocuments() + "");
        createdFromTemplate.setText(dto.getTemplateGuid() != null ? Lbl.forKey("yesUC") : Lbl.forKey("noUC"));

        stopsTable.getItems().clear();
        // Sorts the dto's own stop list in place by ascending sequence, e.g. sequences 3, 1, 2 are
        // listed as 1, 2, 3.
        dto.getStops().sort(Comparator.comparingInt(RouteStopSimpleDto::getSequence));
        stopsTable.getItems().addAll(dto.getStops().stream().map(item -> {
            JFXButton moveBtn = null;
            // Only stops with no delivered documents get a move button; any other stop gets a row
            // with a null button.
            if (item.getDeliveredDocumentsCount() == 0) {
                moveBtn = Components.buttonMove();
                moveBtn.setOnAction(event -> {
                    SelectActivePlannedRoutePresenter presenter = new SelectActivePlannedRoutePresenter();
                    presenter.disableMultiselect();
                    presenter.setItemSelectedListener(new DtoItemSelectedListener<PlannedRouteSimpleDto>() {
                        @Override
                        public void selectedItem(PlannedRouteSimpleDto singleItem) {
                            // The stop guid is captured from the row when the table is built.
                            // After the move call returns, this route is reloaded so the moved
                            // stop drops out of the table.
                            new MoveRouteStopToAnotherPlannedRoute(item.getGuid(), singleItem.getGuid()).asyncWithHandler(workerEvent -> PlannedRouteOverviewPresenter.this.refresh());
                        }
                    });
                    // The route picker is attached to the application's root stack pane, not to
                    // this overview's container.
                    presenter.attachToView(JFXBlagajna.getRootStackPane());
                });
            }
            return ActionableDtoRowHolder.create(item, moveBtn);
        }).collect(Collectors.toList()));
    }

    private void edit() {
        // An edit or add reloads this overview, and a delete closes it.
        EditPlannedRoutePresenter presenter = EditPlannedRoutePresenter.create(guid);
        presenter.setActionListener(new ActionListener<PlannedRouteDto>() {
            @Override
            public void edited() {
                PlannedRouteOverviewPresenter.this.refresh();
            }

            @Override
            public void added(PlannedRouteDto dtoAdded) {
                PlannedRouteOverviewPresenter.this.refresh();
            }

            @Override
            public void deleted() {
                PlannedRouteOverviewPresenter.this.closeView();
            }
        });
        presenter.attachToView(parentContainer);
    }

    public void finishPlannedRouteClicked(ActionEvent actionEvent) {
        // Repeats the rule that shows the finish button, checked against the loaded dto. A click
        // made while the route is not in delivery does nothing.
        if (PlannedRouteUtil.isInDelivery(dto)) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("finishPlannedRouteUC"));
            presenter.setContent(Lbl.forKey("finishPlannedRouteContentUC"));
            presenter.setYesButtonText(Lbl.forKey("yesUC"));
            presenter.setNoButtonText(Lbl.forKey("noUC"));
            presenter.setOkClicked(event1 -> {
                presenter.closeView();
                finishPlannedRoute();
            });
            presenter.attachToView(parentContainer);
        }
    }

    private void finishPlannedRoute() {
        // Finish and start send the route id as a string, whereas the load and attach calls take
        // the UUID.
        FinishPlannedRoute finishRoute = new FinishPlannedRoute(dto.getGuid().toString());
        finishRoute.asyncWithHandler(event -> {
            this.refresh();
        });
    }

    public void startPlannedRouteClicked(ActionEvent actionEvent) {
        // Only a draft route can be started; a click on any other status is ignored.
        if (PlannedRouteStatus.DRAFT == dto.getStatus()) {
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("startPlannedRouteUC"));
            presenter.setContent(Lbl.forKey("startPlannedRouteContentUC"));
            presenter.setYesButtonText(Lbl.forKey("yesUC"));
            presenter.setNoButtonText(Lbl.forKey("noUC"));
            presenter.setOkClicked(event1 -> {
                presenter.closeView();
                startPlannedRoute();
            });
            presenter.attachToView(parentContainer);
        }
    }

    private void startPlannedRoute() {
        StartPlannedRoute startRoute = new StartPlannedRoute(dto.getGuid().toString());
        startRoute.asyncWithHandler(event -> {
            this.refresh();
        });
    }
}
