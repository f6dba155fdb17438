/*
 * Shows one route stop together with its planned route, and lets the user open the linked
 * location, vehicle or employee, remove or move delivery confirmations, and force-finish the stop.
 * setGuid checks the view permission, then calls refresh, which fetches the stop asynchronously
 * and stores the stop and its simple route before updateFields redraws the labels, the
 * force-finish button and the confirmation table. Each change made here (delete, move, confirm)
 * ends by calling refresh again and, when set, the outer refreshListener, so both this view and
 * its caller show the new state. The click handlers read dto and simpleRouteDto, so they depend on
 * a refresh having completed.
 */
package solutions.lunalabs.blagajna.base.transportation.routestopoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.company.poioverview.PoiOverviewPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.routestopoverview.deliveryconfirmationtable.DeliveryConfirmationTable;
import solutions.lunalabs.blagajna.base.transportation.selectactiveplannedroutes.SelectActivePlannedRoutePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteDeliveryConfirmation;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRouteStop;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveDeliveryDocumentToAnotherPlannedRoute;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineMoveListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LineRemoveListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RefreshListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.PoiUtil;
import solutions.lunalabs.hermes.utils.RouteStopUtil;

@Slf4j
public class RouteStopOverviewPresenter extends LPresenter {

    @FXML private OverviewContainer<RouteStopDto> parentContainer;

    @FXML private LabelDisplay sequence;
    @FXML private LabelDisplay locationLbl;
    @FXML private LabelDisplay lastDeliveryMade;
    @FXML private LabelDisplay signerDisplay;

    @FXML private LabelDisplay routeStatus;

    @FXML private LabelDisplay routePlannedStart;
    @FXML private LabelDisplay routeTitle;
    @FXML private LabelDisplay routeVehicle;
    @FXML private LabelDisplay routeEmployee;

    @FXML private VBox linesHolder;

    @FXML private JFXButton forceFinishBtn;

    /**
     * Optional callback for the view that opened this one; every change made here calls it after
     * the change succeeds.
     */
    @Setter
    private RefreshListener refreshListener;

    /**
     * Both stay null until the first asynchronous refresh finishes, and both are replaced together
     * from a single response.
     */
    private RouteStopDto dto;
    private PlannedRouteSimpleDto simpleRouteDto;
    private UUID guid;

    GroupSettingsHelper gsh;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        gsh = new GroupSettingsHelper();

        // The edit button is taken out, so the container offers only close and, for unfinished
        // stops, force finish.
        parentContainer.getTopButtons().remove(parentContainer.getEditBtn());

        parentContainer.getCloseBtn().setOnAction(event -> closeView());

        // Opens the location's overview on top of this container; once that view closes, this one
        // fetches the stop again so any edit to the location shows here.
        locationLbl.overrideOnMouseClicked(event -> {

            // A stop without a location ignores the click.
            if(dto.getLocation() == null)return;

            PoiOverviewPresenter presenter = new PoiOverviewPresenter();
            presenter.setGuid(dto.getLocation().getGuid());
            presenter.setAfterCloseListener(event1 -> refresh());
            presenter.attachToView(parentContainer);
        });

        routeVehicle.overrideOnMouseClicked(event -> {
            // The vehicle and employee labels only open an overview when the route has a guid for
            // them; otherwise the click does nothing.
            if(simpleRouteDto.getVehicleGuid() != null){
                AssetOverviewPresenter presenter = new AssetOverviewPresenter();
                presenter.setAsset(simpleRouteDto.getVehicleGuid());
                presenter.attachToView(parentContainer);
            }
        });

        routeEmployee.overrideOnMouseClicked(event -> {
            if(simpleRouteDto.getEmployeeGuid() != null){
                EmployeeOverviewPresenter presenter = new EmployeeOverviewPresenter();
                presenter.setEmployee(simpleRouteDto.getEmployeeGuid());
                presenter.attachToView(parentContainer);
            }
        });

