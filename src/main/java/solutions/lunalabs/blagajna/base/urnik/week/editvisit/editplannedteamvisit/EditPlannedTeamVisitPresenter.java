/*
 * Drives the popup form that creates or edits a planned team visit. initializePresenter sets up
 * the controls and starts server loads for templates, users, places and groups.
 * setPlannedTeamVisit decides between a new entry and loading an existing visit. The
 * plannedTeamVisit field is the shared state: updateFields copies it into the controls,
 * attachValues copies the controls back into it, and the save chains send it through
 * UpdatePlannedTeamVisit. The users, places, groups and visit loads finish in no fixed order, so
 * each one calls updateFields again; selections by guid succeed once both the items and the visit
 * are present. On save, a new entry first gets warnings about unavailable weekdays and occupied
 * place or user reservations, while an existing one may be asked about linked repeated events and
 * shown server-detected conflicts.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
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

import solutions.lunalabs.blagajna.base.knjiznica.selectelement.SelectElementPresenter;
import solutions.lunalabs.blagajna.base.types.selectreservationtypes.SelectReservationTypesPresenter;
import solutions.lunalabs.blagajna.base.urnik.notinsertedcustomers.NotInsertedCustomersPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.EditFieldAddressPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.conflictsconfirmpresenter.ConflictsConfirmPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.selectsubscriptionttype.SelectSubscriptionTypesPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptListener;
import solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt.LinkedEventsPromptPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.repeatingevent.RepeatingEventPresenter;
import solutions.lunalabs.blagajna.base.util.RandomHermesUtil;
import solutions.lunalabs.blagajna.base.util.ReservationTemplateUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveUsers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMoveVisitRepeatedMeta;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationTemplates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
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
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.RepeatingEvent;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationFieldAddressDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditPlannedTeamVisitPresenter extends CloseablePresenter implements IEditPlannedTeamVisitPresenter {

    /**
     * Picking a template copies its data into the form through loadFromTemplate; the list is
     * filled asynchronously from SearchReservationTemplates.
     */
    public HorizontalComboboxDtoInput<ReservationTemplateDto> templates;
    @Getter
    public HorizontalTextInput name;
    @Getter
    public HorizontalComboboxDtoInput<SimpleEnumString<Visibility>> visibility;
    public HorizontalComboboxDtoInput<UserSimpleDto> users;
    /**
     * The text of this label and of finishLbl gets " *" appended during initialisation to mark the
     * field as required.
     */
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
     * Digits only, at most three characters (0 to 999). The place selection listener writes the
     * place capacity here, and updateFields later overwrites it with a loaded visit's stored
     * value.
     */
    public HorizontalTextInput freeSpace;
    @Getter
    public HorizontalComboboxDtoInput<AnyGroupDto> groups;
    public VBox reservationVbox;
    public VBox createNotificationVbox;
    public HorizontalTextInput creatorMessage;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationCreated;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationCreated;
    public JFXButton edit;
    public PopupContainer container;
    @Getter
    public HorizontalCheckboxDtoInput mandatorySubscription;
    public HorizontalCheckboxDtoInput countIntoSubWeeklyLimit;
    @Getter
    public HorizontalCheckboxDtoInput limitSignupForListedSubscriptions;
    public VBox moveNotificationVbox;
    public HorizontalTextInput moveMessage;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationMove;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationMove;
    @Getter
    public HorizontalComboboxDtoInput<SimpleDtoString> notificationInAdvance;
    @Getter
    public HorizontalCheckboxDtoInput smsNotificationInAdvance;
    @Getter
    public HorizontalCheckboxDtoInput mailNotificationInAdvance;
    @Getter
    public HorizontalCheckboxDtoInput notifyPeopleInQueue;
    @Getter
    public VBox autoFinishContainer;
    @Getter
    public HorizontalCheckboxDtoInput enableAutomaticFinish;
    @Getter
    public HorizontalTextDtoInput automaticFinishHoursAfter;
    @Getter
    public HorizontalCheckboxDtoInput automaticFinishMarkAllAsAttended;
    @Getter
    public SelectedDtoEntitiesTable<SubscriptionTypeDto> tableSubscriptionTypes;
    @Getter
    public SelectedDtoEntitiesTable<ReservationTypeDto> tableReservationTypes;
    @Getter
    public SelectedDtoEntitiesTable<ElementDto> tableEventElements;

    public HorizontalTextAreaDtoInput notes;

    @Getter
    public HorizontalTextDtoInput minAttendance;
    @Getter
    public HorizontalTextDtoInput potentialCancellationTime;
    @Getter
    public HorizontalTextDtoInput latestHepalRemoveAttendeeTime;

    @Getter
    public HorizontalCheckboxDtoInput allowAttendeeSignOff;

    /**
     * reservationRemovedLbl is detached from this box during initialisation, and updateFields puts
     * it back only for a visit whose active flag is explicitly false.
     */
    public HBox reservationRemovedContainer;
    public Label reservationRemovedLbl;

    public VBox repeatingEventContainer;

    /**
     * Ticking it opens the repeating-event dialog. For an existing visit it is disabled and only
     * mirrors whether the visit belongs to a repeated group.
     */
    public JFXCheckBox repeatingEventCb;

    /**
     * Stays disabled until the repeating-event dialog returns a rule; its value is sent only when
     * a new visit is saved.
     */
    public JFXCheckBox allowBulkSignupToRepeating;

    /**
     * The text shows the formatted address, while userData holds the ReservationFieldAddressDto
     * itself; attachValues and handleEditFieldAddress read userData, not the text.
     */
    public HorizontalTextFieldSearchDtoButton<ReservationFieldAddressDto> fieldAddressDisplay;

    /**
     * Null for a new entry until attachValues creates it on the first save attempt. For an edit it
     * is the DTO fetched by setPlannedTeamVisit, and it is updated in place on each save.
     */
    private PlannedTeamVisitDto plannedTeamVisit;
    /**
     * true from initialisation until setPlannedTeamVisit is called with a guid. It picks the save
     * path, which notification box is shown and whether the group selector and repeat controls
     * stay editable.
     */
    private boolean newEntry;

    /**
     * Compared by reference in the place listener, so reselecting the same instance keeps a
     * manually typed free-space value.
     */
    private PlaceDto oldSelectedPlace;
    /**
     * Rule returned by RepeatingEventPresenter; null when the checkbox is unticked. editClicked
     * attaches it to the DTO only for new entries.
     */
    private RepeatingEvent repeatingEvent;

    /**
     * Remembered so setPreferredUser can apply it again when the user list arrives after the
     * setter was called; the same holds for preferredPlaceId.
     */
    private UUID preferredUserId;

    private UUID preferredPlaceId;

    /**
     * Last template picked in the combobox. updateFinishFromStart uses its duration to keep the
     * finish in step with the start.
     */
    @Getter
    private ReservationTemplateDto selectedTemplate;

    /**
     * The order of steps matters. The visibility combobox is filled first, and newEntry is set to
     * true so the closing updateNotificationViews shows the creation block. The place selection
     * listener is registered before setupPlaces fills the list, so a later selection also fills
     * freeSpace. The asynchronous loads are started last, once every listener they depend on
     * exists.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setupVisibilityCombobox();

        newEntry = true;
        startTime.set24HourView(true);
        finishTime.set24HourView(true);
        startLbl.setText(startLbl.getText() + " *");
        finishLbl.setText(finishLbl.getText() + " *");
        // Hidden by default; updateFields adds it back only for inactive visits.
        reservationRemovedContainer.getChildren().remove(reservationRemovedLbl);
        // Both time pickers get a LocalTimeStringConverter so typed text is parsed and shown as
        // LocalTime values.
        startTime.setConverter(new LocalTimeStringConverter());
        finishTime.setConverter(new LocalTimeStringConverter());
        // Both date pickers default to today; setupStartFinish fills the times further down.
        startDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        finishDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));

        mandatorySubscription.setSelected(false);
        countIntoSubWeeklyLimit.setSelected(false);
        limitSignupForListedSubscriptions.setSelected(false);

        // Three characters cap free space at 999, and the numeric formatter keeps it parseable by
        // toIntegerNoThrow in attachValues.
        FormattingUtil.addTextLimiter(freeSpace, 3);
        FormattingUtil.numericFormatter(freeSpace);
        FormattingUtil.addTextLimiter(creatorMessage, 250);

        places.setObjectToRepresentedName(PlaceDto::getName);
        groups.setObjectToRepresentedName(AnyGroupDto::getName);

        // The three hour or count fields take up to seven digits. The two time fields hold hours
        // before the start, which attachValues converts into absolute millisecond timestamps.
        FormattingUtil.numericFormatter(minAttendance);
        FormattingUtil.addTextLimiter(minAttendance, 7);

        FormattingUtil.numericFormatter(potentialCancellationTime);
        FormattingUtil.addTextLimiter(potentialCancellationTime, 7);

        FormattingUtil.numericFormatter(latestHepalRemoveAttendeeTime);
        FormattingUtil.addTextLimiter(latestHepalRemoveAttendeeTime, 7);

        FormattingUtil.addTextLimiter(creatorMessage, 255);
        creatorMessage.setMinHeight(100);

        FormattingUtil.addTextLimiter(notes, 255);

        // New visits allow attendee sign-off by default; updateFields replaces this with the
        // loaded visit's flag.
        allowAttendeeSignOff.setSelected(true);

        setupAutomaticFinishFields();

        // The search button of the address field opens the address editor instead of a search, so
        // it is given an edit icon.
        fieldAddressDisplay.getSearchButton().setOnMouseClicked((event) -> handleEditFieldAddress(event));
        Components.buttonWithIcon(fieldAddressDisplay.getSearchButton(), Components.edit);

        users.setObjectToRepresentedName(StringUtils::getPersonName);

        templates.setObjectToRepresentedName(ReservationTemplateDto::getName);

        // Each of the three tables gets the same setup: an add label, an add button that opens a
        // selector popup, and one column showing the entity's name.
        tableEventElements.setAddLbl(Lbl.forKey("libraryElements"));
        tableEventElements.setOnAddButtonClick((event) -> {
            addElement(event);
        });
        TableColumn<SelectedDtoEntityHolder<ElementDto>, String> elementsColumn = new TableColumn<>(Lbl.forKey("elements"));
        elementsColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableEventElements.addColumn(elementsColumn);

        tableReservationTypes.setAddLbl(Lbl.forKey("reservationTypes"));
        tableReservationTypes.setOnAddButtonClick((event) -> {
            addReservationType(event);
        });
        TableColumn<SelectedDtoEntityHolder<ReservationTypeDto>, String> reservationTypesColumn = new TableColumn<>(Lbl.forKey("reservationTypes"));
        reservationTypesColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableReservationTypes.addColumn(reservationTypesColumn);

        tableSubscriptionTypes.setAddLbl(Lbl.forKey("subscriptionTypes"));
        tableSubscriptionTypes.setOnAddButtonClick((event) -> {
            addSubscriptionType(event);
        });
        TableColumn<SelectedDtoEntityHolder<SubscriptionTypeDto>, String> subscriptionTypesColumn = new TableColumn<>(Lbl.forKey("subscriptionTypes"));
        subscriptionTypesColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableSubscriptionTypes.addColumn(subscriptionTypesColumn);

        repeatingEventCb.setMaxWidth(60);

        // Ticking with a start date opens the repeating-event dialog seeded with that date.
        // Ticking without one shows a hint and undoes the tick. Unticking drops the rule and locks
        // the bulk-signup option again.
        repeatingEventCb.setOnMouseReleased(event -> {
            if (repeatingEventCb.isSelected()) {
                if (startDate.getValue() != null) {
                    RepeatingEventPresenter repeatingPresenter = new RepeatingEventPresenter();
                    repeatingPresenter.setStartDate(startDate.getValue());

                    repeatingPresenter.setActionListener(new ActionListener<RepeatingEvent>() {
                        @Override
                        public void edited() {
                            // empty
                        }

                        @Override
                        public void added(RepeatingEvent newRepeatingEvent) {
                            repeatingEvent = newRepeatingEvent;

                            // A returned rule enables bulk signup. A null rule undoes the tick and
                            // clears and locks bulk signup, so the checkbox never stays ticked
                            // without a rule.
                            allowBulkSignupToRepeating.setDisable(false);

                            if (newRepeatingEvent == null) {
                                repeatingEventCb.setSelected(false);

                                allowBulkSignupToRepeating.setSelected(false);
                                allowBulkSignupToRepeating.setDisable(true);
                            }
                        }
                    });

                    // The dialog is attached to the parent container so it appears above this
                    // popup.
                    repeatingPresenter.attachToView(getParentContainer());
                } else {
                    Components.showSnackbar(Lbl.forKey("infoPickStartDateFirst"));
                    repeatingEventCb.setSelected(false);
                }
            } else {
                repeatingEvent = null;

                allowBulkSignupToRepeating.setSelected(false);
                allowBulkSignupToRepeating.setDisable(true);
            }
        });

        // Locked until a repeating rule exists.
        allowBulkSignupToRepeating.setDisable(true);

        // The templates, place listener, users, groups and places are set up in this order. The
        // three server loads at the end each call updateFields when they finish.
        setupDaysForNotificationInAdvanceCombobox();
        setupTemplatesCombobox();
        setupPlaceCombobox();
        setupUsers();
        setupGroups();
        setupPlaces();
        setFocus(name);
        // Sets the default start and finish times and wires start changes to
        // updateFinishFromStart.
        setupStartFinish();
        // First pass uses newEntry == true; setPlannedTeamVisit runs this again once the entry
        // kind is known.
        updateNotificationViews();
    }

    /**
     * Offers the three Visibility values with their translated labels. Position 1
     * (INSTANCE_AND_CUSTOMERS) is the default for new visits, and updateFields replaces it with a
     * loaded visit's value.
     */
    private void setupVisibilityCombobox() {
        visibility.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue, false);
        visibility.replaceContent(false,
                new SimpleEnumString(Visibility.INSTANCE_ONLY, Lbl.forKey(Visibility.INSTANCE_ONLY.getLabel())),
                new SimpleEnumString(Visibility.INSTANCE_AND_CUSTOMERS, Lbl.forKey(Visibility.INSTANCE_AND_CUSTOMERS.getLabel())),
                new SimpleEnumString(Visibility.EVERYONE, Lbl.forKey(Visibility.EVERYONE.getLabel()))
        );
        visibility.setSelectedItem(1);
    }

    /**
     * The items come from RandomHermesUtil.getComboItems(0, 8) and the first one is preselected.
     * attachValues parses the selected item's value as an integer and falls back to 0.
     */
    public void setupDaysForNotificationInAdvanceCombobox() {
        notificationInAdvance.setObjectToRepresentedName(SimpleDtoString::getValue);
        notificationInAdvance.replaceContent(RandomHermesUtil.getComboItems(0, 8), false);
        notificationInAdvance.setSelectedItem(0);
    }

    /**
     * The start is the current time rounded up to the next half hour, and the finish is two hours
     * later. For example, 14:10 gives a start of 14:30 and a finish of 16:30. Only the time
     * pickers are set; the dates stay as initialised.
     */
    public void setupStartFinish() {
        long currentTime = System.currentTimeMillis();
        long start = DateTimeUtil.roundUpToMin(currentTime, 30); // get next half hour
        // 2 * 60 * 60_000 = 7,200,000 ms, which is two hours.
        long finish = start + (2 * 60 * 60_000);

        startTime.setValue(DateTimeUtil.millisToLocalTime(start));
        finishTime.setValue(DateTimeUtil.millisToLocalTime(finish));

        // Changing the start date or time recomputes the finish when a template with a duration is
        // selected.
        startDate.setOnAction(event -> updateFinishFromStart());
        startTime.setOnAction(event -> updateFinishFromStart());
    }

    /**
     * Runs only when both start pickers are filled and the selected template has a duration;
     * otherwise the finish is left alone. The finish is the start plus the duration in minutes, so
     * it can roll into the next day. For example, start 23:30 with a 60-minute duration gives
     * finish 00:30, and the finish date moves forward as well.
     */
    public void updateFinishFromStart() {
        if (startDate.getValue() != null && startTime.getValue() != null && selectedTemplate != null && selectedTemplate.getDuration() != null) {
            LocalDateTime finishDateTime = LocalDateTime.of(startDate.getValue(), startTime.getValue())
                    .plusMinutes(selectedTemplate.getDuration());
            // An empty finish picker, for example after loading a visit with no finish, is filled
            // in; otherwise the pickers are written only when the finish differs.
            if (finishDate.getValue() == null || finishTime.getValue() == null
                    || !LocalDateTime.of(finishDate.getValue(), finishTime.getValue()).equals(finishDateTime)) {
                finishDate.setValue(finishDateTime.toLocalDate());
                finishTime.setValue(finishDateTime.toLocalTime());
            }
        }
    }

    /**
     * Builds the notification area from the module mail settings. For new entries the creation box
     * is shown, for existing ones the move box, and each only if at least one channel is enabled.
     * A disabled channel's checkbox is removed from its box and unticked, so no notification is
     * requested on it.
     */
    private void updateNotificationViews() {
        // Both boxes are removed first, so a repeated call (after setPlannedTeamVisit) leaves at
        // most one box and never adds one twice.
        reservationVbox.getChildren().remove(createNotificationVbox);
        reservationVbox.getChildren().remove(moveNotificationVbox);

        boolean creationAllowed = true;
        boolean editAllowed = true;

        // Neither creation channel is enabled: both checkboxes are unticked and creationAllowed is
        // cleared, so the creation box stays hidden. If only one channel is off, just that
        // checkbox is removed.
        if (!ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservation() &&
                !ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservationSms()) {
            mailNotificationCreated.setSelected(false);
            smsNotificationCreated.setSelected(false);
            creationAllowed = false;
        } else if (!ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservation()) {
            createNotificationVbox.getChildren().remove(mailNotificationCreated);
            mailNotificationCreated.setSelected(false);
        } else if (!ModuleSettingsSession.getInstance().getSettingsMail().isCreatedReservationSms()) {
            createNotificationVbox.getChildren().remove(smsNotificationCreated);
            smsNotificationCreated.setSelected(false);
        }

        // Same decision for the move notifications, which control editAllowed.
        if (!ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservation() &&
                !ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservationSms()) {
            mailNotificationMove.setSelected(false);
            smsNotificationMove.setSelected(false);

            editAllowed = false;
        } else if (!ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservation()) {
            moveNotificationVbox.getChildren().remove(mailNotificationMove);
            mailNotificationMove.setSelected(false);
        } else if (!ModuleSettingsSession.getInstance().getSettingsMail().isMovedReservationSms()) {
            moveNotificationVbox.getChildren().remove(smsNotificationMove);
            smsNotificationMove.setSelected(false);
        }

        // A new entry can show only the creation box, and an existing entry only the move box.
        if (newEntry && creationAllowed) {
            reservationVbox.getChildren().add(createNotificationVbox);
        } else if (!newEntry && editAllowed) {
            reservationVbox.getChildren().add(moveNotificationVbox);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("plannedTeamVisitUC");
    }

    /**
     * The template list loads asynchronously; a response without templates leaves the combobox as
     * it was. The selection listener ignores a cleared selection, so deselecting never resets the
     * form.
     */
    private void setupTemplatesCombobox() {
        SearchReservationTemplates srt = new SearchReservationTemplates(null, true);
        srt.asyncWithHandler(event -> {
            if (srt.getValue().getReservationTemplates() != null) {
                templates.replaceContent(srt.getValue().getReservationTemplates(), true);
            }
        });

        templates.setSelectionListener(event -> {
            if (templates.getSelectedObject() != null) {
                loadFromTemplate(templates.getSelectedObject());
            }
        });
    }

    /**
     * The field is set before the call, so the template is available through getSelectedTemplate
     * while loading and later to updateFinishFromStart.
     */
    private void loadFromTemplate(ReservationTemplateDto selectedTemplate) {
        this.selectedTemplate = selectedTemplate;
        ReservationTemplateUtil.loadTemplateData(this);
    }

    /**
     * Once users arrive, the preferred or logged-in user is selected first. updateFields then
     * runs, so a loaded visit's own user takes precedence.
     */
    private void setupUsers() {
        GetActiveUsers gu = new GetActiveUsers();
        gu.asyncWithHandler(event -> {
            users.replaceContent(gu.getValue().getUserSimpleDtos(), false);
            setPreferredUser();
            updateFields();
        });
    }

    /**
     * An explicit preferredUserId wins. Otherwise the session user is used, but only if it is
     * active and has a guid. The loop keeps the last guid match, and with no match the selection
     * is set to null. When called from the setter before the list has loaded, the null selection
     * is corrected after the load.
     */
    private void setPreferredUser() {
        UUID selectedUserGuid = null;

        if (preferredUserId != null) {
            selectedUserGuid = preferredUserId;
        } else if (UserSessionV2.getInstance().getUser() != null && UserSessionV2.getInstance().getUser().getGuid() != null &&
                UserSessionV2.getInstance().getUser().getActive()) {
            selectedUserGuid = UserSessionV2.getInstance().getUser().getGuid();
        }

        if (selectedUserGuid == null) {
            return;
        }

        UserSimpleDto selectedUser = null;

        for (Object value : users.getItems()) {
            if (!(value instanceof UserSimpleDto)) {
                continue;
            }

            UserSimpleDto userSimpleDto = (UserSimpleDto) value;

            if (selectedUserGuid.equals(userSimpleDto.getGuid())) {
                selectedUser = userSimpleDto;
            }
        }

        users.setSelectedItem(selectedUser);
    }

    /**
     * After the places load, the preferred place is selected and updateFields runs. Selecting a
     * place also fires the listener from setupPlaceCombobox.
     */
    private void setupPlaces() {
        SearchPlaces sp = new SearchPlaces(null);

        sp.asyncWithHandler(event -> {
            places.replaceContent(sp.getValue().getPlaces());

            setPreferredPlace();
            updateFields();
        });
    }

    /**
     * Unlike users, there is no fallback: without a preferred id the current selection is left
     * untouched.
     */
    private void setPreferredPlace() {
        if (preferredPlaceId == null) {
            return;
        }

        UUID selectedPlaceGuid = preferredPlaceId;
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

        places.setSelectedItem(selectedPlace);
    }

    /**
     * Requests the first page of up to 200 groups, so only those can be selected or matched by
     * updateFields.
     */
    private void setupGroups() {
        SearchAnyGroup sag = new SearchAnyGroup(null, null, true, PageInfo.firstPage(200));

        sag.asyncWithHandler(event -> {
            groups.replaceContent(sag.getValue().getAnyGroups());

            updateFields();
        });
    }

    /**
     * Free space is refilled from the place capacity when another place instance is selected, or
     * when the field is empty or "0". For example, with place capacity 20 and a typed 12,
     * reselecting the same place keeps 12, while switching to a place with capacity 30 writes 30.
     * Clearing the selection empties the field.
     */
    private void setupPlaceCombobox() {
        places.setSelectionListener(event -> {
            if (places.getSelectedObject() != null) {
                String free = freeSpace.getText();
                if (oldSelectedPlace != places.getSelectedObject() || free == null || free.isEmpty() || free.equals("0")) {
                    freeSpace.setText("" + places.getSelectedObject().getCapacity());
                }
                oldSelectedPlace = places.getSelectedObject();
            } else {
                freeSpace.setText("");
            }
        });
    }

    /**
     * Auto-finish is off by default and its hours field is limited to three digits. The listener
     * on the checkbox shows or hides the two dependent controls whenever the tick changes,
     * including changes made by updateFields.
     */
    private void setupAutomaticFinishFields() {
        enableAutomaticFinish.setSelected(false);
        FormattingUtil.numericFormatter(automaticFinishHoursAfter);
        FormattingUtil.addTextLimiter(automaticFinishHoursAfter, 3);
        automaticFinishMarkAllAsAttended.setSelected(false);
        updateAutomaticFinishVisibility();
        enableAutomaticFinish.getCheckbox().selectedProperty().addListener((InvalidationListener) selected -> updateAutomaticFinishVisibility());
    }

    /**
     * Adds the two dependent controls at the end of the container only if they are missing, so
     * repeated calls never duplicate children. Removing a control that is not present does
     * nothing.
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

    /**
     * validateFields runs first, then attachValues. attachValues returns false for a start after
     * the finish or a half-filled attendance pair, and throws when a required value is missing;
     * either way nothing is sent. New entries carry the repeating rule and bulk flag. Existing
     * visits in a repeated group are first asked whether linked events change too; both answers
     * continue the save and differ only in that flag, and the remember argument is not used.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this) && attachValues()) {
            if (newEntry) {
                plannedTeamVisit.setRepeatingEvent(repeatingEvent);
                plannedTeamVisit.setAllowBulkSignupForCustomers(allowBulkSignupToRepeating.isSelected());

                handleAddedTeamVisit();
            } else {
                if (plannedTeamVisit.getRepeatedGroupGuid() != null) {
                    LinkedEventsPromptPresenter promptPresenter = new LinkedEventsPromptPresenter();
                    promptPresenter.setContent(Lbl.forKey("linkedReservationsFoundContent2"));
                    promptPresenter.removeRememberSetting();

                    promptPresenter.setPromptListener(new LinkedEventsPromptListener() {
                        @Override
                        public void yesClicked(Boolean remember) {
                            plannedTeamVisit.setUpdateForLinkedEvents(true);
                            handleEditedTeamVisit();
                        }

                        @Override
                        public void noClicked(Boolean remember) {
                            plannedTeamVisit.setUpdateForLinkedEvents(false);
                            handleEditedTeamVisit();
                        }
                    });

                    promptPresenter.attachToView(getParentContainer());
                } else {
                    handleEditedTeamVisit();
                }
            }
        }
    }

    /**
     * Asks the server for move metadata (conflicts) for the new start, finish, place, user and
     * name before saving. The plain-visit guid argument stays null and the team visit guid is
     * passed instead. The save continues in the callback once the response arrives.
     */
    private void handleEditedTeamVisit() {
        String visitGuid = null;
        String teamVisitGuid = String.valueOf(plannedTeamVisit.getGuid());

        GetMoveVisitRepeatedMeta metaCall = new GetMoveVisitRepeatedMeta(
                visitGuid,
                teamVisitGuid,
                plannedTeamVisit.getStart(),
                plannedTeamVisit.getFinish(),
                plannedTeamVisit.getPlace() != null ? String.valueOf(plannedTeamVisit.getPlace().getGuid()) : null,
                plannedTeamVisit.getUser() != null ? String.valueOf(plannedTeamVisit.getUser().getGuid()) : null,
                plannedTeamVisit.getName(),
                plannedTeamVisit.getUpdateForLinkedEvents()
        );

        metaCall.asyncWithHandler(event -> {
            PlannedVisitMoveMetaDtoResponse metaResponse = metaCall.getValue();
            handleEditedTeamVisitWithMeta(metaResponse);
        });
    }

    /**
     * A null response, or one whose conflict lists are all null or empty, saves directly.
     * Otherwise the conflicts dialog receives only the non-empty lists, and its OK continues the
     * same save.
     */
    private void handleEditedTeamVisitWithMeta(PlannedVisitMoveMetaDtoResponse metaResponse) {
        boolean hasMainConflicts = metaResponse != null && metaResponse.getMainConflicts() != null && !metaResponse.getMainConflicts().isEmpty();
        boolean hasBreakingConflicts = metaResponse != null && metaResponse.getRepeatingGroupBreakingConflicts() != null &&
                !metaResponse.getRepeatingGroupBreakingConflicts().isEmpty();
        boolean hasWarningConflicts = metaResponse != null && metaResponse.getRepeatingGroupWarningConflicts() != null &&
                !metaResponse.getRepeatingGroupWarningConflicts().isEmpty();

        if (!hasMainConflicts && !hasBreakingConflicts && !hasWarningConflicts) {
            handleEditedTeamVisitStep2();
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

            conflictsPresenter.setOkClicked(event -> {
                handleEditedTeamVisitStep2();
            });

            conflictsPresenter.attachToView(this.getParentContainer());
        }
    }

    /**
     * Sends the edited DTO. Customers the server could not insert are listed in this popup's
     * container. The version returned by the server is copied into the local DTO before the
     * listener is notified and the form closes.
     */
    private void handleEditedTeamVisitStep2() {
        UpdatePlannedTeamVisit update = new UpdatePlannedTeamVisit(plannedTeamVisit);
        update.asyncWithHandler(event -> {
            if (update.getValue().getNotInserted() != null && !update.getValue().getNotInserted().isEmpty()) {
                NotInsertedCustomersPresenter.create(update.getValue().getNotInserted()).attachToView(container);
            }
            PlannedTeamVisitDto updatedVisit = update.getValue().getPlannedTeamVisit();
            plannedTeamVisit.setVersion(updatedVisit.getVersion());
            if (getActionListener() != null) {
                getActionListener().edited();
            }
            closeView();
        });
    }

    /**
     * Before a new visit is saved, the weekdays reported by SchedulerUtil as unavailable are
     * listed, one per line under the closed-place text. OK continues to the availability step;
     * with no such weekdays the save goes straight on.
     */
    private void handleAddedTeamVisit() {
        LinkedHashMap<Integer, String> unavailableWeekdays =
                SchedulerUtil.getUnavailableWeekdays(plannedTeamVisit);
        if (unavailableWeekdays.size() > 0) {
            // some weekdays are inclueded that are unavailable
            ConfirmationPromptPresenter confPresenter = new ConfirmationPromptPresenter();
            confPresenter.setOverridenDocumentationId("b0bbbb47-3aa6-4462-8a7b-1200bc597b8a");
            confPresenter.setTitle(Lbl.forKey("closedPlaceUC"));
            confPresenter.setContent(Lbl.forKey("closedPlaceContent") + "\n\n");
            for (Integer key : unavailableWeekdays.keySet()) {
                confPresenter.setContent(confPresenter.getContent() + StringConvert.fromWeekdayCalendar(key) + "\n");
            }
            confPresenter.setOkClicked(event -> {
                // continue the save process
                handleAddedTeamVisitStep2();
            });
            confPresenter.attachToView(getParentContainer());
        } else {
            // continue the save process
            handleAddedTeamVisitStep2();
        }
    }

    /**
     * The first request is sent with checkAvailability set to true. If the server reports no
     * occupied place or user reservations, the returned visit is passed to the listener and the
     * form closes. Otherwise a prompt lists the blocking reservations, and its OK resends the
     * visit with the check turned off.
     */
    private void handleAddedTeamVisitStep2() {
        plannedTeamVisit.setCheckAvailability(true);
        // first check for place and user block
        UpdatePlannedTeamVisit ur = new UpdatePlannedTeamVisit(plannedTeamVisit);
        ur.asyncWithHandler(event -> {
            if (ur.getValue().getUnavailablePlaceReservations().size() <= 0 &&
                    ur.getValue().getUnavailableUserReservations().size() <= 0) {
                PlannedTeamVisitDto updatedVisit = ur.getValue().getPlannedTeamVisit();
                if (getActionListener() != null) {
                    getActionListener().added(updatedVisit);
                }

                closeView(null);
            } else {
                // block detected
                ConfirmationPromptPresenter confPresenter = new ConfirmationPromptPresenter();
                confPresenter.setTitle(Lbl.forKey("occupiedReservationsFoundUC"));
                confPresenter.setContent(Lbl.forKey("occupiedPlacesFoundContent") + "\n\n");
                // Limits each list to six lines. Nine place conflicts, for example, show six
                // entries followed by "...". The counter is reset to 0 before the user list, so
                // each list gets its own limit of six.
                Integer i = 0;

                if (ur.getValue().getUnavailablePlaceReservations().size() > 0) {
                    confPresenter.setContent(confPresenter.getContent() + Lbl.forKey("occupiedPlaceOnReservations") + ":\n");

                    for (ReservationDto reservation : ur.getValue().getUnavailablePlaceReservations()) {
                        i++;
                        if (i > 6) {
                            // do not report more than 6 conflicts
                            confPresenter.setContent(confPresenter.getContent() + "...");
                            break;
                        }
                        // Each entry reads as the reservation name followed by its formatted start
                        // and finish in parentheses.
                        confPresenter.setContent(confPresenter.getContent() + reservation.getName() + " (" +
                                DateTimeUtil.formatTimestamp(reservation.getStart()) + " - " +
                                DateTimeUtil.formatTimestamp(reservation.getFinish()) + ")\n");

                    }
                }
                i = 0;
                if (ur.getValue().getUnavailableUserReservations().size() > 0) {
                    confPresenter.setContent(confPresenter.getContent() + Lbl.forKey("occupiedUserOnReservations") + ":\n");

                    for (ReservationDto reservation : ur.getValue().getUnavailableUserReservations()) {
                        i++;
                        if (i > 6) {
                            // do not report more than 6 conflicts
                            confPresenter.setContent(confPresenter.getContent() + "...");
                            break;
                        }
                        confPresenter.setContent(confPresenter.getContent() + reservation.getName() + " (" +
                                DateTimeUtil.formatTimestamp(reservation.getStart()) + " - " +
                                DateTimeUtil.formatTimestamp(reservation.getFinish()) + ")\n");
                    }
                }

                confPresenter.setOkClicked(okEvent -> {
                    // continue with the flow
                    plannedTeamVisit.setCheckAvailability(false);
                    UpdatePlannedTeamVisit update = new UpdatePlannedTeamVisit(plannedTeamVisit);
                    update.asyncWithHandler(workerEvent -> {
                        if (update.getValue().getNotInserted() != null && !update.getValue().getNotInserted().isEmpty()) {
                            NotInsertedCustomersPresenter.create(update.getValue().getNotInserted()).attachToView(container);
                        }
                        PlannedTeamVisitDto updatedVisit = update.getValue().getPlannedTeamVisit();
                        if (getActionListener() != null) {
                            getActionListener().added(updatedVisit);
                        }

                        // Closes both the prompt and the form once the forced save has returned.
                        confPresenter.closeView();
                        closeView();

                        if (update.getValue().getNotInserted() != null && !update.getValue().getNotInserted().isEmpty()) {
                            NotInsertedCustomersPresenter.create(update.getValue().getNotInserted()).attachToView(container);
                        }
                    });
                });

                confPresenter.attachToView(getParentContainer());
            }
        });
    }

    /**
     * A null guid marks a new entry and only refreshes the views. A guid loads the visit
     * asynchronously. For an existing visit the repeat controls are locked and show its stored
     * state, and an inactive visit becomes read-only. The call needs the injected controls, so it
     * belongs after initialisation.
     */
    public void setPlannedTeamVisit(String guid) {
        newEntry = guid == null;

        if (guid != null) {
            GetPlannedTeamVisit getPlannedTeamVisit = new GetPlannedTeamVisit(guid);
            getPlannedTeamVisit.asyncWithHandler(event -> {
                plannedTeamVisit = getPlannedTeamVisit.getValue().getPlannedTeamVisit();

                if (!newEntry) {
                    repeatingEventCb.setDisable(true);
                    allowBulkSignupToRepeating.setDisable(true);

                    repeatingEventCb.setSelected(plannedTeamVisit.getRepeatedGroupGuid() != null);
                    allowBulkSignupToRepeating.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getAllowBulkSignupForCustomers()));

                    // Only a visit whose active flag is reported explicitly false is locked
                    // against editing.
                    if (BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                        disableFields();
                    }
                }

                // Runs again now that newEntry is final, switching from the creation box to the
                // move box for edits.
                updateNotificationViews();
                updateFields();
            });
        } else {
            updateNotificationViews();
            updateFields();
        }
    }

    /**
     * Makes text fields, pickers, comboboxes and checkboxes non-editable and stops editing of the
     * element and reservation-type tables, so an inactive visit can be viewed but not changed.
     */
    private void disableFields() {
        name.setEditable(false);
        users.setEditable(false);

        startDate.setEditable(false);
        startTime.setEditable(false);
        finishDate.setEditable(false);
        finishTime.setEditable(false);

        places.setEditable(false);

        potentialCancellationTime.setDisable(false);
        latestHepalRemoveAttendeeTime.setDisable(false);
        allowAttendeeSignOff.setDisable(false);
        minAttendance.setDisable(false);
        freeSpace.setEditable(false);

        mandatorySubscription.setEditable(false);
        countIntoSubWeeklyLimit.setEditable(false);
        limitSignupForListedSubscriptions.setEditable(false);

        templates.setEditable(false);
        notes.setEditable(false);

        tableEventElements.disableEditing();
        tableReservationTypes.disableEditing();
    }

    /**
     * Sets the start to the given timestamp and the finish two hours later, without looking at any
     * template. For example, 23:00 gives a finish of 01:00 with the finish date one day later.
     */
    public void setPreferedTime(Long preferedTime) {
        startDate.setValue(DateTimeUtil.millisToLocalDate(preferedTime));
        startTime.setValue(DateTimeUtil.millisToLocalTime(preferedTime));

        long finish = preferedTime + (2 * 60 * 60_000);

        finishDate.setValue(DateTimeUtil.millisToLocalDate(finish));
        finishTime.setValue(DateTimeUtil.millisToLocalTime(finish));
    }

    /**
     * Stores the id and applies it at once. If the user list is still loading, setupUsers applies
     * it again afterwards.
     */
    public void setPreferredUser(UUID userId) {
        preferredUserId = userId;
        setPreferredUser();
    }

    /**
     * Same as for users: applied now and again after setupPlaces receives the places.
     */
    public void setPreferredPlace(UUID placeId) {
        preferredPlaceId = placeId;
        setPreferredPlace();
    }

    /**
     * Copies the loaded visit into the controls; without a visit only the button label is set to
     * "add". Because it runs after each asynchronous load, guid-based selections succeed once
     * their lists have arrived. Tables are cleared before refilling, so repeated calls do not
     * duplicate rows.
     */
    private void updateFields() {
        if (plannedTeamVisit != null) {
            for (Object o : visibility.getItems()) {
                if (!(o instanceof SimpleEnumString)) {
                    continue;
                }
                SimpleEnumString<Visibility> v = (SimpleEnumString<Visibility>) o;

                // Visibility values are enum constants, so identity comparison is enough.
                if (v.getKey() == plannedTeamVisit.getVisibility()) {
                    visibility.setSelectedItem(v);
                    break;
                }
            }

            name.setText(plannedTeamVisit.getName());

            // Each stored millisecond timestamp is split into a date picker value and a time
            // picker value; a missing timestamp clears both.
            if (plannedTeamVisit.getStart() != null) {
                startDate.setValue(DateTimeUtil.millisToLocalDate(plannedTeamVisit.getStart()));
                startTime.setValue(DateTimeUtil.millisToLocalTime(plannedTeamVisit.getStart()));
            } else {
                startDate.setValue(null);
                startTime.setValue(null);
            }

            if (plannedTeamVisit.getFinish() != null) {
                finishDate.setValue(DateTimeUtil.millisToLocalDate(plannedTeamVisit.getFinish()));
                finishTime.setValue(DateTimeUtil.millisToLocalTime(plannedTeamVisit.getFinish()));
            } else {
                finishDate.setValue(null);
                finishTime.setValue(null);
            }

            if (plannedTeamVisit.getMinAttendance() != null) {
                minAttendance.setText("" + plannedTeamVisit.getMinAttendance());
            }

            // The stored value is an absolute timestamp. The field shows whole hours before the
            // start: (start - cancellation) / 3,600,000, truncated. For example, a start at 18:00
            // with cancellation at 15:30 shows "2". attachValues reverses this with whole hours.
            if (plannedTeamVisit.getPotentialCancellationTime() != null && plannedTeamVisit.getStart() != null) {
                potentialCancellationTime.setText("" + ((plannedTeamVisit.getStart() - plannedTeamVisit.getPotentialCancellationTime()) / (60 *
                        60_000)));
            }

            // Same conversion from an absolute timestamp to whole hours before the start.
            if (plannedTeamVisit.getLatestHepalRemoveAttendeeTime() != null && plannedTeamVisit.getStart() != null) {
                latestHepalRemoveAttendeeTime.setText("" + ((plannedTeamVisit.getStart() - plannedTeamVisit.getLatestHepalRemoveAttendeeTime()) /
                        (60 * 60_000)));
            }

            allowAttendeeSignOff.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getAllowAttendeeSignoff()));

            mandatorySubscription.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getMandatorySubscription()));
            countIntoSubWeeklyLimit.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getCountIntoWeeklySubLimit()));
            limitSignupForListedSubscriptions.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getLimitSignupForListedSubscriptions()));

            creatorMessage.setText(plannedTeamVisit.getCreatorMessage());
            smsNotificationCreated.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getSmsNotificationCreator()));
            mailNotificationCreated.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getMailNotificationCreator()));

            // Matched by guid, because the visit's place DTO is not the same instance as the
            // combobox items. Without a stored place, the selection is cleared and then set to the
            // first item.
            if (plannedTeamVisit.getPlace() != null) {
                for (Object object : places.getItems()) {
                    if (object instanceof PlaceDto) {
                        PlaceDto placeObject = (PlaceDto) object;
                        if (ObjectUtils.sameGuids(plannedTeamVisit.getPlace(), placeObject)) {
                            places.setSelectedItem(placeObject);
                        }
                    }
                }
            } else {
                places.setSelectedItem(null);
                places.setSelectedItem(0);
            }

            if (plannedTeamVisit.getAnyGroup() != null) {
                for (Object object : groups.getItems()) {
                    if (object instanceof AnyGroupDto) {
                        AnyGroupDto groupObject = (AnyGroupDto) object;
                        if (ObjectUtils.sameGuids(plannedTeamVisit.getAnyGroup(), groupObject)) {
                            groups.setSelectedItem(groupObject);
                        }
                    }
                }
            } else {
                groups.setSelectedItem(null);
                groups.setSelectedItem(0);
            }

            // Set after the place selection, so the stored free space replaces the capacity
            // written by the place listener.
            if (plannedTeamVisit.getFreeSpace() != null) {
                freeSpace.setText("" + plannedTeamVisit.getFreeSpace());
            }

            // If the visit's user is not in the loaded list, the earlier preferred or session
            // selection stays.
            if (plannedTeamVisit.getUser() != null) {
                for (Object obj : users.getItems()) {
                    if (obj instanceof UserSimpleDto) {
                        UserSimpleDto user = (UserSimpleDto) obj;
                        if (ObjectUtils.sameGuids(plannedTeamVisit.getUser(), user)) {
                            users.setSelectedItem(user);
                            break;
                        }
                    }
                }
            }

            enableAutomaticFinish.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getAutomaticFinishEnabled()));
            if (plannedTeamVisit.getAutomaticFinishHoursAfterFinish() != null) {
                automaticFinishHoursAfter.setText(plannedTeamVisit.getAutomaticFinishHoursAfterFinish().toString());
            } else {
                automaticFinishHoursAfter.setText("");
            }
            automaticFinishMarkAllAsAttended.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getAutomaticFinishMarkAllAsAttended()));

            // The ternary yields an int, which is passed as the position to select, with 0 when
            // nothing is stored.
            notificationInAdvance.setSelectedItem(plannedTeamVisit.getNotificationInAdvance() != null ?
                    plannedTeamVisit.getNotificationInAdvance() : 0);
            smsNotificationInAdvance.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getSmsNotificationInAdvance()));
            mailNotificationInAdvance.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getMailNotificationInAdvance()));
            notifyPeopleInQueue.setSelected(BooleanUtils.isTrue(plannedTeamVisit.getNotifyPeopleInQueue()));

            tableEventElements.getItems().clear();
            tableEventElements.addEntities(plannedTeamVisit.getElements(), true);
            tableReservationTypes.getItems().clear();
            // Reservation and subscription types are stored only as names, so each name is wrapped
            // in a new DTO to fill the tables.
            tableReservationTypes.addEntities(plannedTeamVisit.getReservationTypes().stream()
                    .map(s -> new ReservationTypeDto(s, true)).collect(Collectors.toList()), true);
            tableSubscriptionTypes.getItems().clear();
            tableSubscriptionTypes.addEntities(plannedTeamVisit.getSubscriptionTypes().stream()
                    .map(s -> new SubscriptionTypeDto(s, true)).collect(Collectors.toList()), true);
            notes.setText(plannedTeamVisit.getNote());
            // Fills both the address text and its userData, or clears both when the address is
            // empty.
            updateFieldAddressDisplay(plannedTeamVisit.getReservationFieldAddress());

            // The contains check keeps the removed label from being added twice across repeated
            // calls.
            if (BooleanUtils.isExplicitlyFalse(plannedTeamVisit.getActive())) {
                if (!reservationRemovedContainer.getChildren().contains(reservationRemovedLbl)) {
                    reservationRemovedContainer.getChildren().add(reservationRemovedLbl);
                }
            }

            // When editing, the group selector is removed and the button becomes "save". A visit
            // with attendance data loses the button entirely, so it cannot be saved from here.
            if (!newEntry) {
                reservationVbox.getChildren().remove(groups);

                edit.setText(Lbl.forKey("saveUC"));

                if (plannedTeamVisit.getAttendance() != null) {
                    container.getActionButtons().remove(edit);
                }
            }
        } else {
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies every control into the DTO, creating it for a new entry. It returns false after a red
     * snackbar for an inverted time range or a half-filled attendance pair. Any exception, for
     * example an empty picker or an unselected visibility, shows the required-data snackbar and is
     * rethrown as IllegalStateException, so editClicked never reaches the save.
     */
    private Boolean attachValues() {
        if (plannedTeamVisit == null) {
            plannedTeamVisit = new PlannedTeamVisitDto();
        }

        try {
            plannedTeamVisit.setVisibility(visibility.getSelectedObject().getKey());
            plannedTeamVisit.setName(name.getText());
            plannedTeamVisit.setCreatedBy(UserSessionV2.getInstance().getUser());

            // The date's millisecond value plus whole hours and minutes; seconds are dropped. For
            // example, 14:45 adds 14 * 3,600,000 + 45 * 60,000 = 53,100,000 ms.
            long start = DateTimeUtil.localDateToMillis(this.startDate.getValue());
            start += 3600_000L * this.startTime.getValue().getHour();
            start += 60_000L * this.startTime.getValue().getMinute();
            plannedTeamVisit.setStart(start);

            long finish = DateTimeUtil.localDateToMillis(this.finishDate.getValue());
            finish += 3600_000L * this.finishTime.getValue().getHour();
            finish += 60_000L * this.finishTime.getValue().getMinute();
            plannedTeamVisit.setFinish(finish);

            // Equal start and finish pass this check; only a start after the finish is rejected.
            if (start > finish) {
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return false;
            }

            plannedTeamVisit.setFreeSpace(StringFormatting.toIntegerNoThrow(freeSpace.getText()));

            // The minimum attendance and the cancellation hours go together. For example, "3"
            // hours with a start at 18:00 stores a cancellation time of 15:00. The XOR branch
            // rejects exactly one of the two being filled; when both are empty, neither value is
            // written.
            if (StringUtils.notEmpty(minAttendance.getText()) && StringUtils.notEmpty(potentialCancellationTime.getText())) {
                plannedTeamVisit.setMinAttendance(StringFormatting.toIntegerNoThrow(minAttendance.getText()));
                long cancellationTime = plannedTeamVisit.getStart() -
                        (3600_000L * StringFormatting.toIntegerNoThrow(potentialCancellationTime.getText()));
                plannedTeamVisit.setPotentialCancellationTime(cancellationTime);
            } else if (StringUtils.empty(minAttendance.getText()) ^ StringUtils.empty(potentialCancellationTime.getText())) {
                Components.showSnackbarRed(Lbl.forKey("bothMinAttendesAndDeactivateTimeNeedToBeFilled"));
                return false;
            }

            // The address comes from userData, the same object updateFieldAddressDisplay stores,
            // and is null when the field was cleared.
            if (this.fieldAddressDisplay.getUserData() != null) {
                plannedTeamVisit.setReservationFieldAddress((ReservationFieldAddressDto) this.fieldAddressDisplay.getUserData());
            } else {
                plannedTeamVisit.setReservationFieldAddress(null);
            }

            // Hours before the start become an absolute timestamp, and an empty field sends null.
            if (StringUtils.notEmpty(latestHepalRemoveAttendeeTime.getText())) {
                plannedTeamVisit.setLatestHepalRemoveAttendeeTime(plannedTeamVisit.getStart() -
                        (3600_000L * StringFormatting.toIntegerNoThrow(latestHepalRemoveAttendeeTime.getText())));
            } else {
                plannedTeamVisit.setLatestHepalRemoveAttendeeTime(null);
            }

            plannedTeamVisit.setAllowAttendeeSignoff(allowAttendeeSignOff.getSelected());

            plannedTeamVisit.setCreatorMessage(creatorMessage.getText());
            plannedTeamVisit.setSmsNotificationCreator(smsNotificationCreated.getSelected());
            plannedTeamVisit.setMailNotificationCreator(mailNotificationCreated.getSelected());

            plannedTeamVisit.setMovingReason(moveMessage.getText());
            plannedTeamVisit.setSmsNotificationMoved(smsNotificationMove.isSelected());
            plannedTeamVisit.setMailNotificationMoved(mailNotificationMove.isSelected());

            plannedTeamVisit.setAutomaticFinishEnabled(enableAutomaticFinish.getSelected());

            // The hours and mark-all flag are only sent while auto-finish is ticked; otherwise
            // both are nulled so the server receives no leftover values.
            if (enableAutomaticFinish.getSelected()) {
                plannedTeamVisit.setAutomaticFinishHoursAfterFinish(StringFormatting.toIntegerNoThrow(automaticFinishHoursAfter.getText()));
                plannedTeamVisit.setAutomaticFinishMarkAllAsAttended(automaticFinishMarkAllAsAttended.getSelected());
            } else {
                plannedTeamVisit.setAutomaticFinishHoursAfterFinish(null);
                plannedTeamVisit.setAutomaticFinishMarkAllAsAttended(null);
            }

            // Parsed from the selected item's value with a default of 0. A missing selection
            // throws and ends in the catch below.
            plannedTeamVisit.setNotificationInAdvance(
                    StringFormatting.toInteger(this.notificationInAdvance.getSelectedObject().getValue(), 0));
            plannedTeamVisit.setSmsNotificationInAdvance(this.smsNotificationInAdvance.isSelected());
            plannedTeamVisit.setMailNotificationInAdvance(this.mailNotificationInAdvance.getSelected());
            plannedTeamVisit.setNotifyPeopleInQueue(this.notifyPeopleInQueue.getSelected());

            plannedTeamVisit.setQueue(0);
            plannedTeamVisit.setRegistered(0);

            plannedTeamVisit.setUser(this.users.getSelectedObject());
            plannedTeamVisit.setMandatorySubscription(mandatorySubscription.isSelected());
            plannedTeamVisit.setCountIntoWeeklySubLimit(countIntoSubWeeklyLimit.isSelected());
            plannedTeamVisit.setLimitSignupForListedSubscriptions(limitSignupForListedSubscriptions.isSelected());

            plannedTeamVisit.setPlace(places.getSelectedObject());

            // Reservation and subscription types are sent as lists of names, and elements as the
            // DTOs themselves.
            plannedTeamVisit.setReservationTypes(tableReservationTypes.getEntities().stream()
                    .map(t -> t.getName()).collect(Collectors.toList()));
            plannedTeamVisit.setElements(tableEventElements.getEntities());
            plannedTeamVisit.setSubscriptionTypes(tableSubscriptionTypes.getEntities().stream()
                    .map(t -> t.getName()).collect(Collectors.toList()));
            plannedTeamVisit.setNote(notes.getText());
            plannedTeamVisit.setAnyGroup(groups.getSelectedObject());

        } catch (Exception e) {
            // Any failure while reading the controls lands here; the message asks for all required
            // data.
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            throw new IllegalStateException();
        }

        return true;
    }

    /**
     * Opens the subscription type selector, preselecting the table's current entities when there
     * are any. The chosen list is added to the table through addEntities with the same flag used
     * everywhere else.
     */
    public void addSubscriptionType(ActionEvent actionEvent) {
        SelectSubscriptionTypesPresenter presenter = new SelectSubscriptionTypesPresenter();
        if (!tableSubscriptionTypes.getItems().isEmpty()) {
            presenter.setSelectedItems(tableSubscriptionTypes.getEntities());
        }
        presenter.setItemSelectedListener(new DtoItemSelectedListener<SubscriptionTypeDto>() {
            @Override
            public void selectedItems(List<SubscriptionTypeDto> multipleItems) {
                tableSubscriptionTypes.addEntities(multipleItems, true);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * The element selector allows multiple choices and is preselected with the current elements
     * whenever the table returns a list.
     */
    public void addElement(ActionEvent actionEvent) {
        SelectElementPresenter presenter = new SelectElementPresenter();
        presenter.enableMultiselect();
        if (tableEventElements.getEntities() != null) {
            presenter.setSelectedItems(tableEventElements.getEntities());
        }
        presenter.setItemSelectedListener(new DtoItemSelectedListener<ElementDto>() {
            @Override
            public void selectedItems(List<ElementDto> multipleItems) {
                tableEventElements.addEntities(multipleItems, true);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Reservation types are preselected by name, matching how they are stored and sent.
     */
    public void addReservationType(ActionEvent actionEvent) {
        SelectReservationTypesPresenter presenter = new SelectReservationTypesPresenter();
        if (!tableReservationTypes.getItems().isEmpty()) {
            presenter.setSelectedItemsByName(tableReservationTypes.getEntities());
        }
        presenter.setItemSelectedListener(new DtoItemSelectedListener<ReservationTypeDto>() {
            @Override
            public void selectedItems(List<ReservationTypeDto> multipleItems) {
                tableReservationTypes.addEntities(multipleItems, true);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "f12f4ebf-9c2b-49f7-a858-d900ce7779cc";
    }

    /**
     * Keeps the text and userData in step. An empty address clears both, so attachValues then
     * sends no address.
     */
    private void updateFieldAddressDisplay(ReservationFieldAddressDto reservationFieldAddressDto) {
        if (AddressUtil.addressNotEmpty(reservationFieldAddressDto)) {
            this.fieldAddressDisplay.setText(StringUtils.getAddress(reservationFieldAddressDto));
            this.fieldAddressDisplay.setUserData(reservationFieldAddressDto);
        } else {
            this.fieldAddressDisplay.setText("");
            this.fieldAddressDisplay.setUserData(null);
        }
    }

    /**
     * Opens the address editor, seeded with the current address if there is one. Only the added
     * callback updates the field; edited is ignored.
     */
    public void handleEditFieldAddress(MouseEvent mouseEvent) {
        EditFieldAddressPresenter presenter = new EditFieldAddressPresenter();
        if (this.fieldAddressDisplay.getUserData() != null) {
            presenter.setFieldAddress((ReservationFieldAddressDto) this.fieldAddressDisplay.getUserData());
        }
        presenter.setOnSaveListener(new ActionListener<ReservationFieldAddressDto>() {
            @Override
            public void edited() {
                // don't care
            }

            @Override
            public void added(ReservationFieldAddressDto address) {
                updateFieldAddressDisplay(address);
            }
        });
        presenter.attachToView(getParentContainer());
    }
}
