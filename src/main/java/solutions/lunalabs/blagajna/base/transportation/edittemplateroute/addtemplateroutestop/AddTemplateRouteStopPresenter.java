/*
 * A popup form that builds one template route stop from a sequence number and a point of interest
 * chosen through a search dialog. Setup creates an empty stop object, wires the search button to
 * open a single-select point-of-interest picker, and focuses the sequence field. Once the view is
 * attached, the search button is fired so the picker opens at once. A valid edit click copies the
 * sequence and any chosen location's guid and text into the stop, hands it to the action
 * listener's added method and closes the popup.
 */
package solutions.lunalabs.blagajna.base.transportation.edittemplateroute.addtemplateroutestop;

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
import solutions.lunalabs.hermes.model.transportation.TemplateRouteStopSimpleDto;
import solutions.lunalabs.hermes.utils.PoiUtil;

@Slf4j
public class AddTemplateRouteStopPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextDtoInput sequence;
    @FXML
    private HorizontalTextFieldSearchDtoButton<PointOfInterestSimpleDto> location;

    private TemplateRouteStopSimpleDto routeStop;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A single stop object per popup; it is filled only when an edit click succeeds.
        routeStop = new TemplateRouteStopSimpleDto();
        this.location.getSearchButton().setOnAction(e -> {
            SelectPoiPresenter presenter = new SelectPoiPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PointOfInterestSimpleDto>() {
                @Override
                public void selectedItem(PointOfInterestSimpleDto singleItem) {
                    // A null selection clears both the stored object and the shown text, so a
                    // later save leaves the stop's location fields unset.
                    if (singleItem != null) {
                        AddTemplateRouteStopPresenter.this.location.setSelectedObject(singleItem);
                        AddTemplateRouteStopPresenter.this.location.setText(PoiUtil.getPoiText(singleItem));
                    } else {
                        AddTemplateRouteStopPresenter.this.location.setSelectedObject(null);
                        AddTemplateRouteStopPresenter.this.location.setText("");
                    }
                }
            });
            presenter.attachToView(getParentContainer());
        });
        this.setFocus(sequence.getTextField());
    }

    @Override
    public void onAfterAttach() {
        // Opens the point-of-interest picker as soon as the popup is shown, through the handler
        // set up in initializePresenter.
        location.getSearchButton().fire();
        super.onAfterAttach();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addRouteStopUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If validation fails or no listener is set, nothing is copied, no listener is called and
        // the popup stays open.
        if (validateFields(this)) {
            if (getActionListener() != null) {
                // The location is optional here, so a stop can be passed on with only a sequence
                // set.
                if (location.getSelectedObject() != null) {
                    routeStop.setLocationId(location.getSelectedObject().getGuid());
                    routeStop.setLocationText(PoiUtil.getPoiText(location.getSelectedObject()));
                }
                routeStop.setSequence(sequence.getIntegerOrZero());
                getActionListener().added(routeStop);
                closeView();
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
