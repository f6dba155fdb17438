/*
 * Form for creating or editing one virtual warehouse. The caller constructs it and then calls
 * `setVirtualWarehouse`, which either loads the warehouse by guid asynchronously and fills the
 * fields, or sets defaults for a new one; `newEntry` records which case applies. `editClicked`
 * validates the form, and `attachValues` builds a `VirtualWarehouseDto` from the loaded warehouse
 * or a fresh instance plus the form values. `updateVirtualWarehouse` then sends that DTO, reports
 * `added` or `edited` to the listener, and closes the view.
 */
package solutions.lunalabs.blagajna.base.stock.virtualwarehouses.editvirtualwarehouse;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVirtualWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateVirtualWarehouse;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Class for the Edit virtual warehouse screen
 */
public class EditVirtualWarehousePresenter extends CloseablePresenter {

    @FXML private StackPane container;
    @FXML private HorizontalTextInput name;
    @FXML private HorizontalTextInput description;
    @FXML private HorizontalCheckboxDtoInput active;
    @FXML private JFXButton close;
    @FXML private JFXButton edit;

    /**
     * Holds the loaded warehouse; it is null for a new entry and until the async load answers.
     */
    private VirtualWarehouseSimpleDto virtualWarehouse;
    /**
     * Rebuilt on every `attachValues` call and read by `updateVirtualWarehouse`.
     */
    private VirtualWarehouseDto updateVirtualWarehouse;
    /**
     * Decides whether the listener gets `added` or `edited`; it is set in `updateFields`.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();
        newEntry = true;

        setFocus(name);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editVirtualWarehouseUC");
    }

    /**
     * Is called from initialize, wraps the labels in the buttons
     */
    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Shows the object on the GUI if necessary
     */
    private void updateFields() {
        if (virtualWarehouse != null) {
            newEntry = false;
            name.setText(virtualWarehouse.getName());
            description.setText(virtualWarehouse.getDescription());
            // A null active flag shows as unchecked because `isTrue` treats null as false.
            active.setSelected(BooleanUtils.isTrue(virtualWarehouse.getActive()));
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // New warehouses start out active.
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Sets virtual warehouse data
     *
     * @param guid guid of the warehouse to load, or null for a new one
     */
    public void setVirtualWarehouse(String guid) {
        // Cleared first so a reused presenter does not keep an earlier warehouse while the new one
        // is loading.
        this.virtualWarehouse = null;
        if (guid != null) {
            GetVirtualWarehouse get = new GetVirtualWarehouse(guid);
            get.asyncWithHandler(event -> {
                // The fields are filled only in the completion handler, once the response has
                // arrived.
                this.virtualWarehouse = get.getValue().getVirtualWarehouse();
                updateFields();
            });
        } else {
            updateFields();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Sets edited values into the virtual warehouse dto
     */
    private void attachValues() {
        if (virtualWarehouse == null) {
            this.updateVirtualWarehouse = new VirtualWarehouseDto();
        } else {
            // Mapping the loaded warehouse with Dozer carries over its other matching properties,
            // so only name, description and active are overwritten below.
            this.updateVirtualWarehouse = Dozer.mapIt(virtualWarehouse, VirtualWarehouseDto.class);
        }
        this.updateVirtualWarehouse.setName(name.getText());
        this.updateVirtualWarehouse.setDescription(description.getText());
        this.updateVirtualWarehouse.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails, nothing is built or sent.
        if (validateFields(this)) {
            attachValues();
            updateVirtualWarehouse();
        }
    }

    /**
     * Sends the virtual warehouse update, notifies the listener and closes the view
     */
    public void updateVirtualWarehouse() {
        UpdateVirtualWarehouse update = new UpdateVirtualWarehouse(updateVirtualWarehouse);
        update.asyncWithHandler(event -> {
            // The listener is optional; without one the view still closes after the response.
            if (getActionListener() != null) {
                if (newEntry) {
                    // `added` receives the warehouse returned in the update response rather than
                    // the DTO that was sent.
                    getActionListener().added(update.getValue().getVirtualWarehouse());
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }
}
