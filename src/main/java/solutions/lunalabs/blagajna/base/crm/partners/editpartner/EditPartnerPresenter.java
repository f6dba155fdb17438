/*
 * Edits a partner's administrator, native generic fields and custom fields. Two asynchronous loads
 * run independently: setupGenericData fetches the partner EDIT layout and builds its inputs, and
 * setPartner fetches the partner. Each load sets its own flag and calls updateGenericFields, which
 * fills the generic inputs only after both flags are true, so either load may finish first. Custom
 * fields are requested again on every refreshView. On edit, the form and generic inputs are
 * validated, their values are copied into partnerDto and sent with UpdatePartner, and then the
 * action listener is told whether the partner was edited or added.
 */
package solutions.lunalabs.blagajna.base.crm.partners.editpartner;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartner;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePartner;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditPartnerPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer parentContainer;

    @FXML
    private LabelDisplay name;

    @FXML
    private AddressSimpleDisplay address;

    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> searchUsers;

    @FXML
    private VBox genericFieldsContainer;

    @FXML
    private VBox customFieldsContainer;

    @FXML
    private ListSplitter customFieldsTitle;

    @FXML
    private JFXButton edit;

    /**
     * Replaced wholesale when setPartner's fetch completes; a DTO without a guid is treated as a
     * new partner by setupCustomFields and editClicked.
     */
    private PartnerDto partnerDto;
    /**
     * The holder is shared by layout setup, value updates and value attachment; it holds the
     * layout and the generic inputs built from it.
     */
    private GenericDataHolder holder = new GenericDataHolder();

    /**
     * Set once the partner fetch has completed and the view has been refreshed.
     */
    private boolean genericDataLoaded = false;
    /**
     * Set once the layout's generic inputs have been built.
     */
    private boolean genericFieldsSet = false;

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts from an empty DTO so that attachValues and editClicked have an object to fill
        // even when setPartner is never called.
        partnerDto = new PartnerDto();
        // Custom fields and their title stay hidden until setupCustomFields receives at least one
        // field.
        customFieldsContainer.getChildren().clear();
        setUpUsersComboBox();
        setupGenericData();
        setFocus(edit);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPartnerUC");
    }

    /**
     * Makes the search button open a user selection popup; the chosen user becomes the partner's administrator.
     */
    private void setUpUsersComboBox() {
        searchUsers.getSearchButton().setOnAction(e -> {
            // Each click creates a new selection presenter, limited to a single choice and
            // attached over parentContainer.
            SelectActiveUserPresenter presenter = new SelectActiveUserPresenter();
            // Allow single object selection
            presenter.disableMultiselect();
            // Define action
            presenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto singleItem) {
                    // The field shows "first last", and the chosen user is kept as the selected
                    // object that attachValues later reads.
                    searchUsers.setText(singleItem.getFirstName() + " " + singleItem.getLastName());
                    searchUsers.setSelectedObject(singleItem);
                }
            });
            presenter.attachToView(parentContainer);
        });
    }

    /**
     * Grabs and displays generic fields.
     * Fetches the native partner layout, stores it in {@link #holder} and passes it over to
     * {@link GenericDataUtil} for filling up with appropriate inputs.
     */
    private void setupGenericData() {
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.PARTNER, ScreenType.EDIT);
        getNativeLayout.asyncWithHandler(e -> {
            // The layout's view component goes into the shared holder, which GenericDataUtil then
            // fills with inputs inside genericFieldsContainer.
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            GenericDataUtil.setupNativeGenericInputs(holder, genericFieldsContainer, parentContainer);
            // Method updateGenericFields relies on #genericFieldsSet boolean flag
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    public void setPartner(UUID guid) {
        GetPartner getPartner = new GetPartner(guid);
        getPartner.asyncWithHandler(e -> {
            // The fetched partner replaces the empty DTO created in initializePresenter.
            partnerDto = getPartner.getValue().getPartner();
            refreshView();
        });
    }

    private void refreshView() {
        name.setText(PartnerDtoUtil.getName(partnerDto));
        address.setAddress(PartnerDtoUtil.getAddressObject(partnerDto));
        searchUsers.setSelectedObject(partnerDto.getAdministrator());
        searchUsers.setText(StringUtils.getUserName(partnerDto.getAdministrator()));
        // Custom fields are fetched only after the partner is known, so the request can carry the
        // partner's guid.
        setupCustomFields();

        // Method updateGenericFields relies on #genericDataLoaded boolean flag
        genericDataLoaded = true;
        updateGenericFields();
    }

    private void updateGenericFields() {
        // For example, if the partner arrives first, this call does nothing; later the layout
        // handler sets genericFieldsSet and its own call fills the inputs.
        if (genericDataLoaded && genericFieldsSet) {
            GenericDataUtil.updateNativeGenericInputs(holder, partnerDto);
        }
    }

    private void setupCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.PARTNERS);
        // The object guid is sent only for an existing partner; a new partner requests the group's
        // fields without one.
        if (partnerDto != null && partnerDto.getGuid() != null) {
            getObjectCustomFields.setPartnerObjectGuid(partnerDto.getGuid().toString());
        }
        getObjectCustomFields.asyncWithHandler(e -> {
            // The container is cleared again inside the handler, so repeated refreshes replace the
            // fields instead of adding more.
            customFieldsContainer.getChildren().clear();
            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                // New-entry mode applies when there is no partner or the partner has no guid, and
                // createCustomFields is told which case it is.
                boolean isNewEntry = partnerDto == null || partnerDto.getGuid() == null;
                CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(),
                        customFieldsContainer, isNewEntry);
            }
        });
    }

    private boolean attachValues() {
        // The generic inputs are collected so that they are validated together with the
        // presenter's own fields in a single check.
        List<Validator> genericInputs = holder.getData().stream().map(DisplayWithCellData::getInput).collect(Collectors.toList());
        if (validateFields(this, genericInputs)) {
            // The administrator, custom values and generic values are written onto the same
            // partnerDto, and only after validation passes.
            partnerDto.setAdministrator(searchUsers.getSelectedObject());
            CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, partnerDto);
            GenericDataUtil.attachNativeGenericValues(holder, partnerDto);
            return true;
        }
        return false;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (attachValues()) {
            UpdatePartner updatePartner = new UpdatePartner(partnerDto);
            updatePartner.asyncWithHandler(e -> {
                closeView();
                // Nullability check
                if (getActionListener() != null) {
                    // The guid of the local DTO, as it was before the update, decides the case; a
                    // new partner is passed to added as the object returned by UpdatePartner.
                    if (partnerDto.getGuid() != null) {
                        getActionListener().edited();
                    } else {
                        getActionListener().added(updatePartner.getValue().getPartner());
                    }
                }
            });
        }
    }

    @Override
    public void cancelClicked(ActionEvent actionEvent) {
        // Resetting to an empty DTO drops any values already attached to the previous partner
        // before the base class handles the cancel.
        partnerDto = new PartnerDto();
        super.cancelClicked(actionEvent);
    }
}
