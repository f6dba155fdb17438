/*
 * Shows a popup for editing one provided service: a generated form for its fields plus a table of
 * its executions. The static factory either starts from a new empty DTO or loads the existing one
 * asynchronously, and the form and table are built only once that DTO is in hand. Saving validates
 * the form, requires at least one execution, copies the table rows into the DTO and sends an async
 * update, then notifies the action listener and closes. Deleting asks for confirmation first, then
 * sends an async delete, closes and reports the deletion to the listener.
 */
package solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedservices;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generator.DefaultGenericTypeHandler;
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedserviceexe.EditProvidedServiceExePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteProvidedService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProvidedService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProvidedService;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.generator.EditObject;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceExeDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditProvidedServicesPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private JFXButton edit;

    @FXML
    private JFXButton delete;

    /**
     * Wraps the DTO in a generated form; it is rebuilt each time setValues runs.
     */
    private EditObject<ProvidedServiceDto> editObject;
    private SelectedDtoEntitiesTable<ProvidedServiceExeDto> tableExecutions;
    /**
     * The DTO being edited, shared by the form, the table reload and the update and delete calls.
     */
    private ProvidedServiceDto providedService;

    public static EditProvidedServicesPresenter create(UUID providedServiceGuid) {
        EditProvidedServicesPresenter presenter = new EditProvidedServicesPresenter();
        presenter.setProvidedService(providedServiceGuid);
        return presenter;
    }

    /**
     * A null guid means "create new": the DTO starts empty and the delete button is removed, since
     * there is nothing to delete. Otherwise the form is built only inside the fetch handler, after
     * the server returns the stored service.
     */
    private void setProvidedService(UUID guid) {
        if (guid == null) {
            providedService = new ProvidedServiceDto();
            setValues();
            container.getActionButtons().remove(delete);
        } else {
            GetProvidedService get = new GetProvidedService(guid);
            get.asyncWithHandler(event -> {
                providedService = get.getValue().getProvidedService();
                setValues();
            });
        }
    }

    private void setValues() {
        // A DTO without a guid has never been saved, so the form is asked to fill in default
        // values. A loaded service keeps its own values.
        boolean insertDefaults = providedService == null || providedService.getGuid() == null;

        // Initialize the executions list if it's null
        if (providedService.getProvidedServiceExecutions() == null) {
            providedService.setProvidedServiceExecutions(new ArrayList<>());
        }

        editObject = new EditObject<>(ProvidedServiceDto.class, providedService, insertDefaults,
                new DefaultGenericTypeHandler(getParentContainer(), genericFieldHolder -> {
                    log.info("field label: {}", genericFieldHolder.getCurrentFieldInfo().getFieldLabel());
                    return null;
                }));

        container.getTitle().add(editObject.getTitle());
        // Index 0 puts the generated fields ahead of anything already in the editing area.
        container.getEditingFields().add(0, editObject.getEditingFields());

        setupExecutionTable();
        loadExecutionsIntoTable();

        edit.setText(Lbl.forKey("saveUC"));
    }

    private void setupExecutionTable() {
        tableExecutions = new SelectedDtoEntitiesTable<>();
        tableExecutions.setAddLbl(Lbl.forKey("serviceExecutionsUC"));
        tableExecutions.setOnAddButtonClick(event -> addExecution(event));

        // Setup columns
        TableColumn<SelectedDtoEntityHolder<ProvidedServiceExeDto>, String> userColumn = new TableColumn<>(Lbl.forKey("user"));
        userColumn.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue().getEntity();
            // A row with no user shows an empty cell rather than a name.
            String userName = exe.getUser() != null ? StringUtils.getPersonName(exe.getUser()) : "";
            return new SimpleStringProperty(userName);
        });
        tableExecutions.addColumn(userColumn);

        TableColumn<SelectedDtoEntityHolder<ProvidedServiceExeDto>, String> placeColumn = new TableColumn<>(Lbl.forKey("place"));
        placeColumn.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue().getEntity();
            String placeName = exe.getPlace() != null ? exe.getPlace().getName() : "";
            return new SimpleStringProperty(placeName);
        });
        tableExecutions.addColumn(placeColumn);

        TableColumn<SelectedDtoEntityHolder<ProvidedServiceExeDto>, String> availabilityColumn = new TableColumn<>(Lbl.forKey("availabilities"));
        availabilityColumn.setCellValueFactory(cellData -> {
            ProvidedServiceExeDto exe = cellData.getValue().getEntity();
            // A count, not a list: three availabilities show as "3", and a null list shows as "0".
            int count = exe.getAvailabilities() != null ? exe.getAvailabilities().size() : 0;
            return new SimpleStringProperty(String.valueOf(count));
        });
        tableExecutions.addColumn(availabilityColumn);

        tableExecutions.getEntitiesTable().setOnMouseClicked(event -> {
            // Only a double-click opens the selected execution. Empty rows or rows without an
            // entity are ignored.
            if (event.getClickCount() == 2) {
                SelectedDtoEntityHolder<ProvidedServiceExeDto> selected = tableExecutions.getEntitiesTable()
                        .getSelectionModel().getSelectedItem();
                if (selected != null && selected.getEntity() != null) {
                    openEditExecution(selected.getEntity().getGuid());
                }
            }
        });

        container.getHorizontalEditingFields().add(tableExecutions);
    }

    /**
     * Replaces all table rows with the DTO's current execution list. Rows added in the table but
     * not yet copied to the DTO by a save are dropped.
     */
    private void loadExecutionsIntoTable() {
        if (providedService.getProvidedServiceExecutions() != null) {
            tableExecutions.getEntities().clear();
            tableExecutions.addEntities(providedService.getProvidedServiceExecutions());
        }
    }

    private void addExecution(ActionEvent actionEvent) {
        NativeSelectPresenter<ProvidedServiceExeDto> presenter =
                NativeSelectPresenter.create(NativeType.PROVIDED_SERVICE_EXECUTIONS);

        presenter.setHereItemSelectedListener(new DtoItemSelectedListener<ProvidedServiceExeDto>() {
            @Override
            public void selectedItem(ProvidedServiceExeDto execution) {
                // Duplicates are detected by guid. Picking an execution whose guid is already in
                // the table leaves the table unchanged.
                if (execution != null) {
                    // Check if execution already exists
                    boolean alreadyExists = tableExecutions.getEntities().stream()
                            .anyMatch(existing -> existing.getGuid().equals(execution.getGuid()));

                    if (!alreadyExists) {
                        tableExecutions.addEntity(execution);
                    }
                }
            }
        });

        presenter.attachToView(container);
    }

    /**
     * Whatever the child editor reports (edited, added or deleted), the table is rebuilt from the
     * DTO's list rather than from the child's result.
     */
    private void openEditExecution(UUID exeGuid) {
        EditProvidedServiceExePresenter presenter = EditProvidedServiceExePresenter.create(exeGuid);
        presenter.setActionListener(new ActionListener<ProvidedServiceExeDto>() {
            @Override
            public void edited() {
                loadExecutionsIntoTable();
            }

            @Override
            public void added(ProvidedServiceExeDto element) {
                loadExecutionsIntoTable();
            }

            @Override
            public void deleted() {
                loadExecutionsIntoTable();
            }
        });
        presenter.attachToView(container);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Short-circuit order: the executions check, and its red border, runs only when the
        // generic field validation has passed.
        if (validateFields(this) && validateItems()) {
            updateProvidedService();
        }
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(edit);
    }

    public void deleteClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter p = new ConfirmationPromptPresenter();
        p.setTitle(Lbl.forKey("removeUC"));
        p.setContent(Lbl.forKey("removeProvidedServiceDesc"));
        p.setOkClicked(okClickedEvent -> {
            // Uses the loaded DTO's guid. The delete button exists only for services that were
            // fetched by guid.
            DeleteProvidedService delete = new DeleteProvidedService(providedService.getGuid());
            delete.asyncWithHandler(event -> {
                // The view is closed before the listener hears of the deletion.
                closeView();
                if (getActionListener() != null) {
                    getActionListener().deleted();
                }
            });
        });
        p.attachToView(container);
    }

    private boolean validateItems() {
        return validateExecutions();
    }

    /**
     * At least one execution is required. The "redborder" class is added only if missing, so
     * repeated failed saves never stack it, and it is removed once the table has rows.
     */
    private boolean validateExecutions() {
        if (tableExecutions.getEntities().isEmpty()) {
            if (!tableExecutions.getStyleClass().contains("redborder")) {
                tableExecutions.getStyleClass().add("redborder");
            }
            return false;
        }
        tableExecutions.getStyleClass().remove("redborder");
        return true;
    }

    private void updateProvidedService() {
        setTableValues();
        UpdateProvidedService update = new UpdateProvidedService(providedService);
        update.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (getActionListener() != null) {
                // The local DTO's guid decides which event fires: a non-null guid reports an edit,
                // a null guid reports an addition carrying the service returned by the update.
                if (providedService.getGuid() != null) {
                    getActionListener().edited();
                } else {
                    getActionListener().added(update.getValue().getProvidedService());
                }
            }
            closeView();
        });
    }

    /**
     * With a null list the DTO gets a copy of the table rows. Otherwise it is handed the table's
     * own entity list, so later table changes show up in the DTO as well.
     */
    private void setTableValues() {
        if (providedService.getProvidedServiceExecutions() == null) {
            providedService.setProvidedServiceExecutions(
                    new ArrayList<>(tableExecutions.getEntities())
            );
        } else {
            providedService.setProvidedServiceExecutions(tableExecutions.getEntities());
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editProvidedServicesUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

}
