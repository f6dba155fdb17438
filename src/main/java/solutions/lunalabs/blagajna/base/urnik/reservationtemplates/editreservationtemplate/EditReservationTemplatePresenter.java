/*
 * Drives a form for creating or editing a reservation template. initializePresenter sets defaults
 * and wires the combo boxes, tables and numeric fields. setReservationTemplate copies an existing
 * template into the controls through updateFields, and editClicked validates the form, copies the
 * controls back into the template with attachValues and saves it asynchronously. Places and groups
 * arrive from asynchronous searches, so updateFields runs again once each list loads, which lets
 * the template be set before or after the lists arrive. The reservationTemplate field serves both
 * directions: null means a new entry, and attachValues creates the object on save. Yes/no combo
 * boxes are read and written by index, and the automatic finish hours and mark-all inputs are
 * shown and saved only while the enable combo is at index 1.
 */
package solutions.lunalabs.blagajna.base.urnik.reservationtemplates.editreservationtemplate;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.knjiznica.selectelement.SelectElementPresenter;
import solutions.lunalabs.blagajna.base.types.selectreservationtypes.SelectReservationTypesPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.selectsubscriptionttype.SelectSubscriptionTypesPresenter;
import solutions.lunalabs.blagajna.base.util.RandomHermesUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReservationTemplate;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Visibility;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;
import solutions.lunalabs.hermes.utils.StringFormatting;