        setFocus(this.parentContainer.getCloseBtn());

    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("routeStopOverviewUC");
    }

    public void setGuid(UUID guid) {

        // The permission check runs before the guid is stored, so without the view permission the
        // view closes and nothing is fetched.
        if(!new GroupSettingsHelper().getAvtViewPlannedRoutes()){
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            this.closeView();
            return;
        }

        this.guid = guid;

        refresh();
    }

    /**
     * Each call builds a new GetRouteStop from the stored guid; the handler runs after the
     * response arrives and takes the stop and the route from that same response.
     */
    private void refresh() {
        GetRouteStop get = new GetRouteStop(this.guid);
        get.asyncWithHandler(event -> {
            this.dto = get.getValue().getRouteStop();
            this.simpleRouteDto = get.getValue().getSimpleRoute();
            updateFields();
        });
    }

    private void updateFields() {

        sequence.setText(dto.getSequence() + "");

        locationLbl.setText(PoiUtil.getPoiText(dto.getLocation()));

        LocalDateTime lastDeliveryDate = RouteStopUtil.getRouteStopLastDeliveryDate(dto);

        lastDeliveryMade.setText(DateTimeUtil.formatDateTime(lastDeliveryDate));

        // The signer label is written only when a name exists, so if there is none it keeps
        // whatever text it already had.
        if(dto.getPoiSigner() != null && dto.getPoiSigner().getName() != null)
            signerDisplay.setText(dto.getPoiSigner().getName());

        routeStatus.setText(Lbl.forKey(simpleRouteDto.getStatus().getLabel()));
        routeTitle.setText(simpleRouteDto.getName());
        routeVehicle.setText(simpleRouteDto.getVehicleStr());
        routeEmployee.setText(simpleRouteDto.getEmployeeStr());
        routePlannedStart.setText(DateTimeUtil.formatDateTime(simpleRouteDto.getPlannedStart()));

        // Each refresh adds a new table, so the old one is cleared first; without this, tables
        // would pile up.
        linesHolder.getChildren().clear();
        refreshButtons();

        // A finished stop gets no remove or move actions on its lines
        LineRemoveListener<DeliveryConfirmationDto> removeListener = null;
        LineMoveListener<DeliveryConfirmationDto> moveListener = null;

        // A finished stop gets null listeners, and its table shows lines with no remove or move
        // actions.
        if (!RouteStopUtil.isStopFinished(dto)) {
            // Inside these lambdas dto is the confirmation of the clicked line, not the route stop
            // held in the field.
            removeListener = dto -> {

                    ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
                    prompt.setTitle(Lbl.forKey("removeUC"));
                    prompt.setContent(Lbl.forKey("removeDeliveryDocumentFromPlannedRoute") + "?");
                    prompt.setOverridenDocumentationId("12342a04-3b5b-4d67-9c0a-042e23d74321");
                    prompt.setComponentReadableName(Lbl.forKey("removeUC"));
                    prompt.setYesButtonText(Lbl.forKey("removeUC"));
                    // When the user confirms, the confirmation is deleted by its own guid; only
                    // after the server answers are this view and the caller refreshed.
                    prompt.setOkClicked(event -> new DeleteDeliveryConfirmation(dto.getGuid()).asyncWithHandler(event2 -> {
                        refresh();
                        if (refreshListener != null)
                            refreshListener.refresh();
                    }));
                    prompt.attachToView(parentContainer);

            };

            // Opens a single-select list of active planned routes over the application root; the
            // chosen route receives this line's delivery document, not just the confirmation.
            moveListener = dto -> {
                SelectActivePlannedRoutePresenter presenter = new SelectActivePlannedRoutePresenter();
                presenter.disableMultiselect();
                presenter.setItemSelectedListener(new DtoItemSelectedListener<PlannedRouteSimpleDto>() {
                    @Override
                    public void selectedItem(PlannedRouteSimpleDto singleItem) {
                        new MoveDeliveryDocumentToAnotherPlannedRoute(dto.getDeliveryDocument().getGuid(), singleItem.getGuid()).asyncWithHandler(event -> {
                            refresh();
                            if(refreshListener != null)
                                refreshListener.refresh();
                        });
                    }
                });
                presenter.attachToView(JFXBlagajna.getRootStackPane());
            };

        }
        linesHolder.getChildren().add(new DeliveryConfirmationTable(dto.getDeliveryConfirmations(), removeListener, moveListener));
    }

    /**
     * The contains check keeps repeated refreshes from adding the force-finish button more than
     * once; a finished stop has it removed.
     */
    private void refreshButtons(){
        if (!RouteStopUtil.isStopFinished(dto)) {
            if (!parentContainer.getTopButtons().contains(forceFinishBtn))
                parentContainer.getTopButtons().add(forceFinishBtn);
        }
        else {
            parentContainer.getTopButtons().remove(forceFinishBtn);
        }
    }

    /**
     * Force finishing only starts after the user accepts a warning prompt, which closes itself
     * once the request has been sent.
     */
    public void forceFinishClicked(ActionEvent actionEvent) {

        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmation"));
        presenter.setContent(Lbl.forKey("routeStopConditionalFinishWarning"));

        presenter.setOkClicked(event -> {
            forceFinish();
            presenter.closeView();
        });

        presenter.attachToView(this.parentContainer);
    }

    /**
     * Sends the currently loaded stop to ConfirmRouteStop; on success a snackbar is shown and both
     * this view and the caller are refreshed, which also hides the force-finish button once the
     * stop counts as finished.
     */
    public void forceFinish() {
        ConfirmRouteStop confirm = new ConfirmRouteStop(dto);
        confirm.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("routeStopConfirmed"));
            refresh();
            if(refreshListener != null)
                refreshListener.refresh();
        });
    }

}
