/*
 * Collects one route stop in a popup: a sequence number and a point of interest chosen through a
 * separate selection popup. When the popup is attached, the search button fires so the selector
 * opens at once, and the chosen point is kept as the location input's selected object and text. On
 * the edit action the selected location and the sequence are copied into a single
 * RouteStopSimpleDto, which is passed to the action listener's added before the view closes.
 */
package solutions.lunalabs.blagajna.base.transportation.editplannedroute.addroutestop;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.company.selectpoi.SelectPoiPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopSimpleDto;
import solutions.lunalabs.hermes.utils.PoiUtil;

@Slf4j
public class AddRouteStopPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextDtoInput sequence;
    @FXML
    private HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> location;

    private RouteStopSimpleDto routeStop;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // One dto per presenter; editClicked fills this same instance and hands it to the
        // listener.
        routeStop = new RouteStopSimpleDto();

        this.location.getSearchButton().setOnAction(event -> {
            SelectPoiPresenter presenter = new SelectPoiPresenter();
            // Single selection, so the listener receives at most one point of interest.
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
                @Override
                public void selectedItem(PointOfInterestSimpleDto dto) {
                    // A null selection clears both the stored object and the displayed text, so a
                    // later save sets no location on the dto.
                    if (dto != null) {
                        AddRouteStopPresenter.this.location.setSelectedObject(dto);
                        AddRouteStopPresenter.this.location.setText(PoiUtil.getPoiText(dto));
                    } else {
                        AddRouteStopPresenter.this.location.setSelectedObject(null);
                        AddRouteStopPresenter.this.location.setText("");
                    }
                }
            });
            // The selector is shown over the parent container rather than inside this popup.
            presenter.attachToView(getParentContainer());
        });

        setFocus(sequence.getTextField());
    }

    @Override
    public void onAfterAttach() {
        // Opens the point-of-interest selector as soon as the popup is shown, before the base
        // class finishes its own attach handling.
        location.getSearchButton().fire();

        super.onAfterAttach();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addRouteStopUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Without a listener nothing is filled or sent and the popup stays open.
        if (validateFields(this) && getActionListener() != null) {
            // The location is optional here: with no selection the dto's location id and text are
            // not set.
            if (location.getSelectedObject() != null) {
                routeStop.setLocationId(location.getSelectedObject().getGuid());
                routeStop.setLocationText(PoiUtil.getPoiText(location.getSelectedObject()));
            }

            routeStop.setSequence(sequence.getIntegerOrZero());

            getActionListener().added(routeStop);
            this.closeView();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
