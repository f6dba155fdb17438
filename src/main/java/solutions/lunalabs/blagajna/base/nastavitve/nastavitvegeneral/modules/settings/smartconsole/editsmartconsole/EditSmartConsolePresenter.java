/*
 * Drives a popup form that either creates a new smart console record or edits an existing one
 * fetched by GUID. initializePresenter sets up the API key validator, the door combo and the place
 * picker, and starts an async load of the doors. setSmartConsole must run before editClicked,
 * since attachValues writes into the DTO it provides. It either builds a blank DTO or loads the
 * record asynchronously. The door list and the record can arrive in either order, so both
 * callbacks call setSelectedAxDoor, which only acts once both are present. editClicked validates
 * the form, copies the fields into the DTO and sends it, then notifies the listener and closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.smartconsole.editsmartconsole;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Pattern;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.urnik.selectplace.SelectPlacePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GenerateSmartConsoleApiKey;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSmartConsole;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAXDoorsForComboBox;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSmartConsole;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;
import solutions.lunalabs.hermes.model.base.administration.settings.smartconsole.SmartConsoleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Edit Smart Console dialog – create or update SmartConsole entity.
 */
public class EditSmartConsolePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle viewTitle;

    @FXML
    private HorizontalTextDtoInput name;

    @FXML
    private HorizontalTextDtoInput apiKey;

    @FXML
    private HorizontalComboboxDtoInput<AXDoorDto> axDoor;

    @FXML
    private HorizontalCheckboxDtoInput isEntry;

    @FXML
    private HorizontalCheckboxDtoInput isExit;

    @FXML
    private HorizontalCheckboxDtoInput isAttendance;

    @FXML
    private HorizontalTextFieldSearchDtoButton<PlaceDto> place;

    @FXML
    private HorizontalTextDtoInput titleDisplay;

    @FXML
    private HorizontalTextAreaDtoInput descriptionDisplay;

    /**
     * The DTO under edit. It is null until setSmartConsole runs, and in edit mode it is replaced
     * by the loaded record. attachValues writes into this same instance before it is sent.
     */
    private SmartConsoleDto smartConsole;

    /**
     * Backing list for the door combo, refilled by loadAxDoors and searched by GUID in
     * setSelectedAxDoor.
     */
    private final ObservableList<AXDoorDto> axDoors = FXCollections.observableArrayList();

    /**
     * Accepts only 8 to 30 ASCII letters or digits. For example, "abc12345" passes, while
     * "abc-1234" (has a hyphen) and "abc1234" (7 chars) fail.
     */
    private static final Pattern API_KEY_PATTERN = Pattern.compile("^[A-Za-z0-9]{8,30}$");

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // An empty key passes so the field may be left blank; any other text must match
        // API_KEY_PATTERN.
        apiKey.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                String value = apiKey.getText();
                return value.isEmpty() || API_KEY_PATTERN.matcher(value).matches();
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("invalidApiKeyFormat");
            }
        });
        // A null item is shown as empty text.
        axDoor.setObjectToRepresentedName(d -> d != null ? d.getTitle() : "");
        // Binds the combo to the list while it is still empty; loadAxDoors fills it later.
        axDoor.replaceContent(axDoors, true);
        place.setIconToolTip(Lbl.forKey("smartConsolePlaceHelp"));
        loadAxDoors();
        setupPlaces();
        setFocus(name);
    }

    /**
     * A null guid means create mode. In edit mode the form is filled only if the async response
     * holds at least one console, and the first one is used. Otherwise smartConsole stays null.
     */
    public void setSmartConsole(UUID guid) {
        if (guid == null) {
            viewTitle.setLabel(Lbl.forKey("addSmartConsoleUC"));
            smartConsole = SmartConsoleDto.builder()
                    .isEntry(false)
                    .isExit(false)
                    .isAttendance(false)
                    .build();
        } else {
            viewTitle.setLabel(Lbl.forKey("editSmartConsoleUC"));
            GetSmartConsole getService = new GetSmartConsole(guid);
            getService.asyncWithHandler(e -> {
                SmartConsoleDtoRes response = getService.getValue();
                if (response.getSmartConsoles() != null && !response.getSmartConsoles().isEmpty()) {
                    onDataLoaded(response.getSmartConsoles().get(0));
                }
            });
        }
    }

    private void onDataLoaded(SmartConsoleDto loadedConsole) {
        this.smartConsole = loadedConsole;
        name.setText(smartConsole.getName());
        apiKey.setText(smartConsole.getApiKey());
        // A null Boolean flag is shown as unchecked.
        isEntry.setSelected(smartConsole.getIsEntry() != null && smartConsole.getIsEntry());
        isExit.setSelected(smartConsole.getIsExit() != null && smartConsole.getIsExit());
        isAttendance.setSelected(smartConsole.getIsAttendance() != null && smartConsole.getIsAttendance());
        descriptionDisplay.setText(smartConsole.getDescriptionDisplay());
        titleDisplay.setText(smartConsole.getTitleDisplay());
        // Without a place, both the selected object and the text are cleared so that no earlier
        // selection lingers.
        if (smartConsole.getPlace() != null) {
            place.setSelectedObject(smartConsole.getPlace());
            place.setText(smartConsole.getPlace().getName());
        } else {
            place.setSelectedObject(null);
            place.setText("");
        }
        // Handles the case where the doors arrived before this record.
        setSelectedAxDoor();
    }

    private void loadAxDoors() {
        SearchAXDoorsForComboBox searchService = new SearchAXDoorsForComboBox();
        searchService.asyncWithHandler(e -> {
            AXDoorDtoRes response = searchService.getValue();
            // Clearing first keeps repeated loads from duplicating entries. A null door list
            // leaves the combo empty.
            axDoors.clear();
            if (response.getAxDoors() != null) {
                axDoors.addAll(response.getAxDoors());
            }
            axDoor.replaceContent(axDoors, true);
            // Handles the case where the record loaded before the doors.
            setSelectedAxDoor();
        });
    }

    private void setupPlaces() {
        // Each release of the search button opens a new single-select place picker over this
        // container. Picking a place stores the DTO as the selection and shows its name.
        place.getSearchButton().setOnMouseReleased(event -> {
            SelectPlacePresenter selectPlacePresenter = new SelectPlacePresenter();
            selectPlacePresenter.disableMultiselect();
            selectPlacePresenter.setItemSelectedListener(new DtoItemSelectedListener<>() {
                @Override
                public void selectedItem(PlaceDto selectedPlace) {
                    place.setSelectedObject(selectedPlace);
                    place.setText(StringUtils.getTextForUI(selectedPlace.getName()));
                }
            });

            selectPlacePresenter.attachToView(container);
        });
    }

    private void setSelectedAxDoor() {
        // Does nothing until both the record's door and the door list are available. Matching
        // compares GUIDs rather than object identity. If no GUID matches, the combo selection is
        // left as it was.
        if (smartConsole != null && smartConsole.getAxDoor() != null && !axDoors.isEmpty()) {
            axDoors.stream()
                    .filter(d -> d.getGuid().equals(smartConsole.getAxDoor().getGuid()))
                    .findFirst()
                    .ifPresent(d -> axDoor.setSelectedItem(d));
        }
    }

    @FXML
    private void generateApiKey(ActionEvent actionEvent) {
        // The server-generated key replaces the field text only when the response holds one;
        // otherwise the current text stays.
        GenerateSmartConsoleApiKey generateService = new GenerateSmartConsoleApiKey();
        generateService.asyncWithHandler(e -> {
            SmartConsoleDtoRes response = generateService.getValue();
            if (response.getApiKey() != null) {
                apiKey.setText(response.getApiKey());
            }
        });
    }

    @Override
    @FXML
    public void editClicked(ActionEvent actionEvent) {
        // Any failing validator, including the API key pattern check, stops the save before the
        // DTO is touched.
        if (!validateFields(this))
            return;
        attachValues();
        UpdateSmartConsole updateService = new UpdateSmartConsole(smartConsole);
        // The listener is told and the view closes only inside the update callback, not when the
        // request is sent.
        updateService.asyncWithHandler(e -> {
            if (getActionListener() != null) {
                getActionListener().edited();
            }
            closeView();
        });
    }

    /**
     * Overwrites every edited field of smartConsole with the form values. The door comes from the
     * combo selection, which may be null if nothing matched.
     */
    private void attachValues() {
        smartConsole.setName(name.getText());
        smartConsole.setApiKey(apiKey.getText());
        smartConsole.setAxDoor(axDoor.getSelectedObject());
        smartConsole.setIsEntry(isEntry.isSelected());
        smartConsole.setIsExit(isExit.isSelected());
        smartConsole.setIsAttendance(isAttendance.isSelected());
        smartConsole.setTitleDisplay(titleDisplay.getText());
        smartConsole.setDescriptionDisplay(descriptionDisplay.getText());
        smartConsole.setPlace(place.getSelectedObject());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editSmartConsoleUC");
    }
}
