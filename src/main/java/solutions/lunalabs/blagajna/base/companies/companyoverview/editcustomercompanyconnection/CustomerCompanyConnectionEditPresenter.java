/*
 * Popup form that creates or edits the link between a customer and a company, including
 * delivery-document permissions when the transports module is enabled. initializePresenter wires
 * the customer search and the permission checkboxes. setConnectionGuid, given a GUID, loads the
 * connection asynchronously, fills the form and switches to edit mode, which locks the customer
 * field. editClicked validates the form, copies it into connectionDto with companyGuid attached,
 * and saves it. It then reports edited or added to the action listener, depending on whether the
 * DTO had a GUID, and closes.
 */
package solutions.lunalabs.blagajna.base.companies.companyoverview.editcustomercompanyconnection;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerCompanyConnection;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomerCompanyConnection;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class CustomerCompanyConnectionEditPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> customer;

    @FXML
    private VBox sectionsContainer;

    @FXML
    private VBox deliveryDocumentsSection;

    @FXML
    private HorizontalCheckboxDtoInput canViewDeliveryDocumentsCheckBox;

    @FXML
    private HorizontalCheckboxDtoInput canEditDeliveryDocumentsCheckBox;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton edit;

    /**
     * Stays null until a loaded connection arrives or attachValues creates a new one. When reused,
     * the loaded DTO keeps its GUID, so the save updates it.
     */
    private CustomerCompanyConnectionDto connectionDto;

    /**
     * Must be set before saving: attachValues copies it into the company reference on every save.
     */
    @Setter
    private UUID companyGuid;

    /**
     * Becomes true only after an asynchronous load completes, so until then the form behaves as a
     * new connection with the search button active.
     */
    private boolean isEditMode = false;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // At this point isEditMode is normally still false, so the search button gets wired.
        // setConnectionGuid calls setupCustomerSelect again after loading to disable the field.
        setupCustomerSelect();
        setupDeliveryDocumentsSection();
        setFocus(edit);
    }

    private void setupCustomerSelect() {
        if(isEditMode) {
            customer.setDisable(true);
        } else {
            customer.getSearchButton().setOnAction(event -> selectCustomer());
        }
    }

    private void setupDeliveryDocumentsSection() {
        Boolean hasTransportModule = ModuleSettingsSession.getInstance().getSettingsModule().getTransports();
        // Without the transports module the whole section is removed, and attachValues forces both
        // permission flags to false.
        if(!hasTransportModule) {
            sectionsContainer.getChildren().remove(deliveryDocumentsSection);
            return;
        }
        // Edit permission depends on view permission. While view is unchecked, edit is cleared and
        // locked, and the listener below keeps this in step whenever the user toggles view.
        if(!canViewDeliveryDocumentsCheckBox.isSelected()) {
            canEditDeliveryDocumentsCheckBox.setSelected(false);
            canEditDeliveryDocumentsCheckBox.setDisable(true);
        }
        canViewDeliveryDocumentsCheckBox.setOnAction(event -> {
            if(!canViewDeliveryDocumentsCheckBox.isSelected()) {
                canEditDeliveryDocumentsCheckBox.setSelected(false);
                canEditDeliveryDocumentsCheckBox.setDisable(true);
            } else {
                canEditDeliveryDocumentsCheckBox.setDisable(false);
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customerConnectionUC");
    }

    public void setConnectionGuid(UUID connectionGuid) {
        if(connectionGuid != null) {
            GetCustomerCompanyConnection get = new GetCustomerCompanyConnection(connectionGuid.toString());
            get.asyncWithHandler(event -> {
                // Fields are filled before edit mode is switched on. Re-running
                // setupCustomerSelect then disables the customer field for the loaded connection.
                connectionDto = get.getValue().getCustomerCompanyConnection();
                updateFields();
                isEditMode = true;
                setupCustomerSelect();
            });
        }
    }

    private void updateFields() {
        if(connectionDto != null) {
            if(connectionDto.getCustomer() != null) {
                customer.setSelectedObject(connectionDto.getCustomer());
                customer.setText(StringUtils.getPersonName(connectionDto.getCustomer()));
            } else {
                customer.clearSelection();
            }
            canViewDeliveryDocumentsCheckBox.setSelected(connectionDto.isCanViewDeliveryDocuments());
            canEditDeliveryDocumentsCheckBox.setSelected(connectionDto.isCanEditDeliveryDocuments());
            // The view/edit dependency is re-applied for loaded values. A stored pair with edit
            // but no view therefore shows edit cleared and disabled, and saves as false.
            if(!canViewDeliveryDocumentsCheckBox.isSelected()) {
                canEditDeliveryDocumentsCheckBox.setSelected(false);
                canEditDeliveryDocumentsCheckBox.setDisable(true);
            } else {
                canEditDeliveryDocumentsCheckBox.setDisable(false);
            }
        }
    }

    @FXML
    public void selectCustomer() {
        // In edit mode the customer cannot change, so the picker is never opened.
        if(!isEditMode) {
            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            selectCustomerPresenter.disableMultiselect();
            // Multiselect is off, so only the first entry is used; an empty result clears the
            // current selection.
            selectCustomerPresenter.setCustomersSelectedListener(customers -> {
                if(!customers.isEmpty()) {
                    customer.setSelectedObject(customers.get(0));
                    customer.setText(StringUtils.getPersonName(customers.get(0)));
                } else {
                    customer.clearSelection();
                }
            });
            selectCustomerPresenter.attachToView(container);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // A failed validation returns before anything is copied into connectionDto, leaving it
        // untouched.
        if(!validateFields(this)) {
            return;
        }

        attachValues();

        UpdateCustomerCompanyConnection save = new UpdateCustomerCompanyConnection(this.connectionDto);
        save.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            // A loaded connection has a GUID and is reported as edited. Otherwise the listener
            // receives the connection from the save response.
            if(connectionDto.getGuid() != null) {
                getActionListener().edited();
            } else {
                getActionListener().added(save.getValue().getCustomerCompanyConnection());
            }
            closeView();
        });
    }

    private void attachValues() {
        // A loaded DTO is reused rather than replaced, so its identity and any fields not on this
        // form are sent back unchanged.
        if(connectionDto == null) {
            this.connectionDto = new CustomerCompanyConnectionDto();
        }
        connectionDto.setCustomer(customer.getSelectedObject());
        // Only the GUID is filled in, as a reference to the company this connection belongs to.
        CompanySimpleDto companyDto = new CompanySimpleDto();
        companyDto.setGuid(companyGuid);
        connectionDto.setCompany(companyDto);

        Boolean hasTransportModule = ModuleSettingsSession.getInstance().getSettingsModule().getTransports();
        if(hasTransportModule) {
            connectionDto.setCanViewDeliveryDocuments(canViewDeliveryDocumentsCheckBox.isSelected());
            connectionDto.setCanEditDeliveryDocuments(canEditDeliveryDocumentsCheckBox.isSelected());
        } else {
            connectionDto.setCanViewDeliveryDocuments(false);
            connectionDto.setCanEditDeliveryDocuments(false);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
