/*
 * Provides a popup form that creates or edits one trigger of a data entity: its type, its process,
 * and optionally the cell whose value gives the process name. createItem loads up to 1000 process
 * models, and editItem loads the existing trigger together with its process models. Both paths
 * then call setupNameAfter, which fetches the entity's layout, keeps the cells of text-like, date
 * and number types, and then calls updateFields to preselect the saved values. Saving validates
 * the form, copies the selections into the dto, sends UpdateGenericEntityTrigger, and reports
 * added or edited to the listener depending on newEntry before closing.
 */
package solutions.lunalabs.blagajna.base.generic.list.generictriggerslist.editgenericentitytrigger;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import lombok.Setter;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericEntityTrigger;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcessModels;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateGenericEntityTrigger;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.TriggerType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

public class EditGenericEntityTriggerPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<TriggerType>> typeOfTrigger;

    @FXML
    private HorizontalComboboxDtoInput<ProcessModelSimpleDto> process;

    @FXML
    private HorizontalComboboxDtoInput<CellDisplayDto> nameFromEntity;

    @FXML
    private JFXButton closeBttn;

    @FXML
    private JFXButton editBttn;

    /**
     * Stays null in create mode until attachValues makes a new one; in edit mode it holds the
     * trigger loaded from the server.
     */
    private GenericEntityTriggerDto genericEntityTriggerDto;
    @Setter
    private UUID dataEntityId;
    /**
     * All cell displays of the layout; filteredCellDisplays keeps only those whose type appears in
     * filterableTypes.
     */
    private List<CellDisplayDto> cellDisplays;
    private List<CellDisplayDto> filteredCellDisplays;
    /**
     * Stays true until GetGenericEntityTrigger has completed, and decides whether the listener
     * hears added or edited.
     */
    private boolean newEntry = true;

    public static EditGenericEntityTriggerPresenter createItem(UUID dataEntityId) {
        EditGenericEntityTriggerPresenter presenter = new EditGenericEntityTriggerPresenter();
        presenter.setDataEntityId(dataEntityId);
        presenter.prepareForNewItem();
        return presenter;
    }

    /**
     * Returns at once; the form fields fill in when the asynchronous load finishes.
     */
    public static EditGenericEntityTriggerPresenter editItem(UUID dataEntityId, UUID guid) {
        EditGenericEntityTriggerPresenter presenter = new EditGenericEntityTriggerPresenter();
        presenter.setDataEntityId(dataEntityId);
        presenter.setGenericEntityTriggerDto(guid);
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        process.setObjectToRepresentedName(ProcessModelSimpleDto::getTitle);
        typeOfTrigger.setObjectToRepresentedName(tt -> Lbl.forKey(tt.getKey().getLabel()));
        nameFromEntity.setObjectToRepresentedName(CellDisplayDto::getLabel);
        setupType();
        setFocus(typeOfTrigger);
    }

    private void setupType() {
        // Only ON_CREATE and ON_EDIT can be chosen, each shown under its translated label.
        typeOfTrigger.replaceContent(Arrays.asList(
                new SimpleEnumString<>(TriggerType.ON_CREATE, Lbl.forKey(TriggerType.ON_CREATE.getLabel())),
                new SimpleEnumString<>(TriggerType.ON_EDIT, Lbl.forKey(TriggerType.ON_EDIT.getLabel()))));
    }

    private void setupNameAfter() {
        // dataEntityId must be non-null here, because toString is called on it.
        GetGenericLayout getGenericLayout = new GetGenericLayout(dataEntityId.toString());
        // Cell types offered as a source for the process name
        List<DataEntryType> filterableTypes = new ArrayList<>();
        // A cell whose type is not in this list is left out of the name combobox.
        filterableTypes.addAll(Arrays.asList(DataEntryType.STRING, DataEntryType.COMBOBOX, DataEntryType.DATE, DataEntryType.DATE_TIME, DataEntryType.TIME, DataEntryType.PHONE, DataEntryType.EMAIL, DataEntryType.URL, DataEntryType.TEXT, DataEntryType.NUMBERING, DataEntryType.INTEGER, DataEntryType.BIG_DECIMAL, DataEntryType.BIG_INTEGER, DataEntryType.ADDRESS));
        getGenericLayout.asyncWithHandler(event -> {
            cellDisplays = new ArrayList<>();
            // Takes the cell display of each view data display, in layout order.
            getGenericLayout.getValue().getViewComponent().getViewDataDisplays().forEach(viewDataDisplay -> cellDisplays.add(viewDataDisplay.getCellDisplay()));
            filteredCellDisplays = new ArrayList<>();
            for (CellDisplayDto cellDisplayDto : cellDisplays) {
                if (filterableTypes.contains(cellDisplayDto.getType())) {
                    filteredCellDisplays.add(cellDisplayDto);
                }
            }
            nameFromEntity.replaceContent(filteredCellDisplays, true);
            // Runs only after the name items are loaded; in both paths setupProcessModels has
            // already filled the process items, so all three lookups have data.
            updateFields();
        });
    }

    private void prepareForNewItem() {
        // Process models are limited to the first page of 1000.
        SearchProcessModels search = new SearchProcessModels(null, true, null, null, null, null, PageInfo.firstPage(1000));
        search.asyncWithHandler(event -> {
            setupProcessModels(search.getValue().getProcessModels());
            setupNameAfter();
        });
    }

    public void setGenericEntityTriggerDto(UUID genericEntityTriggerId) {
        GetGenericEntityTrigger get = new GetGenericEntityTrigger(genericEntityTriggerId, true);
        get.asyncWithHandler(event -> {
            // Set only in this success handler, so a trigger that never loaded is saved through
            // the added path.
            newEntry = false;
            this.genericEntityTriggerDto = get.getValue().getGenericEntityTriggerDto();
            setupProcessModels(get.getValue().getProcessModels());
            setupNameAfter();
        });
    }

    private void setupProcessModels(List<ProcessModelSimpleDto> availableProcessModels) {
        process.replaceContent(availableProcessModels, false);
    }

    private void updateFields() {
        // In create mode the dto is still null, so nothing is preselected.
        if (genericEntityTriggerDto != null) {
            // Each combobox is matched against the saved ids by guid or by enum identity; items of
            // other classes are skipped, and when nothing matches the selection is left as it was.
            process.getItems().stream()
                    .filter(item -> item instanceof ProcessModelSimpleDto)
                    .filter(item -> ((ProcessModelSimpleDto) item).getGuid().equals(genericEntityTriggerDto.getProcessId()))
                    .findFirst()
                    .ifPresent(item -> process.setSelectedItem((ProcessModelSimpleDto) item));
            typeOfTrigger.getItems().stream()
                    .filter(item -> item instanceof SimpleEnumString)
                    .filter(item -> ((SimpleEnumString) item).getKey() == genericEntityTriggerDto.getTriggerType())
                    .findFirst()
                    .ifPresent(item -> typeOfTrigger.setSelectedItem((SimpleEnumString<TriggerType>) item));
            nameFromEntity.getItems().stream()
                    .filter(item -> item instanceof CellDisplayDto)
                    .filter(item -> ((CellDisplayDto) item).getGuid().equals(genericEntityTriggerDto.getProcessNameFromCellDisplayId()))
                    .findFirst()
                    .ifPresent(item -> nameFromEntity.setSelectedItem((CellDisplayDto) item));
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            updateEntry();
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
        }
    }

    private void attachValues() {
        // In edit mode the loaded dto is reused, so its guid and any fields not on this form are
        // sent back unchanged.
        if (genericEntityTriggerDto == null) {
            genericEntityTriggerDto = new GenericEntityTriggerDto();
        }
        genericEntityTriggerDto.setDataEntityId(dataEntityId);
        // The type and process selections are read without null checks, so both must be set at
        // this point.
        genericEntityTriggerDto.setTriggerType(typeOfTrigger.getSelectedObject().getKey());
        genericEntityTriggerDto.setProcessId(process.getSelectedObject().getGuid());
        // The name cell is optional; with nothing selected the id is set to null, which removes an
        // earlier choice.
        if (nameFromEntity.getSelectedObject() != null) {
            genericEntityTriggerDto.setProcessNameFromCellDisplayId(nameFromEntity.getSelectedObject().getGuid());
        } else {
            genericEntityTriggerDto.setProcessNameFromCellDisplayId(null);
        }
    }

    private void updateEntry() {
        UpdateGenericEntityTrigger update = new UpdateGenericEntityTrigger(genericEntityTriggerDto);
        update.asyncWithHandler(event -> {
            // The listener is optional; without one the form only saves and closes.
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(update.getValue().getGenericEntityTriggerDto());
                } else {
                    getActionListener().edited();
                }
            }
            // The popup closes only inside the completion handler, that is, after the update call
            // has returned.
            closeView();
        });
    }
}
