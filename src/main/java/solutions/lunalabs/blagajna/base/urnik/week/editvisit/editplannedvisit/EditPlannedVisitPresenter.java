/*
 * Drives a form for creating or editing one planned visit: it fills date and time pickers, combo
 * boxes and three entity tables, loads users, places and reservation templates asynchronously, and
 * turns the entered values into a PlannedVisitDto that is saved through UpdatePlannedVisit.
 * setPlannedVisit decides between a new entry (null guid) and an existing visit loaded by guid.
 * The user load, the place load and the visit load each call updateFields when they finish, so
 * that method can run several times in any order and rewrites the form from plannedVisit on each
 * run. editClicked validates the form, copies it into the DTO with attachValues, and then takes
 * either the add path (closed weekdays, then availability check) or the edit path (linked-events
 * prompt, conflict check, then save). Sub-dialogs hand their results back through listeners that
 * write into this form's fields.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.converter.LocalTimeStringConverter;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.knjiznica.selectelement.SelectElementPresenter;
import solutions.lunalabs.blagajna.base.types.selectreservationtypes.SelectReservationTypesPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.EditFieldAddressPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.conflictsconfirmpresenter.ConflictsConfirmPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.selectsubscriptionttype.SelectSubscriptionTypesPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptListener;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.repeatingevent.RepeatingEventPresenter;
import solutions.lunalabs.blagajna.base.util.RandomHermesUtil;
import solutions.lunalabs.blagajna.base.util.ReservationTemplateUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveUsers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMoveVisitRepeatedMeta;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationTemplates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.model.pos.SubscriptionType;
import solutions.lunalabs.blagajna.util.AddressUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.blagajna.util.SchedulerUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.RepeatingEvent;
import solutions.lunalabs.hermes.model.scheduler.ReservationFieldAddressDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoResponse;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditPlannedVisitPresenter extends CloseablePresenter implements IEditPlannedVisitPresenter {

    /**
     * Lists the reservation templates loaded in setupTemplatesCombobox; picking one copies its
     * data into the form and supplies the duration that updateFinishFromStart adds to the start.
     */
    public HorizontalComboboxDtoInput<ReservationTemplateDto> templates;
    public PopupContainer container;
    public HorizontalTextInput nameLbl;
    /**
     * Holds the three Visibility choices wrapped with their labels; attachValues stores the
     * selected key and updateFields reselects the entry whose key matches the loaded visit.
     */
    @Getter
    public HorizontalComboboxDtoInput<SimpleEnumString<Visibility>> visibility;
    public HorizontalComboboxDtoInput<UserSimpleDto> users;
    public Label startLbl;
    @Getter
    public JFXDatePicker startDate;
    @Getter
    public JFXTimePicker startTime;
    public Label finishLbl;
    @Getter
    public JFXDatePicker finishDate;
    @Getter
    public JFXTimePicker finishTime;
    @Getter
    public HorizontalComboboxDtoInput<PlaceDto> places;
    /**
     * The control shows a formatted address, while the ReservationFieldAddressDto itself is kept
     * in the control's user data, which is what attachValues reads back on save.
     */
    public HorizontalTextFieldSearchDtoButton<ReservationFieldAddressDto> fieldAddressDisplay;

    /**
     * Creation-notification group: added to reservationVbox only for new visits and only when mail
     * or SMS notification of created reservations is enabled in the module settings.
     */
    public VBox createNotificationVbox;
    public HorizontalTextInput creatorMessage;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationCreated;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationCreated;

    /**
     * Move-notification group: added only for existing visits when mail or SMS notification of
     * moved reservations is enabled; its message and checkboxes are copied into the visit only on
     * the edit path.
     */
    public VBox moveNotificationVbox;
    public HorizontalTextInput moveMessage;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationMove;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationMove;


    public JFXButton edit;
    public HorizontalTextFieldSearchButton browseCustomers;

    /**
     * Box around the repeating checkbox; it is disabled for existing visits, so a repetition rule
     * can be set only when creating.
     */
    public HBox repeatingEventContainer;
    public JFXCheckBox repeatingEventCb;

    @Getter
    public HorizontalCheckboxDtoInput mandatorySubscription;

    @Getter
    public HorizontalCheckboxDtoInput countIntoSubWeeklyLimit;

    public VBox reservationVbox;
    /**
     * Holds the removed-reservation label only while the loaded visit is explicitly inactive; the
     * label is taken out during initialization and put back by updateFields.
     */
    public HBox reservationRemovedContainer;
    public Label reservationRemovedLbl;


    /**
     * The hours field and the mark-all-attended checkbox are children of this box only while
     * automatic finish is checked; see updateAutomaticFinishVisibility.
     */
    @Getter
    public VBox autoFinishContainer;
    @Getter
    public HorizontalCheckboxDtoInput enableAutomaticFinish;
    @Getter
    public HorizontalTextDtoInput automaticFinishHoursAfter;
    @Getter
    public HorizontalCheckboxDtoInput automaticFinishMarkAllAsAttended;


    /**
     * Entries are strings produced by RandomHermesUtil.getComboItems(0, 8); the selected entry's
     * text is parsed back into an integer when saving.
     */
    @Getter
    public HorizontalComboboxDtoInput<SimpleDtoString> notificationInAdvance;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationInAdvance;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationInAdvance;


    /**
     * Each of the three tables shows one name column built in initializePresenter and is filled
     * from plannedVisit in updateFields or from the select dialogs.
     */
    @Getter
    public SelectedDtoEntitiesTable<SubscriptionTypeDto> tableSubscriptionTypes;
    @Getter
    public SelectedDtoEntitiesTable<ReservationTypeDto> tableReservationTypes;
    @Getter
    public SelectedDtoEntitiesTable<ElementDto> tableEventElements;

    public HorizontalTextAreaDtoInput notes;

    /**
     * True while the name field holds non-empty text; while true, picking a customer does not
     * overwrite the visit name.
     */
    private boolean nameOverriden;

    /**
     * Null for a new entry until attachValues creates it; for an existing visit it is the DTO
     * loaded by guid, and that same object is filled and sent on every save request.
     */
    private PlannedVisitDto plannedVisit;
    /**
     * Selects the add or edit path in editClicked, which notification group is shown, and whether
     * the move fields are copied into the visit.
     */
    private boolean newEntry;
    /**
     * Set by the customer picker, setSelectedCustomer or a loaded visit, cleared by the clear
     * button, and copied into the visit by attachValues.
     */
    private CustomerDto selectedCustomer;
    /**
     * Repetition rule returned by the repeating-event dialog; it is attached to the visit only
     * when a new entry is saved.
     */
    private RepeatingEvent repeatingEvent;
    /**
     * Stored so the choice can be applied again when the asynchronous user list arrives, even if
     * setPreferredUser was called before the list was loaded.
     */
    private UUID preferredUserId;
    /**
     * Stored for the same reason as preferredUserId: setupPlaces reapplies it once the place list
     * has loaded.
     */
    private UUID preferredPlaceId;
    /**
     * Last template picked in the combo box; until one with a duration is set,
     * updateFinishFromStart leaves the finish pickers alone.
     */
    @Getter
    private ReservationTemplateDto selectedTemplate;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts by wiring the controls and formatters, then starts the asynchronous loads for
        // users, places and templates; newEntry starts true here and is settled later by
        // setPlannedVisit.
        nameOverriden = false;

        setupVisibilityCombobox();

        startTime.set24HourView(true);
        finishTime.set24HourView(true);

        // The asterisk marks start and finish as required fields.
        startLbl.setText(startLbl.getText() + " *");
        finishLbl.setText(finishLbl.getText() + " *");

        // Both dates default to today; setupStartFinish later sets only the two times, so the
        // dates keep this value until something else writes them.
        startDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        finishDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));

        // The label is added back by updateFields only when the loaded visit's active flag is
        // explicitly false.
        this.reservationRemovedContainer.getChildren().remove(this.reservationRemovedLbl);
        // Notes are capped at 255 characters and the creator message at 250.
        FormattingUtil.addTextLimiter(this.notes, 255);

        this.places.setObjectToRepresentedName(PlaceDto::getName);
        users.setObjectToRepresentedName(StringUtils::getPersonName);
        templates.setObjectToRepresentedName(ReservationTemplateDto::getName);

        FormattingUtil.addTextLimiter(this.creatorMessage, 250);

        this.startTime.setConverter(new LocalTimeStringConverter());
        this.finishTime.setConverter(new LocalTimeStringConverter());
        setupAutomaticFinishFields();


        //FIELD ADDRESS
        fieldAddressDisplay.getSearchButton().setOnMouseClicked(this::handleEditFieldAddress);
        // The search button of the address control acts as an edit button that opens the address
        // dialog.
        Components.buttonWithIcon(fieldAddressDisplay.getSearchButton(), Components.edit);


        //TABLE ELEMENTS
        tableEventElements.setAddLbl(Lbl.forKey("libraryElements"));
        tableEventElements.setOnAddButtonClick(this::addElement);

        // Each table gets one column whose cells show the entity's name; the same pattern is
        // repeated below for reservation types and subscription types.
        TableColumn<SelectedDtoEntityHolder<ElementDto>, String> newColumn =
                new TableColumn<>(Lbl.forKey("elements"));

        newColumn.setCellValueFactory(cellData -> {
            SelectedDtoEntityHolder<ElementDto> item = cellData.getValue();
            return new SimpleStringProperty(item.getEntity().getName());
        });

        tableEventElements.addColumn(newColumn);


        //TABLE RESERVATION TYPES
        tableReservationTypes.setAddLbl(Lbl.forKey("reservationTypes"));
        tableReservationTypes.setOnAddButtonClick(this::addReservationType);

        TableColumn<SelectedDtoEntityHolder<ReservationTypeDto>, String> newColumn2 =
                new TableColumn<>(Lbl.forKey("reservationTypes"));

        newColumn2.setCellValueFactory(cellData -> {
            SelectedDtoEntityHolder<ReservationTypeDto> item = cellData.getValue();
            return new SimpleStringProperty(item.getEntity().getName());
        });

        tableReservationTypes.addColumn(newColumn2);


        //TABLE SUBSCRIPTION TYPE
        tableSubscriptionTypes.setAddLbl(Lbl.forKey("subscriptionTypes"));
        tableSubscriptionTypes.setOnAddButtonClick(this::addSubscriptionType);

        TableColumn<SelectedDtoEntityHolder<SubscriptionTypeDto>, String> newColumn3 =
                new TableColumn<>(Lbl.forKey("subscriptionTypes"));

        newColumn3.setCellValueFactory(cellData -> {
            SelectedDtoEntityHolder<SubscriptionTypeDto> item = cellData.getValue();
            return new SimpleStringProperty(item.getEntity().getName());
        });

        tableSubscriptionTypes.addColumn(newColumn3);

        // Provisional value; setPlannedVisit overwrites it from whether a guid was given.
        newEntry = true;

        // Fires for typed text and for text set by code alike; clearing the field resets the flag
        // so a later customer pick may fill the name again.
        this.nameLbl.addTextChangeListener((observable, oldValue, newValue) -> {
            if (StringUtils.empty(newValue)) {
                nameOverriden = false;
            } else {
                nameOverriden = true;
            }
        });

        setFocus(nameLbl);

        setupDaysForNotificationInAdvanceCombobox();

        setupUsers();

        setupPlaces();

        setupStartFinish();

        // For existing visits setPlannedVisit removes both handlers, so the customer cannot be
        // changed after creation.
        browseCustomers.getSearchButton().setOnAction(actionEvent -> searchForCustomer());
        // Clearing forgets the stored customer as well as the displayed text, so attachValues
        // saves no customer.
        browseCustomers.getClearButton().setOnAction(actionEvent -> {
            this.selectedCustomer = null;
            this.browseCustomers.setText("");
        });

        repeatingEventCb.setMaxWidth(60);
        // Checking the box opens the repeating-event dialog seeded with the start date; unchecking
        // discards any rule already chosen.
        repeatingEventCb.setOnMouseReleased(event -> {

            if (repeatingEventCb.isSelected()) {

                if (this.startDate.getValue() != null) {
                    RepeatingEventPresenter repeatingPresenter = new RepeatingEventPresenter();
                    repeatingPresenter.setStartDate(this.startDate.getValue());

                    repeatingPresenter.setActionListener(new ActionListener<RepeatingEvent>() {
                        @Override
                        public void edited() {
                            // NOT SUPPORTED
                        }

                        @Override
                        public void added(RepeatingEvent repeatingEvent) {
                            EditPlannedVisitPresenter.this.repeatingEvent = repeatingEvent;
                            // A null rule from the dialog unchecks the box, so the checkbox and
                            // repeatingEvent stay consistent.
                            if (repeatingEvent == null) {
                                repeatingEventCb.setSelected(false);
                            }
                        }
                    });

                    repeatingPresenter.attachToView(this.getParentContainer());
                } else {
                    // Without a start date the dialog has nothing to seed from, so a hint is shown
                    // and the box is reset.
                    Components.showSnackbar(Lbl.forKey("infoPickStartDateFirst"));
                    repeatingEventCb.setSelected(false);
                }
            } else {
                this.repeatingEvent = null;
            }

        });


        // The template combo is set up after the other controls because picking a template writes
        // into them.
        this.setupTemplatesCombobox();

        // Changing the start date or time recomputes the finish from the selected template's
        // duration.
        startDate.setOnAction(actionEvent -> updateFinishFromStart());

        startTime.setOnAction(actionEvent -> updateFinishFromStart());


    }

    private void setupTemplatesCombobox()
    {
        // Loads templates asynchronously; a null list from the response leaves the combo box
        // unchanged.
        SearchReservationTemplates srt = new SearchReservationTemplates(null, true);
        srt.asyncWithHandler(e->
        {
            if(srt.getValue().getReservationTemplates() != null)
            {
                this.templates.replaceContent(srt.getValue().getReservationTemplates(), true);
            }
        });

        // A cleared selection is ignored, so selectedTemplate and the data it loaded stay as they
        // were.
        templates.setSelectionListener(e->
        {
            if(templates.getSelectedObject() != null)
            {
                loadFromTemplate(templates.getSelectedObject());
            }
        });
    }

    /**
     * Automatic finish starts unchecked; the hours field gets a numeric formatter and a
     * three-character limit.
     */
    private void setupAutomaticFinishFields() {
        enableAutomaticFinish.setSelected(false);

        FormattingUtil.numericFormatter(automaticFinishHoursAfter);
        FormattingUtil.addTextLimiter(automaticFinishHoursAfter, 3);

        automaticFinishMarkAllAsAttended.setSelected(false);

        // Applied once before the listener is registered, so the dependent fields start hidden.
        updateAutomaticFinishVisibility();

        // Every later toggle of the checkbox shows or hides the dependent fields.
        enableAutomaticFinish.getCheckbox().selectedProperty().addListener(selected -> updateAutomaticFinishVisibility());
    }

    /**
     * The contains checks are needed because JavaFX rejects adding the same node twice to one
     * parent; removing a node that is not a child does nothing, so this method can run any number
     * of times.
     */
    private void updateAutomaticFinishVisibility() {
        boolean enableAuto = enableAutomaticFinish.isSelected();

        if (enableAuto) {
            if (!autoFinishContainer.getChildren().contains(automaticFinishHoursAfter)) {
                autoFinishContainer.getChildren().add(automaticFinishHoursAfter);
            }

            if (!autoFinishContainer.getChildren().contains(automaticFinishMarkAllAsAttended)) {
                autoFinishContainer.getChildren().add(automaticFinishMarkAllAsAttended);
            }
        } else {
            autoFinishContainer.getChildren().remove(automaticFinishHoursAfter);
            autoFinishContainer.getChildren().remove(automaticFinishMarkAllAsAttended);
        }
    }

    private void loadFromTemplate(ReservationTemplateDto selectedTemplate)
    {
        // ReservationTemplateUtil receives the whole presenter, so selectedTemplate is stored
        // first and is readable through its getter while the template is applied.
        this.selectedTemplate = selectedTemplate;
        ReservationTemplateUtil.loadTemplateData(this);
    }

    /**
     * Finish is start plus the template duration in minutes: start 09:15 with 45 gives 10:00, and
     * 23:30 with 90 gives 01:00 on the next day because LocalDateTime rolls the date. Nothing
     * happens unless both start pickers and a template with a duration are set.
     */
    public void updateFinishFromStart() {
        if (startDate.getValue() != null && startTime.getValue() != null && selectedTemplate != null && selectedTemplate.getDuration() != null)
        {
            LocalDateTime finishDateTime = LocalDateTime.of(startDate.getValue(), startTime.getValue()).plusMinutes(selectedTemplate.getDuration());

            // An empty finish picker is filled in. Otherwise the pickers are written only when the
            // finish actually differs, so an unchanged finish fires no extra change events.
            if (finishDate.getValue() == null || finishTime.getValue() == null
                    || !LocalDateTime.of(finishDate.getValue(), finishTime.getValue()).equals(finishDateTime))
            {
                finishDate.setValue(finishDateTime.toLocalDate());
                finishTime.setValue(finishDateTime.toLocalTime());
            }
        }
    }

    private void setupVisibilityCombobox() {
        // Each Visibility value is shown through its Lbl label; the call with 1 below sets the
        // default choice.
        visibility.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue, false);
        visibility.replaceContent(false,
                new SimpleEnumString(Visibility.INSTANCE_ONLY, Lbl.forKey(Visibility.INSTANCE_ONLY.getLabel())),
                new SimpleEnumString(Visibility.INSTANCE_AND_CUSTOMERS, Lbl.forKey(Visibility.INSTANCE_AND_CUSTOMERS.getLabel())),
                new SimpleEnumString(Visibility.EVERYONE, Lbl.forKey(Visibility.EVERYONE.getLabel()))
        );
        this.visibility.setSelectedItem(1);
    }

    public void setupDaysForNotificationInAdvanceCombobox() {
        this.notificationInAdvance.setObjectToRepresentedName(SimpleDtoString::getValue);
        // The combo entries come from RandomHermesUtil.getComboItems(0, 8); updateFields later
        // reselects using the visit's stored integer, and attachValues parses the selected text
        // with 0 as fallback.
        this.notificationInAdvance.replaceContent(RandomHermesUtil.getComboItems(0, 8), false);
        this.notificationInAdvance.setSelectedItem(0);
    }

    /**
     * The default start comes from the current time passed through DateTimeUtil.roundUpToMin with
     * 30, and the finish is 7,200,000 ms, that is two hours, after it; only the time pickers are
     * written.
     */
    public void setupStartFinish() {
        long currentTime = System.currentTimeMillis();

        long start = DateTimeUtil.roundUpToMin(currentTime, 30);
        long finish = start + 7200000L;

        startTime.setValue(DateTimeUtil.millisToLocalTime(start));
        finishTime.setValue(DateTimeUtil.millisToLocalTime(finish));
    }

    private void updateNotificationViews() {

        // Both groups are removed first so that repeated calls never add a group twice.
        this.reservationVbox.getChildren().remove(this.createNotificationVbox);
        this.reservationVbox.getChildren().remove(this.moveNotificationVbox);

        boolean creationAllowed = true;
        boolean editAllowed = true;

        // Neither mail nor SMS enabled: both creation checkboxes are cleared and the group is not
        // shown. One of them enabled: only the checkbox for the disabled channel is removed and
        // cleared, so with mail on and SMS off the group shows the mail checkbox alone.
        if (!(ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservation() || ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservationSms())) {
            this.mailNotificationCreated.setSelected(false);
            this.smsNotificationCreated.setSelected(false);
            creationAllowed = false;
        } else {
            if (!ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservation()) {
                this.createNotificationVbox.getChildren().remove(this.mailNotificationCreated);
                this.mailNotificationCreated.setSelected(false);
            }

            if (!ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservationSms()) {
                this.createNotificationVbox.getChildren().remove(this.smsNotificationCreated);
                this.smsNotificationCreated.setSelected(false);
            }
        }

        // The same rule is applied to the move-notification group using the moved-reservation
        // settings.
        if (!(ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservation() || ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservationSms())) {
            this.mailNotificationMove.setSelected(false);
            this.smsNotificationMove.setSelected(false);
            editAllowed = false;
        } else {
            if (!ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservation()) {
                this.moveNotificationVbox.getChildren().remove(this.mailNotificationMove);
                this.mailNotificationMove.setSelected(false);
            }

            if (!ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservationSms()) {
                this.moveNotificationVbox.getChildren().remove(this.smsNotificationMove);
                this.smsNotificationMove.setSelected(false);
            }
        }

        // At most one group is shown: the creation group for new entries, the move group for
        // existing ones.
        if (newEntry && creationAllowed) {
            this.reservationVbox.getChildren().add(this.createNotificationVbox);

        } else if (!newEntry && editAllowed) {
            this.reservationVbox.getChildren().add(this.moveNotificationVbox);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("plannedVisitUC");
    }

    private void setupUsers() {
        GetActiveUsers gu = new GetActiveUsers();
        // After the list arrives the preferred user is applied first and updateFields second, so a
        // loaded visit's own user overrides the preference.
        gu.asyncWithHandler(event -> {
            UserDtoResponse ur = gu.getValue();
            users.replaceContent(ur.getUserSimpleDtos(), false);
            this.setPreferredUser();
            this.updateFields();
        });
    }

    /**
     * The choice is taken from the explicit preferredUserId if set, otherwise from the logged-in
     * user when that user has a guid and is active; with neither, the current selection is left
     * untouched.
     */
    private void setPreferredUser() {
        UUID selectedUserGuid = null;

        if (this.preferredUserId != null) {
            selectedUserGuid = this.preferredUserId;

        } else if (UserSessionV2.getInstance().getUser() != null &&
                UserSessionV2.getInstance().getUser().getGuid() != null &&
                UserSessionV2.getInstance().getUser().getActive()) {
            selectedUserGuid = UserSessionV2.getInstance().getUser().getGuid();
        }

        if (selectedUserGuid == null) {
            return;
        }

        UserSimpleDto selectedUser = null;

        // Items come back as Object, so anything that is not a UserSimpleDto is skipped; the loop
        // does not break, so the last match wins, and with no match null is passed to
        // setSelectedItem.
        for (Object value : users.getItems()) {
            if (!(value instanceof UserSimpleDto)) {
                continue;
            }

            UserSimpleDto userSimpleDto = (UserSimpleDto) value;
            if (selectedUserGuid.equals(userSimpleDto.getGuid())) {
                selectedUser = userSimpleDto;
            }
        }

        this.users.setSelectedItem(selectedUser);
    }

    private List<String> getSubTypes(List<SubscriptionType> st) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i != st.size(); i++) {
            list.add(st.get(i).getName());
        }
        return list;
    }

    private void setupPlaces() {
        SearchPlaces sp = new SearchPlaces(null);
        // Same pattern as setupUsers: fill the list, reapply the preferred place, then let
        // updateFields select a loaded visit's place.
        sp.asyncWithHandler(event -> {
            places.replaceContent(sp.getValue().getPlaces());
            this.setPreferredPlace();
            this.updateFields();
        });
    }

    private void setPreferredPlace() {
        // Unlike users there is no fallback here: without a preferred place the selection is left
        // untouched.
        if (this.preferredPlaceId == null) {
            return;
        }

        UUID selectedPlaceGuid = this.preferredPlaceId;
        PlaceDto selectedPlace = null;

        for (Object value : places.getItems()) {
            if (!(value instanceof PlaceDto)) {
                continue;
            }

            PlaceDto placeDto = (PlaceDto) value;
            if (selectedPlaceGuid.equals(placeDto.getGuid())) {
                selectedPlace = placeDto;
            }
        }

        this.places.setSelectedItem(selectedPlace);
    }

    /**
     * Opens a single-select picker of active customers and passes it the names of the reservation
     * types currently in the table.
     */
    private void searchForCustomer() {
        SelectCustomerPresenter presenter = new SelectCustomerPresenter();
        presenter.setOnlyActiveCustomers(true);
        presenter.setOverridenDocumentationId("5f08322c-ffda-4614-8dbb-cb141b225f64");
        presenter.disableMultiselect();

        presenter.setReservationTypes(this.tableReservationTypes.getEntities().stream().map(ReservationTypeDto::getName).collect(Collectors.toList()));

        presenter.setTitle(Lbl.forKey("pickCustomerPromptUC"));
        presenter.setCustomersSelectedListener(customers -> {
            if (customers == null) {
                return;
            }

            // Only a result of exactly one customer is handled; the full CustomerDto is then
            // fetched by guid before it is stored and shown.
            if (customers.size() == 1) {
                GetCustomerDto getCustomer = new GetCustomerDto(customers.get(0).getGuid().toString());
                getCustomer.asyncWithHandler(event -> {
                    this.selectedCustomer = getCustomer.getValue().getCustomer();
                    this.browseCustomers.setText(StringUtils.getPersonName(this.selectedCustomer));
                    // The generated name is the personUC label followed by the customer's name.
                    // Setting it makes the text listener mark the name as overridden, so the flag
                    // is reset afterwards and a later customer pick can still replace the
                    // generated name.
                    if (!nameOverriden) {
                        this.nameLbl.setText(Lbl.forKey("personUC") + ": " + StringUtils.getPersonName(this.selectedCustomer));
                        nameOverriden = false;
                    }
                    // The picker closes only after the full customer has been loaded.
                    presenter.closeView();
                });
            }
        });

        presenter.attachToView(this.container);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // validateFields runs first; attachValues runs only if it passes, and returns false when
        // start is after finish, which stops the save.
        if (this.validateFields(this) && attachValues()) {
            if (newEntry) {
                // The repeating rule is attached only on the add path, matching the checkbox being
                // disabled for existing visits.
                this.plannedVisit.setRepeatingEvent(repeatingEvent);
                handleAddedPlannedVisit();

            } else {
                // If linked reservations ask them.
                if (this.plannedVisit.getRepeatedGroupGuid() != null) {
                    // Both answers continue the save; the flag tells the conflict query and the
                    // update whether the whole repeated group is changed. The remember option is
                    // removed because the answer applies only to this save.
                    LinkedEventsPromptPresenter promptPresenter = new LinkedEventsPromptPresenter();
                    promptPresenter.setContent(Lbl.forKey("linkedReservationsFoundContent2"));
                    promptPresenter.removeRememberSetting();
                    promptPresenter.setPromptListener(new LinkedEventsPromptListener() {
                        @Override
                        public void yesClicked(Boolean remember) {
                            plannedVisit.setUpdateForLinkedEvents(true);
                            handleEditedPlannedVisit();
                        }

                        @Override
                        public void noClicked(Boolean remember) {
                            plannedVisit.setUpdateForLinkedEvents(false);
                            handleEditedPlannedVisit();
                        }
                    });

                    promptPresenter.attachToView(this.getParentContainer());

                } else {
                    this.handleEditedPlannedVisit();
                }
            }
        }
    }

    private void handleEditedPlannedVisit() {
        // Builds the conflict query from values already copied into the visit by attachValues,
        // including the linked-events flag.
        String visitGuid = null;
        String teamVisitGuid = null;
        if (this.plannedVisit instanceof PlannedVisitDto) {
            visitGuid = String.valueOf(plannedVisit.getGuid());
        } else {
            teamVisitGuid = String.valueOf(plannedVisit.getGuid());
        }

        GetMoveVisitRepeatedMeta metaCall = new GetMoveVisitRepeatedMeta(visitGuid, teamVisitGuid,
                plannedVisit.getStart(), plannedVisit.getFinish(),
                plannedVisit.getPlace() != null ? String.valueOf(plannedVisit.getPlace().getGuid()) : null,
                plannedVisit.getUser() != null ? String.valueOf(plannedVisit.getUser().getGuid()) : null,
                plannedVisit.getName(), plannedVisit.getUpdateForLinkedEvents());

        metaCall.asyncWithHandler((event) -> {
            PlannedVisitMoveMetaDtoResponse metaResponse = metaCall.getValue();
            this.handleEditedPlannedVisitWithMeta(metaResponse);
        });
    }

    private void handleEditedPlannedVisitWithMeta(PlannedVisitMoveMetaDtoResponse metaResponse) {
        // A null response or empty lists count as no conflicts, and only the kinds that are
        // present are passed to the dialog.
        boolean hasMainConflicts = (metaResponse != null && metaResponse.getMainConflicts() != null && !metaResponse.getMainConflicts().isEmpty());
        boolean hasBreakingConflicts = (metaResponse != null && metaResponse.getRepeatingGroupBreakingConflicts() != null && !metaResponse.getRepeatingGroupBreakingConflicts().isEmpty());
        boolean hasWarningConflicts = (metaResponse != null && metaResponse.getRepeatingGroupWarningConflicts() != null && !metaResponse.getRepeatingGroupWarningConflicts().isEmpty());

        // If no conflicts run right away.
        if (!hasMainConflicts && !hasBreakingConflicts && !hasWarningConflicts) {
            this.handleEditedPlannedVisitStep2();

        } else {
            ConflictsConfirmPresenter conflictsPresenter = new ConflictsConfirmPresenter();
            conflictsPresenter.setTitle(Lbl.forKey("conflictsDetectedUC"));
            conflictsPresenter.setExplanationText(Lbl.forKey("conflictsExplanation"));
            if (hasMainConflicts) {
                conflictsPresenter.setMainConflicts(metaResponse.getMainConflicts());
            }
            if (hasBreakingConflicts) {
                conflictsPresenter.setBreakingConflicts(metaResponse.getRepeatingGroupBreakingConflicts());
            }
            if (hasWarningConflicts) {
                conflictsPresenter.setWarningConflicts(metaResponse.getRepeatingGroupWarningConflicts());
            }


            // The save continues from the dialog's OK handler.
            conflictsPresenter.setOkClicked((event) -> this.handleEditedPlannedVisitStep2());
            conflictsPresenter.attachToView(getParentContainer());
        }
    }


    private void handleEditedPlannedVisitStep2() {
        // After the save the returned version is copied into the local DTO, the listener is told
        // about the edit and the form closes.
        UpdatePlannedVisit update = new UpdatePlannedVisit(plannedVisit);
        update.asyncWithHandler(event -> {
            PlannedVisitDto updatedVisit = update.getValue().getPlannedVisit();
            plannedVisit.setVersion(updatedVisit.getVersion());

            if (getActionListener() != null) {
                getActionListener().edited();
            }

            this.closeView();
        });
    }

    private void handleAddedPlannedVisit() {

        // The weekdays on which the place is closed are keyed by weekday number; each is turned
        // into a day name on its own line, in the map's insertion order.
        LinkedHashMap<Integer, String> unavailableWeekdays = SchedulerUtil.getUnavailableWeekdays(this.plannedVisit);
        if (unavailableWeekdays.size() > 0) {
            ConfirmationPromptPresenter confPresenter = new ConfirmationPromptPresenter();
            confPresenter.setOverridenDocumentationId("14bdd93a-5c9d-428d-aecd-f2bf03c4a916");
            confPresenter.setTitle(Lbl.forKey("closedPlaceUC"));
            confPresenter.setContent(Lbl.forKey("closedPlaceContent") + "\n\n");
            for (Integer key : unavailableWeekdays.keySet()) {
                confPresenter.setContent(confPresenter.getContent() +
                        StringConvert.fromWeekdayCalendar(key) + "\n");
            }

            // Confirming continues to the availability check; with no closed weekdays it runs
            // straight away.
            confPresenter.setOkClicked(event -> {
                this.handleAddedPlannedVisitStep2();
            });

            confPresenter.attachToView(this.getParentContainer());

        } else {

            this.handleAddedPlannedVisitStep2();
        }
    }

    private void handleAddedPlannedVisitStep2() {
        // The first request asks for an availability check; when no occupied place or user
        // reservations come back, the listener gets the saved visit and the form closes.
        plannedVisit.setCheckAvailability(true);
        UpdatePlannedVisit ur = new UpdatePlannedVisit(this.plannedVisit);
        ur.asyncWithHandler(event -> {
            if (ur.getValue().getUnavailablePlaceReservations().size() <= 0 &&
                    ur.getValue().getUnavailableUserReservations().size() <= 0) {
                PlannedVisitDto updatedVisit = ur.getValue().getPlannedVisit();

                if (this.getActionListener() != null) {
                    this.getActionListener().added(updatedVisit);
                }

                this.closeView(null);
            } else {

                ConfirmationPromptPresenter confPresenter = new ConfirmationPromptPresenter();
                confPresenter.setTitle(Lbl.forKey("occupiedReservationsFoundUC"));
                confPresenter.setContent(Lbl.forKey("occupiedPlacesFoundContent") + "\n\n");

                // Each list shows at most six entries: on the seventh item "..." is appended and
                // the loop stops, so nine place conflicts print six lines followed by "...". The
                // counter is reset before the user list.
                int i = 0;
                if (ur.getValue().getUnavailablePlaceReservations().size() > 0) {
                    confPresenter.setContent(confPresenter.getContent() + Lbl.forKey("occupiedPlaceOnReservations") + "\n");
                    for (ReservationSimpleDto r : ur.getValue().getUnavailablePlaceReservations()) {
                        if (++i > 6) {
                            confPresenter.setContent(confPresenter.getContent() + "...");
                            break;
                        } else {
                            confPresenter.setContent(confPresenter.getContent() + r.getName() +
                                    " (" + DateTimeUtil.formatTimestamp(r.getStart()) + " - " + DateTimeUtil.formatTimestamp(r.getFinish()) + ")\n");
                        }
                    }
                }

                i = 0;
                if (ur.getValue().getUnavailableUserReservations().size() > 0) {
                    confPresenter.setContent(confPresenter.getContent() + "\n");
                    confPresenter.setContent(confPresenter.getContent()
                            + Lbl.forKey("occupiedUserOnReservations") + "\n");

                    for (ReservationSimpleDto r : ur.getValue().getUnavailableUserReservations()) {
                        if (++i > 6) {
                            confPresenter.setContent(confPresenter.getContent() + "...");
                            break;
                        } else {
                            confPresenter.setContent(confPresenter.getContent() + r.getName() +
                                    " (" + DateTimeUtil.formatTimestamp(r.getStart()) + " - " + DateTimeUtil.formatTimestamp(r.getFinish()) + ")\n");
                        }
                    }
                }


                // Confirming resends the same visit with the availability check turned off, then
                // closes the prompt and this form.
                confPresenter.setOkClicked(okEvent -> {
                    this.plannedVisit.setCheckAvailability(false);
                    UpdatePlannedVisit update = new UpdatePlannedVisit(this.plannedVisit);
                    update.asyncWithHandler(updateEvent -> {
                        PlannedVisitDto updatedVisit = update.getValue().getPlannedVisit();

                        if (this.getActionListener() != null) {
                            this.getActionListener().added(updatedVisit);
                        }

                        confPresenter.closeView();
                        this.closeView();
                    });

                });

                confPresenter.attachToView(this.getParentContainer());
            }
        });
    }

    /**
     * Finishes setup and must be called for both cases, since each branch ends with
     * updateNotificationViews and updateFields. A guid loads the visit asynchronously; existing
     * visits get the repeating controls disabled, the checkbox set from group membership and the
     * customer buttons detached, and visits whose active flag is explicitly false become
     * read-only.
     */
    public void setPlannedVisit(String guid) {
        this.newEntry = guid == null;

        if (guid != null) {
            GetPlannedVisit getPlannedVisit = new GetPlannedVisit(guid);
            getPlannedVisit.asyncWithHandler(event -> {
                this.plannedVisit = getPlannedVisit.getValue().getPlannedVisit();

                if (!newEntry) {
                    this.repeatingEventContainer.setDisable(true);
                    this.repeatingEventCb.setSelected(this.plannedVisit.getRepeatedGroupGuid() != null);
                    browseCustomers.getSearchButton().setOnAction(null);
                    browseCustomers.getClearButton().setOnAction(null);

                    if (BooleanUtils.isExplicitlyFalse(this.plannedVisit.getActive())) {
                        this.disableFields();
                    }
                }

                this.updateNotificationViews();

                this.updateFields();
            });

        } else {

            this.updateNotificationViews();

            this.updateFields();
        }
    }

    /**
     * Sets both start pickers from the given millis and both finish pickers from a value two hours
     * later, so 23:00 gives a finish of 01:00 on the following date. updateFields overwrites these
     * pickers whenever a loaded visit exists.
     */
    public void setPreferedTime(Long preferedTime) {
        startDate.setValue(DateTimeUtil.millisToLocalDate(preferedTime));
        startTime.setValue(DateTimeUtil.millisToLocalTime(preferedTime));

        long finish = preferedTime + (2 * 60 * 60 * 1000);
        finishDate.setValue(DateTimeUtil.millisToLocalDate(finish));
        finishTime.setValue(DateTimeUtil.millisToLocalTime(finish));
    }

    public void setPreferredUser(UUID userId) {
        // Applies the id at once; if the user list has not loaded yet, setupUsers applies it again
        // when it arrives.
        this.preferredUserId = userId;
        this.setPreferredUser();
    }

    public void setPreferredPlace(UUID placeId) {
        // Same as setPreferredUser: applied now and again after setupPlaces finishes.
        this.preferredPlaceId = placeId;
        this.setPreferredPlace();
    }

    public void setSuggestedPlaces(List<PlaceDto> suggestedPlaces) {
        places.setSuggestions(suggestedPlaces);
    }

    private void updateFields() {
        // Without a visit only the button label changes. Otherwise every control is rewritten from
        // plannedVisit, and the tables are cleared first so that the repeated runs after each
        // asynchronous load do not duplicate rows.
        if (this.plannedVisit != null) {

            for (Object o : this.visibility.getItems()) {
                if (!(o instanceof SimpleEnumString)) continue;
                SimpleEnumString<Visibility> v = ((SimpleEnumString<Visibility>) o);

                // Visibility values are enum constants, so an identity comparison of the keys is
                // enough.
                if (v.getKey() == plannedVisit.getVisibility()) {
                    this.visibility.setSelectedItem(v);
                    break;
                }
            }

            this.nameLbl.setText(plannedVisit.getName());
            startDate.setValue(DateTimeUtil.millisToLocalDate(this.plannedVisit.getStart()));
            startTime.setValue(DateTimeUtil.millisToLocalTime(this.plannedVisit.getStart()));

            finishDate.setValue(DateTimeUtil.millisToLocalDate(this.plannedVisit.getFinish()));
            finishTime.setValue(DateTimeUtil.millisToLocalTime(this.plannedVisit.getFinish()));

            this.creatorMessage.setText(this.plannedVisit.getCreatorMessage());
            this.smsNotificationCreated.setSelected(BooleanUtils.isTrue(this.plannedVisit.getSmsNotificationCreator()));
            this.mailNotificationCreated.setSelected(BooleanUtils.isTrue(this.plannedVisit.getMailNotificationCreator()));

            mandatorySubscription.setSelected(BooleanUtils.isTrue(this.plannedVisit.getMandatorySubscription()));

            countIntoSubWeeklyLimit.setSelected(BooleanUtils.isTrue(this.plannedVisit.getCountIntoWeeklySubLimit()));

            // Places are matched by guid through ObjectUtils.sameGuids; this loop does not break,
            // so the last matching entry is the one selected.
            for (Object placeObj : places.getItems()) {
                if (placeObj instanceof PlaceDto) {
                    PlaceDto place = (PlaceDto) placeObj;
                    if (ObjectUtils.sameGuids(this.plannedVisit.getPlace(), place)) {
                        this.places.setSelectedItem(place);
                    }
                }
            }

            if (this.plannedVisit.getUser() != null) {
                for (Object obj : users.getItems()) {
                    if (obj instanceof UserSimpleDto) {
                        UserSimpleDto user = (UserSimpleDto) obj;

                        if (ObjectUtils.sameGuids(this.plannedVisit.getUser(), user)) {
                            this.users.setSelectedItem(user);
                            break;
                        }
                    }
                }
            }

            this.selectedCustomer = this.plannedVisit.getCustomer();
            if (this.selectedCustomer != null) {
                this.browseCustomers.setText(StringUtils.getPersonName(this.selectedCustomer));
            }


            // The stored integer is used as the selection, with 0 when the visit has none.
            this.notificationInAdvance.setSelectedItem(this.plannedVisit.getNotificationInAdvance() != null
                    ? this.plannedVisit.getNotificationInAdvance() : 0);
            this.smsNotificationInAdvance.setSelected(BooleanUtils.isTrue(this.plannedVisit.getSmsNotificationInAdvance()));
            this.mailNotificationInAdvance.setSelected(BooleanUtils.isTrue(this.plannedVisit.getMailNotificationInAdvance()));
            this.tableEventElements.getItems().clear();
            this.tableEventElements.addEntities(this.plannedVisit.getElements(), true);

            this.enableAutomaticFinish.setSelected(BooleanUtils.isTrue(this.plannedVisit.getAutomaticFinishEnabled()));
            // The hours value is shown as text; a missing value empties the field.
            if (this.plannedVisit.getAutomaticFinishHoursAfterFinish() != null) {
                this.automaticFinishHoursAfter.setText(this.plannedVisit.getAutomaticFinishHoursAfterFinish().toString());

            } else {
                this.automaticFinishHoursAfter.setText("");
            }
            this.automaticFinishMarkAllAsAttended.setSelected(BooleanUtils.isTrue(this.plannedVisit.getAutomaticFinishMarkAllAsAttended()));

            this.tableReservationTypes.getItems().clear();
            // Reservation and subscription types are stored on the visit as names and are wrapped
            // into new DTOs here; attachValues turns them back into names.
            this.tableReservationTypes.addEntities(this.plannedVisit.getReservationTypes().stream().map(s -> new ReservationTypeDto(s, true)).collect(Collectors.toList()), true);

            this.tableSubscriptionTypes.getItems().clear();
            this.tableSubscriptionTypes.addEntities(this.plannedVisit.getSubscriptionTypes().stream().map(s -> new SubscriptionTypeDto(s, true)).collect(Collectors.toList()), true);

            this.notes.setText(this.plannedVisit.getNote());

            this.setFieldAddress(this.plannedVisit.getReservationFieldAddress());

            // The contains check keeps repeated runs from adding the removed-reservation label
            // twice.
            if (BooleanUtils.isExplicitlyFalse(this.plannedVisit.getActive()) &&
                    !this.reservationRemovedContainer.getChildren().contains(this.reservationRemovedLbl)) {
                this.reservationRemovedContainer.getChildren().add(this.reservationRemovedLbl);
            }
            edit.setText(Lbl.forKey("saveUC"));

            // A visit whose status equals FINISHED loses the save button from the popup's action
            // buttons.
            if (StringUtils.notEmpty(this.plannedVisit.getStatus()) && this.plannedVisit.getStatus().equals("FINISHED")) {
                this.container.getActionButtons().remove(this.edit);
            }
        } else {
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    private void disableFields() {
        // Locks the core fields of an inactive visit against editing.
        this.nameLbl.setEditable(false);
        this.users.setEditable(false);
        this.startDate.setEditable(false);
        this.startTime.setEditable(false);
        this.finishDate.setEditable(false);
        this.finishTime.setEditable(false);
        this.places.setEditable(false);
        this.notes.setEditable(false);
        this.mandatorySubscription.setEditable(false);
        this.countIntoSubWeeklyLimit.setEditable(false);
        this.tableEventElements.disableEditing();
        this.tableReservationTypes.disableEditing();
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }

    /**
     * Resolve the values from fields into visit.
     */
    private Boolean attachValues() {
        // A new entry gets its DTO only here, when the form is first saved.
        if (plannedVisit == null) {
            plannedVisit = new PlannedVisitDto();
        }

        // Every form value is copied inside one try; any exception, such as no visibility selected
        // or an empty date or time picker, shows the required-data snackbar and is rethrown as
        // IllegalStateException, so editClicked goes no further.
        try {
            this.plannedVisit.setVisibility(this.visibility.getSelectedObject().getKey());

            // SET NAME
            this.plannedVisit.setName(this.nameLbl.getText());

            // The creator is set to the session user on every save, edits included.
            this.plannedVisit.setCreatedBy(UserSessionV2.getInstance().getUser());

            // DATE TIME
            long start = DateTimeUtil.localDateToMillis(this.startDate.getValue());
            // The time is added to the date's millis: 14:30 adds 14 × 3,600,000 + 30 × 60,000 =
            // 52,200,000 ms. Seconds are not counted.
            start += (3600000L * this.startTime.getValue().getHour());
            start += (60000L * this.startTime.getValue().getMinute());
            this.plannedVisit.setStart(start);

            long finish = DateTimeUtil.localDateToMillis(this.finishDate.getValue());
            finish += (3600000L * this.finishTime.getValue().getHour());
            finish += (60000L * this.finishTime.getValue().getMinute());
            this.plannedVisit.setFinish(finish);

            // Start and finish are already written to the DTO when this check fails; equal start
            // and finish pass.
            if (start > finish) {
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return false;
            }

            this.plannedVisit.setUser(users.getSelectedObject());

            this.plannedVisit.setMandatorySubscription(this.mandatorySubscription.isSelected());

            this.plannedVisit.setCountIntoWeeklySubLimit(this.countIntoSubWeeklyLimit.isSelected());

            this.plannedVisit.setPlace(this.places.getSelectedObject());

            this.plannedVisit.setCustomer(this.selectedCustomer);


            // FIELD ADDRESS
            if (this.fieldAddressDisplay.getUserData() != null) {
                this.plannedVisit.setReservationFieldAddress((ReservationFieldAddressDto) this.fieldAddressDisplay.getUserData());
            } else {
                this.plannedVisit.setReservationFieldAddress(null);
            }

            // AUTOMATIC FINISH
            this.plannedVisit.setAutomaticFinishEnabled(enableAutomaticFinish.getSelected());
            // With automatic finish off, both dependent values are saved as null; with it on, the
            // hours text is parsed with toIntegerNoThrow.
            if (this.enableAutomaticFinish.getSelected()) {
                this.plannedVisit.setAutomaticFinishHoursAfterFinish(StringFormatting.toIntegerNoThrow(this.automaticFinishHoursAfter.getText()));
                this.plannedVisit.setAutomaticFinishMarkAllAsAttended(this.automaticFinishMarkAllAsAttended.getSelected());
            } else {
                plannedVisit.setAutomaticFinishHoursAfterFinish(null);
                plannedVisit.setAutomaticFinishMarkAllAsAttended(null);
            }

            // CREATION NOTIFICATIONS
            this.plannedVisit.setCreatorMessage(this.creatorMessage.getText());
            this.plannedVisit.setSmsNotificationCreator(this.smsNotificationCreated.getSelected());
            this.plannedVisit.setMailNotificationCreator(this.mailNotificationCreated.getSelected());

            // UPDATE NOTIFICATIONS
            if (!newEntry) {
                this.plannedVisit.setMovingReason(this.moveMessage.getText());
                this.plannedVisit.setSmsNotificationMoved(this.smsNotificationMove.isSelected());
                this.plannedVisit.setMailNotificationMoved(this.mailNotificationMove.isSelected());
            }

            this.plannedVisit.setNotificationInAdvance(StringFormatting.toInteger(this.notificationInAdvance.getSelectedObject().getValue(), 0));
            this.plannedVisit.setSmsNotificationInAdvance(this.smsNotificationInAdvance.isSelected());
            this.plannedVisit.setMailNotificationInAdvance(this.mailNotificationInAdvance.getSelected());

            // Reservation and subscription types are saved as name lists, while elements are saved
            // as their DTOs.
            this.plannedVisit.setReservationTypes(this.tableReservationTypes.getEntities().stream().map(ReservationTypeDto::getName).collect(Collectors.toList()));

            this.plannedVisit.setElements(this.tableEventElements.getEntities());

            this.plannedVisit.setSubscriptionTypes(this.tableSubscriptionTypes.getEntities().stream().map(SubscriptionTypeDto::getName).collect(Collectors.toList()));

            this.plannedVisit.setNote(this.notes.getText());

        } catch (Exception e) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            throw new IllegalStateException(e);
        }
        return true;
    }

    public void addSubscriptionType(ActionEvent actionEvent) {
        // Current rows are preselected only when the table is not empty; the chosen items are then
        // added to the table.
        SelectSubscriptionTypesPresenter presenter = new SelectSubscriptionTypesPresenter();
        if (!this.tableSubscriptionTypes.getItems().isEmpty()) {
            presenter.setSelectedItems(this.tableSubscriptionTypes.getEntities());
        }

        presenter.setItemSelectedListener(new DtoItemSelectedListener<SubscriptionTypeDto>() {
            @Override
            public void selectedItems(List<SubscriptionTypeDto> multipleItems) {
                tableSubscriptionTypes.addEntities(multipleItems, true);
            }
        });

        presenter.attachToView(this.getParentContainer());
    }

    public void addElement(ActionEvent actionEvent) {
        // Multiselect is enabled and the current elements are always passed as the preselection.
        SelectElementPresenter presenter = new SelectElementPresenter();
        presenter.enableMultiselect();

        presenter.setSelectedItems(tableEventElements.getEntities());

        presenter.setItemSelectedListener(new DtoItemSelectedListener<ElementDto>() {
            @Override
            public void selectedItems(List<ElementDto> multipleItems) {
                tableEventElements.addEntities(multipleItems, true);
            }
        });

        presenter.attachToView(this.getParentContainer());
    }

    public void addReservationType(ActionEvent actionEvent) {
        // The current reservation types are preselected by name.
        SelectReservationTypesPresenter presenter = new SelectReservationTypesPresenter();
        if (!this.tableReservationTypes.getItems().isEmpty()) {
            presenter.setSelectedItemsByName(this.tableReservationTypes.getEntities());
        }

        presenter.setItemSelectedListener(new DtoItemSelectedListener<ReservationTypeDto>() {
            @Override
            public void selectedItems(List<ReservationTypeDto> multipleItems) {
                tableReservationTypes.addEntities(multipleItems, true);
            }
        });

        presenter.attachToView(this.getParentContainer());
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "7aa10763-3434-46e9-8228-8b9a62f80431";
    }

    @Override
    public HorizontalTextInput getName() {
        // Exposes the name input to callers through the interface.
        return nameLbl;
    }

    public void setSelectedCustomer(CustomerDto customer) {
        // Works like the picker result but without fetching the customer; a null customer only
        // clears the stored value and leaves the displayed text as it is.
        this.selectedCustomer = customer;

        if (customer != null) {
            this.browseCustomers.setText(StringUtils.getPersonName(customer));
            if (!nameOverriden) {
                this.nameLbl.setText(Lbl.forKey("personUC") + ": " + StringUtils.getPersonName(customer));
                nameOverriden = false;
            }
        }
    }


    public void setFieldAddress(ReservationFieldAddressDto reservationFieldAddressDto) {
        // When AddressUtil reports the address as empty, the text is blanked and the user data set
        // to null, so attachValues saves no address.
        if (AddressUtil.addressNotEmpty(reservationFieldAddressDto)) {
            this.fieldAddressDisplay.setText(StringUtils.getAddress(reservationFieldAddressDto));
            this.fieldAddressDisplay.setUserData(reservationFieldAddressDto);

        } else {
            this.fieldAddressDisplay.setText("");
            this.fieldAddressDisplay.setUserData(null);
        }
    }

    public void handleEditFieldAddress(MouseEvent mouseEvent) {
        // The dialog opens with the current address, and its added callback goes back through
        // setFieldAddress so text and user data stay in step.
        EditFieldAddressPresenter presenter = new EditFieldAddressPresenter();
        if (this.fieldAddressDisplay.getUserData() != null) {
            presenter.setFieldAddress((ReservationFieldAddressDto) this.fieldAddressDisplay.getUserData());
        }
        presenter.setOnSaveListener(new ActionListener<ReservationFieldAddressDto>() {
            @Override
            public void edited() {
                // NOT SUPPORTED
            }

            @Override
            public void added(ReservationFieldAddressDto address) {
                EditPlannedVisitPresenter.this.setFieldAddress(address);
            }
        });

        presenter.attachToView(this.getParentContainer());
    }


}