public class EditReservationTemplatePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Visibility>> visibility;
    @FXML
    private HorizontalComboboxDtoInput<PlaceDto> places;
    @FXML
    private HorizontalComboboxDtoInput<AnyGroupDto> groups;
    @FXML
    private HorizontalTextInput duration;
    @FXML
    private HorizontalTextDtoInput minAttendance;
    @FXML
    private HorizontalTextDtoInput potentialCancellationTime;

    // >>> Automatic finish panel
    @FXML
    public VBox autoFinishContainer;
    @FXML
    public HorizontalComboboxDtoInput<SimpleDtoString> enableAutomaticFinish;
    @FXML
    public HorizontalTextDtoInput automaticFinishHoursAfter;
    @FXML
    public HorizontalComboboxDtoInput<SimpleDtoString> automaticFinishMarkAllAsAttended;
    // <<< Automatic finish panel

    @FXML
    private HorizontalTextDtoInput latestHepalRemoveAttendeeTime;

    @FXML
    private HorizontalCheckboxDtoInput allowHepalAttendeeSignOff;

    /**
     * Their defaults for a blank form come from initializePresenter. updateFields overwrites them
     * from the template and uses different fallbacks when the template's value is null.
     */
    @FXML
    private HorizontalCheckboxDtoInput cbCubscriptionMandatory, cbLimitSignupForListedSubscriptions, cbActive;

    // Notifications
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> notificationInAdvanceDays;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> smsNotificationInAdvance;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> mailNotificationInAdvance;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> notifyPeopleInQueue;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> smsNotificationCreated;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> mailNotificationCreated;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> smsNotificationMove;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> mailNotificationMove;

    /**
     * Each table's add button opens a selection dialog whose choices are appended to the table.
     * The column added in initializePresenter shows only the entity name.
     */
    @FXML
    private SelectedDtoEntitiesTable<SubscriptionTypeDto> tableSubscriptionTypes;
    @FXML
    private SelectedDtoEntitiesTable<ElementDto> tableEventElements;

    @FXML
    private SelectedDtoEntitiesTable<ReservationTypeDto> tableReservationTypes;

    @FXML
    private JFXButton edit;

    /**
     * Template being edited. It stays null for a new entry until attachValues creates one on save,
     * and it is the object sent by updateReservationTemplate.
     */
    private ReservationTemplateDto reservationTemplate;
    /**
     * True while no template has been loaded. After a save it decides whether the action listener
     * is told about an add, with the returned template, or about an edit.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Defaults for a blank form. updateFields replaces them when a template is set, and leaves
        // them in place when the template is null.
        newEntry = true;
        cbActive.setSelected(true);
        cbCubscriptionMandatory.setSelected(false);
        cbLimitSignupForListedSubscriptions.setSelected(false);

        tableEventElements.setAddLbl(Lbl.forKey("addElementsUC"));
        tableEventElements.setOnAddButtonClick(event -> addElement(event));

        // The table's rows are SelectedDtoEntityHolder wrappers, so the cell value unwraps the
        // entity before reading its name.
        TableColumn<SelectedDtoEntityHolder<ElementDto>, String> colEleName = new TableColumn(Lbl.forKey("elements"));
        colEleName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableEventElements.addColumn(colEleName);

        tableSubscriptionTypes.setAddLbl(Lbl.forKey("addSubscriptionTypesUC"));
        tableSubscriptionTypes.setOnAddButtonClick(event -> addSubscriptionType(event));

        TableColumn<SelectedDtoEntityHolder<SubscriptionTypeDto>, String> newColumn2 = 
                new TableColumn(Lbl.forKey("subscriptionTypes"));
        
        newColumn2.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().getEntity().getName()));
        tableSubscriptionTypes.addColumn(newColumn2);

        tableReservationTypes.setAddLbl(Lbl.forKey("addReservationTypesUC"));
        tableReservationTypes.setOnAddButtonClick(event -> addReservationType(event));

        TableColumn<SelectedDtoEntityHolder<ReservationTypeDto>, String> newColumn3 =
                new TableColumn(Lbl.forKey("reservationTypes"));
        newColumn3.setCellValueFactory(cellData -> new SimpleStringProperty(
                cellData.getValue().getEntity().getName()));
        tableReservationTypes.addColumn(newColumn3);
        
        // Sign-off is allowed by default, and updateFields copies the template's value over it.
        allowHepalAttendeeSignOff.setSelected(true);

        // Fills the automatic finish combos and hides the dependent inputs before the form is
        // shown.
        setupAutomaticFinishFields();
        // The inputs accept digits only. The 7-character limit caps the three limited fields at
        // 9999999, which fits the int parse in attachValues.
        FormattingUtil.numericFormatter(duration);
        FormattingUtil.numericFormatter(minAttendance); FormattingUtil.addTextLimiter(minAttendance, 7);
        FormattingUtil.numericFormatter(potentialCancellationTime); FormattingUtil.addTextLimiter(potentialCancellationTime, 7);
        FormattingUtil.numericFormatter(latestHepalRemoveAttendeeTime); FormattingUtil.addTextLimiter(latestHepalRemoveAttendeeTime, 7);

        setFocus(name);
        setupVisibilityCombobox();
        // Place and group lists load asynchronously. Each completion calls updateFields, so a
        // template set earlier gets its place and group selected once the items exist.
        setupPlaceCombobox();
        setupGroupCombobox();
        setupNotificationsComboboxes();
    }

    public void addElement(ActionEvent actionEvent) {
        // Opens a multiselect element chooser, preloaded with the elements already in the table.
        // The chosen list goes to the table through addEntities, and the chooser attaches to the
        // parent container rather than to this presenter's own.
        SelectElementPresenter presenter = new SelectElementPresenter();
        presenter.setSelectedItems(tableEventElements.getEntities());
        presenter.enableMultiselect();
        presenter.setItemSelectedListener(new DtoItemSelectedListener<ElementDto>() {
            @Override
            public void selectedItems(List<ElementDto> singleItems) {
                tableEventElements.addEntities(singleItems, true);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    public void addSubscriptionType(ActionEvent actionEvent) {
        SelectSubscriptionTypesPresenter presenter = new SelectSubscriptionTypesPresenter();
        // Preselection is passed only when the table already holds rows. An empty table opens the
        // chooser with nothing preselected.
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

    public void addReservationType(ActionEvent actionEvent) {
        SelectReservationTypesPresenter presenter = new SelectReservationTypesPresenter();
        if (!tableReservationTypes.getItems().isEmpty()) {
            // Reservation types loaded from a template carry only a name (see updateFields), so
            // the chooser matches them by name.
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

    private void setupVisibilityCombobox() {
        // Items are built from the enum with translated labels. Index 1, the
        // INSTANCE_AND_CUSTOMERS item, is selected for a blank form.
        visibility.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue, false);
        visibility.replaceContent(false, new SimpleEnumString<>(Visibility.INSTANCE_ONLY, Lbl.forKey(Visibility.INSTANCE_ONLY.getLabel())),
                new SimpleEnumString<>(Visibility.INSTANCE_AND_CUSTOMERS, Lbl.forKey(Visibility.INSTANCE_AND_CUSTOMERS.getLabel())),
                new SimpleEnumString<>(Visibility.EVERYONE, Lbl.forKey(Visibility.EVERYONE.getLabel())));
        visibility.setSelectedItem(1);
    }

    private void setupPlaceCombobox() {
        places.setObjectToRepresentedName(PlaceDto::getName);
        // Searches places with a null argument. The result handler moves onto the JavaFX thread
        // with Platform.runLater before touching the combo box.
        SearchPlaces sp = new SearchPlaces(null);
        sp.asyncWithHandler((event) -> {
            Platform.runLater(() -> {
                // updateFields reselects the template's place now that the items exist. With no
                // template, it only sets the button label to add.
                places.replaceContent(sp.getValue().getPlaces(), true);
                updateFields(); // updateFields must be again after update of the external fields
            });
        });
    }

    private void setupGroupCombobox() {
        groups.setObjectToRepresentedName(AnyGroupDto::getName);
        // The group search is paged with PageInfo.firstPage(200), and updateFields can select only
        // a group that appears among the loaded items.
        SearchAnyGroup sag = new SearchAnyGroup(null, null, true, PageInfo.firstPage(200));
        sag.asyncWithHandler((event) -> {
            // Replacing the items and calling updateFields again gives a template set before this
            // search finished its group selection.
            groups.replaceContent(sag.getValue().getAnyGroups(), true);
            updateFields(); // updateFields must be again after update of the external fields
        });
    }

    private void setupNotificationsComboboxes() {
        notificationInAdvanceDays.setObjectToRepresentedName(SimpleDtoString::getValue);
        // Day items come from getComboItems(0, 8). A stored day count sits one index below its
        // item, so updateFields adds 1 and attachValues subtracts 1.
        notificationInAdvanceDays.replaceContent(RandomHermesUtil.getComboItems(0, 8));
        
        smsNotificationInAdvance.setObjectToRepresentedName(SimpleDtoString::getValue);
        // Each yes/no combo is used by index. On loading, true selects 1 and false selects 2; on
        // saving, only index 1 gives true.
        smsNotificationInAdvance.replaceContent(Components.yesNoSimpleDtoString());
        
        mailNotificationInAdvance.setObjectToRepresentedName(SimpleDtoString::getValue);
        mailNotificationInAdvance.replaceContent(Components.yesNoSimpleDtoString());
        
        notifyPeopleInQueue.setObjectToRepresentedName(SimpleDtoString::getValue);
        notifyPeopleInQueue.replaceContent(Components.yesNoSimpleDtoString());
        
        smsNotificationCreated.setObjectToRepresentedName(SimpleDtoString::getValue);
        smsNotificationCreated.replaceContent(Components.yesNoSimpleDtoString());
        
        mailNotificationCreated.setObjectToRepresentedName(SimpleDtoString::getValue);
        mailNotificationCreated.replaceContent(Components.yesNoSimpleDtoString());
        
        smsNotificationMove.setObjectToRepresentedName(SimpleDtoString::getValue);
        smsNotificationMove.replaceContent(Components.yesNoSimpleDtoString());
        
        mailNotificationMove.setObjectToRepresentedName(SimpleDtoString::getValue);
        mailNotificationMove.replaceContent(Components.yesNoSimpleDtoString());
    }
    
    private void setupAutomaticFinishFields() {
        enableAutomaticFinish.setObjectToRepresentedName(SimpleDtoString::getValue);
        enableAutomaticFinish.replaceContent(Components.yesNoSimpleDtoString());
        // Starts at index 0, which is not the yes index 1, so the hours and mark-all inputs begin
        // hidden.
        enableAutomaticFinish.setSelectedItem(0);
        
        FormattingUtil.numericFormatter(automaticFinishHoursAfter);
        // Three characters cap the hours at 999.
        FormattingUtil.addTextLimiter(automaticFinishHoursAfter, 3);
        
        automaticFinishMarkAllAsAttended.setObjectToRepresentedName(SimpleDtoString::getValue);
        automaticFinishMarkAllAsAttended.replaceContent(Components.yesNoSimpleDtoString());
        automaticFinishMarkAllAsAttended.setSelectedItem(0);
        
        // Passing null makes it read the combo's current index, so the two dependent inputs are
        // removed before the listener exists.
        updateAutomaticFinishVisibility(null);
        
        // From here on, every change of the enable combo shows or hides the dependent inputs,
        // including changes made by updateFields.
        enableAutomaticFinish.getComboBox().valueProperty().addListener((obs, oldVal, newVal) -> {
            updateAutomaticFinishVisibility(newVal);
        });
    }
    
    /**
     * Adds the hours and mark-all inputs to autoFinishContainer when the enable combo resolves to
     * index 1, and removes them otherwise. The controls stay in their fields while hidden, so
     * their contents survive being hidden.
     */
    private void updateAutomaticFinishVisibility(SimpleDtoString selected) {
        int selectedIndex;
        
        if(selected != null) {
            // A value supplied by the listener is located with indexOf in the items. A null value,
            // as in the initial call, falls back to the current selected index.
            selectedIndex = enableAutomaticFinish.getItems().indexOf(selected);
        } else {
            selectedIndex = enableAutomaticFinish.getSelectedIndex();
        }
        
        boolean enableAuto = (selectedIndex == 1);
        
        if (enableAuto) {
            // The contains checks make repeated yes selections harmless, because JavaFX rejects
            // adding a node that is already a child of the same parent.
            if (!autoFinishContainer.getChildren().contains(automaticFinishHoursAfter)) {
                autoFinishContainer.getChildren().add(automaticFinishHoursAfter);
            }
            if (!autoFinishContainer.getChildren().contains(automaticFinishMarkAllAsAttended)) {
                autoFinishContainer.getChildren().add(automaticFinishMarkAllAsAttended);
            }
        } else {
            // Removing a node that is not a child just returns false, so no check is needed here.
            autoFinishContainer.getChildren().remove(automaticFinishHoursAfter);
            autoFinishContainer.getChildren().remove(automaticFinishMarkAllAsAttended);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("reservationTemplateUC");
    }

    /**
     * Copies reservationTemplate into every control and switches the button between save and add.
     * It runs from setReservationTemplate and again after each asynchronous list load, so every
     * step has to be safe to repeat.
     */
    private void updateFields() {
        if (reservationTemplate != null) {
            newEntry = false;
            name.setText(reservationTemplate.getName());
            // Visibility items are matched by enum identity on their key. If none matches, the
            // current selection stays, which is index 1 on a fresh form.
            for (Object o : visibility.getItems()) {
                if (!(o instanceof SimpleEnumString)) {
                    continue;
                }
                SimpleEnumString<Visibility> v = (SimpleEnumString) o;
                if (v.getKey() == reservationTemplate.getVisibility()) {
                    visibility.setSelectedItem(v);
                    break;
                }
            }
            if (reservationTemplate.getPlace() != null) {
                // With no stored place, index 0 is selected.
                places.setSelectedItemByGuid(reservationTemplate.getPlace());
            } else {
                places.setSelectedItem(0);
            }
            if (reservationTemplate.getAnyGroup() != null) {
                // The loop looks for a loaded group with the same GUID before selecting it. If the
                // groups have not arrived yet, nothing is selected, and the later call from
                // setupGroupCombobox tries again.
                for (Object groupObject : groups.getItems()) {                
                    if (groupObject instanceof AnyGroupDto) {
                        AnyGroupDto ag = (AnyGroupDto) groupObject;
                        if (ObjectUtils.sameGuids(reservationTemplate.getAnyGroup(), ag)) {
                            groups.setSelectedItemByGuid(ag);
                            break;
                        }
                    }
                }
            } else {
                groups.setSelectedItem(0);
            }
            
            // A null number leaves the input's text untouched rather than clearing it.
            if (reservationTemplate.getDuration() != null) {
                duration.setText(reservationTemplate.getDuration().toString());
            }
            if (reservationTemplate.getMinAttendance() != null) {
                minAttendance.setText(reservationTemplate.getMinAttendance().toString());
            }
            
            // Update enable automatic finish toggle
            if (reservationTemplate.getAutomaticFinishEnabled() != null) {
                // true becomes index 1 and false index 2, while null becomes index 0. The listener
                // from setupAutomaticFinishFields then shows or hides the dependent inputs.
                enableAutomaticFinish.setSelectedItem(reservationTemplate.getAutomaticFinishEnabled() ? 1 : 2);
            } else {
                enableAutomaticFinish.setSelectedItem(0);
            }
            
            // Update hours after finish time
            if (reservationTemplate.getAutomaticFinishHoursAfterFinish() != null) {
                automaticFinishHoursAfter.setText(reservationTemplate.getAutomaticFinishHoursAfterFinish().toString());
            } else {
                // Unlike the other numeric inputs, the hours input is cleared when the template
                // has no value.
                automaticFinishHoursAfter.setText("");
            }
            
            // Update mark all as attended toggle
            if (reservationTemplate.getAutomaticFinishMarkAllAsAttended() != null) {
                automaticFinishMarkAllAsAttended.setSelectedItem(reservationTemplate.getAutomaticFinishMarkAllAsAttended() ? 1 : 2);
            } else {
                automaticFinishMarkAllAsAttended.setSelectedItem(0);
            }
            
            if (reservationTemplate.getPotentialCancellationTime() != null) {
                potentialCancellationTime.setText(reservationTemplate.getPotentialCancellationTime().toString());
            }
            if (reservationTemplate.getLatestHepalRemoveAttendeeTime() != null) {
                latestHepalRemoveAttendeeTime.setText(reservationTemplate.getLatestHepalRemoveAttendeeTime().toString());
            }
            allowHepalAttendeeSignOff.setSelected(reservationTemplate.getAllowAttendeeSignoff());
            
            // Update Notifications
            if (reservationTemplate.getNotificationInAdvanceDays() != null) {
                // Example: a stored 3 selects index 4, and attachValues turns index 4 back into 3.
                notificationInAdvanceDays.setSelectedItem(reservationTemplate.getNotificationInAdvanceDays() + 1);
            }
            if (reservationTemplate.getSmsNotificationInAdvance() != null) {
                smsNotificationInAdvance.setSelectedItem(reservationTemplate.getSmsNotificationInAdvance() ? 1 : 2);
            }
            if (reservationTemplate.getMailNotificationInAdvance()!= null) {
                mailNotificationInAdvance.setSelectedItem(reservationTemplate.getMailNotificationInAdvance() ? 1 : 2);
            }
            if (reservationTemplate.getNotifyPeopleInQueue()!= null) {
                notifyPeopleInQueue.setSelectedItem(reservationTemplate.getNotifyPeopleInQueue() ? 1 : 2);
            }
            if (reservationTemplate.getSmsNotificationCreated() != null) {
                smsNotificationCreated.setSelectedItem(reservationTemplate.getSmsNotificationCreated() ? 1 : 2);
            }
            if (reservationTemplate.getMailNotificationCreated()!= null) {
                mailNotificationCreated.setSelectedItem(reservationTemplate.getMailNotificationCreated() ? 1 : 2);
            }
            if (reservationTemplate.getSmsNotificationMove() != null) {
                smsNotificationMove.setSelectedItem(reservationTemplate.getSmsNotificationMove() ? 1 : 2);
            }
            if (reservationTemplate.getMailNotificationMove()!= null) {
                mailNotificationMove.setSelectedItem(reservationTemplate.getMailNotificationMove() ? 1 : 2);
            }
            
            // Reservation elements
            tableEventElements.getItems().clear();
            tableEventElements.addEntities(reservationTemplate.getElements(), true);

            tableSubscriptionTypes.getItems().clear();
            // attachValues fills this list with subscription type names, and each entry is wrapped
            // in a SubscriptionTypeDto for the table.
            tableSubscriptionTypes.addEntities(reservationTemplate.getSubscriptionTypes().stream()
                    .map(SubscriptionTypeDto::new).collect(Collectors.toList()), true);

            tableReservationTypes.getItems().clear();
            // Reservation types come back as bare names, so each row gets a DTO with only its name
            // set.
            tableReservationTypes.addEntities(reservationTemplate.getReservationTypes().stream()
                    .map(e -> {
                        ReservationTypeDto reservationTypeDto = new ReservationTypeDto();
                        reservationTypeDto.setName(e);
                        return reservationTypeDto;
                    }).collect(Collectors.toList()), true);

            // The null fallbacks differ from the blank-form defaults: subscription mandatory and
            // limit-signup fall back to checked, and active falls back to unchecked.
            cbCubscriptionMandatory.setSelected(reservationTemplate.getSubscriptionMandatory() != null ? reservationTemplate.getSubscriptionMandatory() : true);
            cbLimitSignupForListedSubscriptions.setSelected(reservationTemplate.getLimitSignupForListedSubscriptions() != null ? reservationTemplate.getLimitSignupForListedSubscriptions() : true);
            cbActive.setSelected(reservationTemplate.getActive() != null ? reservationTemplate.getActive() : false);

            // The same button saves or adds, and editClicked handles both cases.
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setReservationTemplate(ReservationTemplateDto reservationTemplate) {
        // The template is stored before the refresh, so the place and group handlers can still
        // apply it if it is set before their lists load.
        this.reservationTemplate = reservationTemplate;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies the controls into reservationTemplate and creates the object when this is a new
     * entry. editClicked calls it only after validation passes.
     */
    private void attachValues() {
        if (reservationTemplate == null) {
            reservationTemplate = new ReservationTemplateDto();
        }

        reservationTemplate.setName(name.getText());

        // Reads the key without a null check and relies on the selection made in
        // setupVisibilityCombobox.
        reservationTemplate.setVisibility(visibility.getSelectedObject().getKey());

        PlaceDto selectedPlace = places.getSelectedObject();
        reservationTemplate.setPlace(selectedPlace);

        // Empty text stores null. Other text is parsed with toIntegerNoThrow, and the two time
        // inputs further down widen the result to long.
        if (!duration.getText().isEmpty()) {
            reservationTemplate.setDuration(StringFormatting.toIntegerNoThrow(duration.getText()));
        } else {
            reservationTemplate.setDuration(null);
        }
        if (!minAttendance.getText().isEmpty()) {
            reservationTemplate.setMinAttendance(StringFormatting.toIntegerNoThrow(minAttendance.getText()));
        } else {
            reservationTemplate.setMinAttendance(null);
        }
        if (!potentialCancellationTime.getText().isEmpty()) {
            reservationTemplate.setPotentialCancellationTime((long) StringFormatting.toIntegerNoThrow(potentialCancellationTime.getText()));
        } else {
            reservationTemplate.setPotentialCancellationTime(null);
        }
        if (!latestHepalRemoveAttendeeTime.getText().isEmpty()) {
            reservationTemplate.setLatestHepalRemoveAttendeeTime((long) StringFormatting.toIntegerNoThrow(latestHepalRemoveAttendeeTime.getText()));
        } else {
            reservationTemplate.setLatestHepalRemoveAttendeeTime(null);
        }
        reservationTemplate.setAllowAttendeeSignoff(allowHepalAttendeeSignOff.getSelected());
        
        if (notificationInAdvanceDays.getSelectedObject() != null) {
            // Index minus one: selecting index 1 saves 0 days, and no selection saves null.
            reservationTemplate.setNotificationInAdvanceDays(notificationInAdvanceDays.getSelectedIndex() - 1);
        } else {
            reservationTemplate.setNotificationInAdvanceDays(null);
        }
        if (smsNotificationInAdvance.getSelectedObject() != null) {
            // Any selected index other than 1 saves false, and no selection saves null.
            reservationTemplate.setSmsNotificationInAdvance(smsNotificationInAdvance.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setSmsNotificationInAdvance(null);
        }
        if (mailNotificationInAdvance.getSelectedObject() != null) {
            reservationTemplate.setMailNotificationInAdvance(mailNotificationInAdvance.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setMailNotificationInAdvance(null);
        }
        if (notifyPeopleInQueue.getSelectedObject() != null) {
            reservationTemplate.setNotifyPeopleInQueue(notifyPeopleInQueue.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setNotifyPeopleInQueue(null);
        }
        if (smsNotificationCreated.getSelectedObject() != null) {
            reservationTemplate.setSmsNotificationCreated(smsNotificationCreated.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setSmsNotificationCreated(null);
        }
        if (mailNotificationCreated.getSelectedObject() != null) {
            reservationTemplate.setMailNotificationCreated(mailNotificationCreated.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setMailNotificationCreated(null);
        }
        if (smsNotificationMove.getSelectedObject() != null) {
            reservationTemplate.setSmsNotificationMove(smsNotificationMove.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setSmsNotificationMove(null);
        }
        if (mailNotificationMove.getSelectedObject() != null) {
            reservationTemplate.setMailNotificationMove(mailNotificationMove.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setMailNotificationMove(null);
        }
        
        // >>> Automatic finish
        if (enableAutomaticFinish.getSelectedObject() != null) {
            reservationTemplate.setAutomaticFinishEnabled(enableAutomaticFinish.getSelectedIndex() == 1);
        } else {
            reservationTemplate.setAutomaticFinishEnabled(null);
        }
        
        SimpleDtoString enableAutoSelected = enableAutomaticFinish.getSelectedObject();
        // Hours and mark-all are kept only while automatic finish is at index 1. Otherwise both
        // are set to null, even if the hidden inputs still hold values.
        if (enableAutoSelected != null && enableAutomaticFinish.getSelectedIndex() == 1) {
            if (!automaticFinishHoursAfter.getText().isEmpty()) {
                reservationTemplate.setAutomaticFinishHoursAfterFinish(StringFormatting.toIntegerNoThrow(automaticFinishHoursAfter.getText()));
            } else {
                reservationTemplate.setAutomaticFinishHoursAfterFinish(null);
            }
            
            if (automaticFinishMarkAllAsAttended.getSelectedObject() != null) {
                reservationTemplate.setAutomaticFinishMarkAllAsAttended(automaticFinishMarkAllAsAttended.getSelectedIndex() == 1);
            } else {
                reservationTemplate.setAutomaticFinishMarkAllAsAttended(null);
            }
        } else {
            reservationTemplate.setAutomaticFinishHoursAfterFinish(null);
            reservationTemplate.setAutomaticFinishMarkAllAsAttended(null);
        }
        // <<< Automatic finish

        reservationTemplate.setAnyGroup(groups.getSelectedObject());
        
        // Elements are stored as the table's DTOs, while subscription and reservation types are
        // reduced to their names.
        reservationTemplate.setElements(tableEventElements.getEntities());

        reservationTemplate.setSubscriptionTypes(tableSubscriptionTypes.getEntities().stream()
                .map(SubscriptionTypeDto::getName).collect(Collectors.toList()));

        reservationTemplate.setReservationTypes(tableReservationTypes.getEntities().stream()
                .map(ReservationTypeDto::getName).collect(Collectors.toList()));
        
        reservationTemplate.setSubscriptionMandatory(cbCubscriptionMandatory.isSelected());

        reservationTemplate.setLimitSignupForListedSubscriptions(cbLimitSignupForListedSubscriptions.isSelected());

        reservationTemplate.setActive(cbActive.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // validateFields runs on this presenter before anything is written, so a failed validation
        // leaves the template unchanged.
        if (validateFields(this)) {
            attachValues();
            updateReservationTemplate(reservationTemplate);
        }
    }

    private void updateReservationTemplate(ReservationTemplateDto reservationTemplate) {
        // Saves asynchronously. The handler reads newEntry when it runs, then tells the action
        // listener, if any, about an add with the returned template or about an edit.
        UpdateReservationTemplate updateReservationTemplate = new UpdateReservationTemplate(reservationTemplate);
        updateReservationTemplate.asyncWithHandler((event) -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(updateReservationTemplate.getValue().getReservationTemplate());
                } else {
                    getActionListener().edited();
                }
            }
            // The view closes whether or not a listener is registered.
            closeView();
        });
    }
}
