/*
 * Shows the devices settings list as a searchable table whose rows open an editor for a device.
 * initializePresenter creates the search field, binds each column to a DeviceDto getter and
 * registers the row click, then loads data once. refresh sends a SearchDevices request and
 * rebuilds the table rows in the async handler. Editing runs through showEditView, whose
 * after-close listener calls refresh again, so saved changes appear in the list.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.devices;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.devices.editdevice.EditDevicePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchDevices;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.transport.base.DevicesDtoResponse;
import solutions.lunalabs.hermes.utils.LanguageUtils;

public class DevicesPresenter extends AbstractSettingsPresenter {

    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colLocation;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colDocsPath;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colLanguage;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colFursElectronicDeviceId;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, String> colBusinessPremise;
    @FXML private TableColumn<ActionableDtoRowHolder<DeviceDto>, JFXCheckBox> colActive;
    @FXML private StackPane searchContainer;
    @FXML private RowClickableTableView<ActionableDtoRowHolder<DeviceDto>> table;

    /**
     * Created in initializePresenter before the first refresh call, because refresh reads the
     * search text from it.
     */
    private SearchPresenter searchPresenter;


    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        table.setEditable(true);

        // The callback ignores both of its arguments and calls refresh, which reads the search
        // string from searchPresenter again.
        searchPresenter = SearchHelper.createSearchField(((searchString, searchOnServer) -> refresh()),
                350.0, 400.0, 400.0, true);
        searchPresenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colLocation.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLocation()));
        colDocsPath.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDocumentsFolder()));
        // Displays the device's language as a localized label, using the key that LanguageUtils
        // gives for the stored value.
        colLanguage.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(LanguageUtils.getKeyForLanguage(cellData.getValue().getEntity().getLanguage()))));
        colFursElectronicDeviceId.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFursElectronicDeviceId()));
        // Shows an empty string when either the business premise or its id is null. Otherwise it
        // shows the id.
        colBusinessPremise.setCellValueFactory(
                cellData -> new SimpleStringProperty(
                        cellData.getValue().getEntity().getBusinessPremise() != null ?
                                cellData.getValue().getEntity().getBusinessPremise().getBusinessPremiseId() != null ?
                                        cellData.getValue().getEntity().getBusinessPremise().getBusinessPremiseId() : "" : ""
                ));
        // PropertyValueFactory looks up a "checkBox" property on the row holder, so the cell shows
        // the row's own JFXCheckBox node.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        // Clicking a row opens the editor for that row's device; a null event is ignored.
        table.setRowClickListener(event -> {
            if(event != null) {
                showEditView(event.getEntity());
            }
        });

        refresh();

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("devicesUC");
    }

    private void showEditView(DeviceDto device) {
        EditDevicePresenter editPresenter = new EditDevicePresenter();

        // A device without a guid opens the editor with no device set, the same as creating a new
        // one.
        if(device != null && device.getGuid() != null) {
            editPresenter.setDevice(device.getGuid());
        }

        // Reloads the table after the editor closes so that changes show up.
        editPresenter.setAfterCloseListener(actionEvent -> refresh());
        editPresenter.attachToView(getContainer());
    }

    private void refresh() {
        String searchString = searchPresenter.getSearchString();

        // A null search string becomes an empty one, and the second request argument is always
        // null.
        if (searchString == null) {
            searchString = "";
        }

        SearchDevices searchDevices = new SearchDevices(searchString, null);
        searchDevices.asyncWithHandler(event -> {
            // The old rows are cleared only when the response arrives, so the previous results
            // stay visible while the request is pending.
            table.getItems().clear();

            DevicesDtoResponse gsr = searchDevices.getValue();

            for (DeviceDto device : gsr.getDevices()) {
                ActionableDtoRowHolder<DeviceDto> row = ActionableDtoRowHolder.create(device, new JFXCheckBox(), Components.buttonEditUser());
                // The checkbox only shows the device's active flag. It is disabled, so it cannot
                // change the device from the table.
                row.getCheckBox().setSelected(device.isActive());
                row.getCheckBox().setDisable(true);
                // The row's edit button opens the same editor as clicking the row.
                row.getButton().setOnAction(event1 -> {
                    showEditView(row.getEntity());
                });

                table.getItems().add(row);
            }
        });
    }
}
