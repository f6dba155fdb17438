/*
 * Provides a form for recording a new interaction with a partner, or editing an existing one, with
 * its type, date, time and HTML content. Callers supply the partner through setPartner and may
 * pass an existing interaction through setInteraction. Each setter calls updateFields, which reads
 * partnerDto every time, so the partner should be set first. On edit, the fields are validated and
 * their values copied into the given interaction or a new one. The result is sent with
 * EditInteraction when it already has a guid, otherwise with AddInteraction, and the view closes
 * in the request's handler.
 */
package solutions.lunalabs.blagajna.base.crm.addinteraction;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddInteraction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EditInteraction;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalHtmlTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.InteractionType;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;

public class AddInteractionPresenter extends CloseablePresenter {

    @FXML
    private HorizontalTimeDtoInput timeInput;
    @FXML
    private HorizontalDateDtoInput dateInput;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<InteractionType>> interactionTypeCombo;
    @FXML
    private JFXButton edit;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalHtmlTextDtoInput content;
    @FXML
    private LabelDisplay partnerName;
    @FXML
    private AddressSimpleDisplay partnerAddress;

    /**
     * The partner is needed by both updateFields and attachValues; only its guid reaches the saved
     * interaction.
     */
    private PartnerDto partnerDto;
    /**
     * Stays null for a new interaction; when set, attachValues writes into this same object
     * instead of a copy.
     */
    private InteractionDto interactionDto;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        removeEnterKeyEvent();
        setUpInteractionTypeCombobox();
        timeInput.setDefaultValue(true);
        dateInput.setDefaultValue(true);
        setFocus(content.getContent());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addInteractionUC");
    }

    private void updateFields() {
        partnerName.setText(PartnerDtoUtil.getName(partnerDto));
        partnerAddress.setAddress(PartnerDtoUtil.getAddressObject(partnerDto));

        if (interactionDto != null) {
            content.setText(interactionDto.getContent());
            // Picks the combo entry whose enum key matches the stored type; if none matches, the
            // first entry selected during initialization stays selected.
            interactionTypeCombo.getTypedItems().stream().filter(type -> type.getKey() == interactionDto.getInteractionType())
                    .findFirst().ifPresent(interactionTypeCombo::setSelectedItem);
            if (interactionDto.getInteractedTimestamp() != null) {
                // The stored zoned timestamp becomes epoch milliseconds, and the same value is
                // given to both the time input and the date input.
                long dateMillis = interactionDto.getInteractedTimestamp().toInstant().toEpochMilli();
                timeInput.setValue(dateMillis);
                dateInput.setValue(dateMillis);
            }
        }
    }

    /**
     * Reads out all interaction type possibilities and populates the interaction type combobox.
     */
    private void setUpInteractionTypeCombobox() {
        // The combo shows each entry's displayed text, not the enum name.
        interactionTypeCombo.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // Builds one entry per InteractionType constant, in declaration order, pairing each
        // constant with the text that StringConvert.fromInteractionType returns when called with
        // true.
        List<SimpleEnumString<InteractionType>> list = Arrays.stream(InteractionType.values())
                .map(interactionType -> new SimpleEnumString<>(interactionType, StringConvert.fromInteractionType(interactionType, true)))
                .collect(Collectors.toList());
        interactionTypeCombo.replaceContent(list, false);
        // The first declared InteractionType is preselected, so a new interaction always starts
        // with a type chosen.
        interactionTypeCombo.setSelectedItem(0);
    }

    private InteractionDto attachValues() {
        InteractionDto interaction;
        // A new DTO has no guid, and editClicked relies on that to choose AddInteraction over
        // EditInteraction.
        if (interactionDto == null) {
            interaction = new InteractionDto();
        } else {
            interaction = interactionDto;
        }
        // Only the guid is copied into a fresh simple partner, so no other partner data is
        // attached to the interaction.
        PartnerSimpleDto simplePartner = new PartnerSimpleDto();
        simplePartner.setGuid(partnerDto.getGuid());
        interaction.setPartner(simplePartner);
        interaction.setContent(content.getText());
        interaction.setInteractionType(interactionTypeCombo.getSelectedObject().getKey());
        // This is null when the date or the time is empty; in that case combineDateAndTime has
        // already shown the red snackbar.
        interaction.setInteractedTimestamp(combineDateAndTime());
        return interaction;
    }

    private ZonedDateTime combineDateAndTime() {
        LocalDate date = dateInput.getValue();
        LocalTime time = timeInput.getValue();

        if (date != null && time != null) {
            // For example, a chosen date D and time 14:30 become D at 14:30 in the JVM's default
            // time zone.
            return ZonedDateTime.of(date, time, ZoneId.systemDefault());
        } else {
            Components.showSnackbarRed(Lbl.forKey("errorDateAndTimeRequired"));
            return null;
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Attaches all values to the interaction and saves it with {@link EditInteraction} when it already exists,
     * otherwise with {@link AddInteraction}.
     *
     * @param actionEvent The event passed.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) {
            return;
        }
        InteractionDto interaction = attachValues();
        // A guid means the interaction already exists, either passed in through setInteraction or
        // set earlier on the reused DTO.
        if (interaction.getGuid() != null) {
            new EditInteraction(interaction).asyncWithHandler(e -> closeView());
        } else {
            new AddInteraction(interaction).asyncWithHandler(e -> closeView());
        }
    }

    public void setPartner(PartnerDto partnerDto) {
        this.partnerDto = partnerDto;
        updateFields();
    }

    public void setInteraction(InteractionDto interactionDto) {
        this.interactionDto = interactionDto;
        updateFields();
    }
}
