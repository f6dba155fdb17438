/*
 * Shows a read-only overview of one partner. setPartner stores the id and calls refresh, which
 * loads the partner details asynchronously and fills the name, address, administrator, creation
 * date, avatar, interaction cards and custom fields. While the generic layout is not yet set up,
 * each completed load also requests the partner overview layout and builds generic inputs from it.
 * Two flags make sure generic values are written into those inputs only once both the details and
 * the layout are present, whichever arrives last. Adding or editing an interaction opens an
 * AddInteractionPresenter over the container, and closing it reloads the partner.
 */
package solutions.lunalabs.blagajna.base.crm.partners.partneroverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.crm.addinteraction.AddInteractionPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartnerDetails;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.ImageViewSelector;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.interaction.InteractionCard;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.model.crm.PartnerDetailsDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;

@Slf4j
public class PartnerOverviewPresenter extends LPresenter {

    @FXML
    private StackPane parentContainer;

    @FXML
    private JFXButton closeBtn;

    @FXML
    private ImageViewSelector avatar;

    @FXML
    private LabelDisplay name;

    @FXML
    private AddressSimpleDisplay address;

    @FXML
    private LabelDisplay createdAt;

    @FXML
    private LabelDisplay administrator;

    @FXML
    private VBox genericFieldsContainer;

    @FXML
    private HBox genericTablesContainer;

    @FXML
    private VBox customFieldsContainer;

    @FXML
    private ListSplitter customFieldsTitle;

    @FXML
    private VBox interactionsBox;

    /**
     * Null until the first details response arrives, which is why updateFields returns early on
     * null.
     */
    private PartnerDetailsDto partner;

    /**
     * Partner id kept so every later refresh, including those triggered by interaction dialogs and
     * generic inputs, reloads the same partner.
     */
    private UUID guid;

    /**
     * Shared between setupGenericData, which stores the layout and builds inputs into it, and
     * updateGenericFields, which writes row values into those inputs.
     */
    private GenericDataHolder holder = new GenericDataHolder();

    /**
     * Set by updateFields after partner data is shown; never reset, so every later refresh also
     * pushes generic values.
     */
    private boolean genericDataLoaded = false;

    /**
     * Set once the layout inputs exist; refresh checks it so the layout request is not repeated.
     */
    private boolean genericFieldsSet = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A fresh holder per initialisation, so no inputs from an earlier layout remain in it.
        holder = new GenericDataHolder();

        // Starts empty; updateFields adds the title and custom fields only when the partner has
        // some.
        customFieldsContainer.getChildren().clear();
        avatar.enableFullView(parentContainer);
        avatar.disableEditing();
        avatar.setPreviewImage(Components.personPlaceholder);

        setFocus(closeBtn);
    }

    private void setupGenericData() {
        // Requests the layout for the partner entity on the overview screen.
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.PARTNER, ScreenType.OVERVIEW);
        getNativeLayout.asyncWithHandler(event -> {
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            // partner is already assigned here, because this method only runs from refresh's
            // handler after the details are stored.
            presetFieldHolder.setPartner(partner.getPartner());
            GenericDataUtil.createViewableGenericEntityInputs(
                    holder,
                    genericFieldsContainer,
                    genericTablesContainer,
                    parentContainer,
                    actionEvent -> refresh(),
                    presetFieldHolder
            );
            // The flag is set before the update call, so updateGenericFields can fill the new
            // inputs immediately if the details are already loaded.
            genericFieldsSet = true;
            updateGenericFields();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("partnerUC");
    }

    public void setPartner(UUID guid) {
        this.guid = guid;

        refresh();
    }

    private void refresh() {
        GetPartnerDetails get = new GetPartnerDetails(guid);
        get.asyncWithHandler(event -> {
            // Each response replaces the whole details object, and updateFields redraws everything
            // from it.
            partner = get.getValue().getPartnerDetails();

            updateFields();

            if (!genericFieldsSet) {
                setupGenericData();
            }
        });
    }

    public void addInteraction() {
        setupInteractionPresenter().attachToView(parentContainer);
    }

    private AddInteractionPresenter setupInteractionPresenter() {
        AddInteractionPresenter presenter = new AddInteractionPresenter();
        presenter.setPartner(partner.getPartner());
        // Reloading on close makes new or edited interactions appear in the list.
        presenter.setAfterCloseListener(event -> refresh());

        return presenter;
    }

    private void updateFields() {
        if (partner == null) {
            return;
        }

        PartnerDto partnerDto = partner.getPartner();

        name.setText(partner.getPartnerSimple().getName());
        address.setAddress(partner.getPartnerSimple().getAddressDto());
        administrator.setText(partner.getPartnerSimple().getAdministratorString());
        // The creation timestamp is converted to epoch milliseconds because that is the form
        // DateTimeUtil.formatDate takes here.
        createdAt.setText(DateTimeUtil.formatDate(partnerDto.getCreatedAt().toInstant().toEpochMilli()));

        // The avatar only comes from a customer's image; partners without a customer or image get
        // a cleared view.
        if (partner.getPartner().getCustomer() != null && partner.getPartner().getCustomer().getImage() != null) {
            avatar.setStoredFileDto(partner.getPartner().getCustomer().getImage());
        } else {
            avatar.clearImageView();
        }

        // Cleared on every refresh so repeated loads do not duplicate interaction cards.
        interactionsBox.getChildren().clear();

        if (partner.getInteractions() != null && !partner.getInteractions().isEmpty()) {
            interactionsBox.getChildren().addAll(
                    partner.getInteractions().stream()
                            .map(this::createInteractionHolder)
                            .collect(Collectors.toList())
            );
        }

        customFieldsContainer.getChildren().clear();

        // clear() above also removed the title node, so it is re-added before the fields whenever
        // the list is non-empty.
        if (partner.getPartner().getObjectCustomFields().size() > 0) {
            customFieldsContainer.getChildren().add(customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(partner.getPartner().getObjectCustomFields(), customFieldsContainer, Pos.TOP_LEFT);
        }

        genericDataLoaded = true;
        updateGenericFields();
    }

    // Runs only once both the partner data and the generic layout have arrived
    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setPartner(partner.getPartner());
            // Writes both the native and the reverse row entries of the partner into the inputs
            // already built in the holder.
            GenericDataUtil.updateViewableGenericEntityInputs(
                    holder,
                    partner.getPartner().getNativeRowEntries(),
                    partner.getPartner().getReverseRowEntries()
            );
        }
    }

    private Node createInteractionHolder(InteractionDto interactionDto) {
        InteractionCard interactionCard = new InteractionCard(interactionDto);
        // Uses the same setup as adding, so closing the edit dialog also refreshes; setInteraction
        // makes the dialog edit this interaction.
        interactionCard.setOnEditClicked(event -> {
            AddInteractionPresenter addInteractionPresenter = setupInteractionPresenter();
            addInteractionPresenter.setInteraction(interactionDto);
            addInteractionPresenter.attachToView(parentContainer);
        });

        return interactionCard;
    }

}
