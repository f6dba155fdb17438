/*
 * Runs a form that creates a new project or edits an existing one, covering name, description,
 * type, three dates, custom fields and tables of linked customers and companies. setProject either
 * loads a project asynchronously or leaves it null, then updateFields fills the form and starts
 * the custom-field request. The project-type list loads on its own request, and both paths call
 * selectProperType, so the type is selected whichever request finishes last. On save, the fields
 * are validated and copied into a ProjectUpdateDto; a new entry may first need a main customer
 * chosen, and then UpdateProject sends it.
 */
package solutions.lunalabs.blagajna.base.projects.projects.editproject;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.projects.projects.editproject.selectmainprojectcustomer.SelectMainProjectCustomerPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjectType;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProject;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditProjectPresenter extends CloseablePresenter {
    @FXML private StackPane container;
    @FXML private HorizontalTextInput name;
    @FXML private HorizontalTextInput description;
    @FXML private HorizontalComboboxDtoInput<ProjectTypeDto> type;
    @FXML private HorizontalDateInput startDate;
    @FXML private HorizontalDateInput deadlineDate;
    @FXML private HorizontalDateInput finishDate;
    @FXML private VBox customFieldsContainer;
    @FXML private ListSplitter customFieldsTitle;
    @FXML private JFXButton close;
    @FXML private JFXButton edit;
    /**
     * Pane that the customer pickers, company pickers and prompts opened from this form attach to.
     * It is null until setParentContainer is called.
     */
    private Pane parentContainer;

    @FXML private SelectedDtoEntitiesTable<CustomerSimpleDto> tableCustomers;
    @FXML private SelectedDtoEntitiesTable<CompanySimpleDto> tableCompanies;

    /**
     * The loaded project, or null for a new entry. The type, the custom fields, the save label and
     * the mapping in attachValues all branch on it.
     */
    private ProjectSimpleDto project;
    /**
     * Rebuilt by attachValues on each edit click and then handed to the main-customer step and to
     * updateProject.
     */
    private ProjectUpdateDto projectUpdate;
    /**
     * Decides the save button label, the flag passed to custom-field creation, whether a main
     * customer is asked for, and whether the listener hears added or edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        setWrappedElements();
        // Starts as true, so a form that never gets a project acts as an add form until
        // updateFields says otherwise.
        newEntry = true;

        tableCustomers.setAddLbl(Lbl.forKey("customers"));
        tableCustomers.setOnAddButtonClick((event) -> addCustomers(event));
        TableColumn<SelectedDtoEntityHolder<CustomerSimpleDto>, String> customerColumn = new TableColumn<>(Lbl.forKey("customers"));
        customerColumn.setCellValueFactory((cellData) -> {
            // Each customer row shows the person name built from the entity wrapped in the row
            // holder.
            return new SimpleStringProperty(StringUtils.getPersonName(((TableColumn.CellDataFeatures<SelectedDtoEntityHolder<CustomerSimpleDto>, String>)cellData).getValue().getEntity()));
        });
        tableCustomers.addColumn(customerColumn);

        tableCompanies.setAddLbl(Lbl.forKey("companies"));
        tableCompanies.setOnAddButtonClick((event) -> addCompanies(event));

        TableColumn<SelectedDtoEntityHolder<CompanySimpleDto>, String> companyColumn = new TableColumn<>(Lbl.forKey("companies"));
        companyColumn.setCellValueFactory((cellData) -> {
            // Each company row shows the company name together with its VAT value.
            return new SimpleStringProperty(FormattingUtil.getCompanyNameAndVat(cellData.getValue().getEntity()));
        });
        tableCompanies.addColumn(companyColumn);

        // Starts the asynchronous type load. The selection is applied in its handler, not here.
        setupProjectTypes();

        setFocus(name.getTextField());
    }

    private void setupProjectTypes() {
        type.setObjectToRepresentedName(ProjectTypeDto::getName);
        SearchProjectType search = new SearchProjectType();
        search.asyncWithHandler((event) -> {
            List<ProjectTypeDto> dtos = search.getValue().getItems();
            // The type list may arrive before or after the project. Selecting here covers the case
            // where the project is already present, and updateFields covers the case where it
            // arrives later.
            type.replaceContent(dtos, true);
            selectProperType();
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editProjectUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Called once the project state is known. A non-null project switches the form to edit mode
     * and copies its values in, while null keeps add mode. Dates that are null leave their inputs
     * untouched.
     */
    private void updateFields() {
        if(project != null) {
            newEntry = false;
            name.setText(project.getName());
            description.setText(project.getDescription());

            if (project.getType() != null) {
                selectProperType();
            }

            if(project.getStart() != null) {
                startDate.setValue(DateTimeUtil.millisToLocalDate(project.getStart()));
            }

            if(project.getDeadline() != null) {
                deadlineDate.setValue(DateTimeUtil.millisToLocalDate(project.getDeadline()));
            }

            if(project.getFinish() != null) {
                finishDate.setValue(DateTimeUtil.millisToLocalDate(project.getFinish()));
            }

            edit.setText(Lbl.forKey("saveUC"));

        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }

        // Runs for both new and existing projects, so custom fields always appear. newEntry must
        // already be set here because it is passed on to field creation.
        setupCustomFields();
    }

    private void setupCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.PROJECTS);
        if (project != null) {
            // An existing project's GUID goes into the request. For a new entry the request is
            // sent without one.
            getObjectCustomFields.setProjectObjectGuid(project.getGuid().toString());
        }

        getObjectCustomFields.asyncWithHandler(( event) -> {
            // Clearing first keeps a repeated call from stacking a second set of fields. The title
            // is added only when at least one field comes back.
            customFieldsContainer.getChildren().clear();
            if(getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(), customFieldsContainer, newEntry);
            }
        });
    }

    /**
     * Matches the project's type against the combobox items by GUID, not by object identity. If no
     * item matches, the current selection stays. With no project or no type, the first item is
     * selected as a default.
     */
    private void selectProperType() {
        if (project != null && project.getType() != null) {
            ProjectTypeDto projectType = project.getType();
            Optional<ProjectTypeDto> first = type.getItems().filtered(
                    t -> t instanceof ProjectTypeDto && projectType.getGuid().equals(((ProjectTypeDto) t).getGuid())
            ).stream().findFirst();
            first.ifPresent(t -> type.setSelectedItem(t));
        } else {
            type.setSelectedItem(0);
        }
    }

    public void setProject(UUID guid) {
        // A null GUID skips loading and fills the form as a new entry straight away.
        if(guid != null) {
            GetProject getProject = new GetProject(guid);
            getProject.asyncWithHandler((event) -> {
                this.project = getProject.getValue().getProject();

                // Both tables are cleared before the loaded links are added, so calling setProject
                // again does not duplicate rows. A null list from the response leaves that table
                // empty.
                tableCustomers.getItems().clear();
                if (getProject.getValue().getCustomers() != null) {
                    tableCustomers.addEntities(getProject.getValue().getCustomers());
                }

                tableCompanies.getItems().clear();
                if (getProject.getValue().getCompanies() != null) {
                    tableCompanies.addEntities(getProject.getValue().getCompanies());
                }

                // Runs inside the handler, so the form is filled only after the project and its
                // links have arrived.
                updateFields();
            });
        } else {
            updateFields();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        projectUpdate = new ProjectUpdateDto();

        if(project != null) {
            // For an existing project, the update DTO starts from the project's mapped values, so
            // properties the form does not show carry over. The form values then overwrite the
            // ones it does show.
            projectUpdate = Dozer.mapIt(project, ProjectUpdateDto.class);
        }

        GregorianCalendar cal = new GregorianCalendar();
        projectUpdate.setName(name.getText());
        projectUpdate.setDescription(description.getText());

        // With nothing selected, the type mapped from the project, or null for a new entry, is
        // kept.
        if (type.getSelectedObject() != null) {
            projectUpdate.setType(type.getSelectedObject());
        }

        projectUpdate.setStart(DateTimeUtil.localDateToMillis(startDate.getValue()));

        // deadline and finish are stored as the last millisecond of the chosen day
        if(deadlineDate.getValue() != null) {
            // The calendar uses the default time zone, so the end of day is local. For example, a
            // deadline picked for some day becomes 23:59:59.999 of that same day, while the start
            // date keeps localDateToMillis's value as it is.
            cal.setTimeInMillis(deadlineDate.getValueInMillis());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);

            projectUpdate.setDeadline(cal.getTimeInMillis());
        } else {
            // Clearing a date input explicitly sends null, overriding any value that came from the
            // mapped project.
            projectUpdate.setDeadline(null);
        }

        if(finishDate.getValue() != null) {
            cal.setTimeInMillis(finishDate.getValueInMillis());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);

            projectUpdate.setFinish(cal.getTimeInMillis());
        } else {
            projectUpdate.setFinish(null);
        }

        projectUpdate.setCustomers(tableCustomers.getEntities());
        projectUpdate.setCompanies(tableCompanies.getEntities());

        // Reads the values back from the inputs that setupCustomFields generated into the
        // container.
        CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, projectUpdate);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        GroupSettingsHelper helper = new GroupSettingsHelper();

        // validateFields comes from the parent class. When it fails, nothing is mapped or sent.
        if(validateFields(this)) {
            attachValues();
            // Only new entries ask for a main customer, and only when the group settings allow
            // work orders. Edits always go straight to the update.
            if (newEntry && helper.allowWorkOrders()) {
                setMainCustomerAndUpdateProject();
            } else {
                this.updateProject(projectUpdate);
            }
        }
    }

    private void setMainCustomerAndUpdateProject() {
        // Counts customers and companies together. For example, 2 customers and 1 company give 3,
        // which opens the picker; 0 opens a confirmation prompt; exactly 1 is used as the main
        // customer automatically.
        Integer customersCount = projectUpdate.getCustomers().size() + projectUpdate.getCompanies().size();
        if (customersCount < 1) {
            ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
            promptPresenter.setTitle(Lbl.forKey("noMainCustomerUC"));
            promptPresenter.setContent(Lbl.forKey("projectHasNoCustomerContent"));
            promptPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
            // OK saves the project without a main customer. The cancel button sends nothing and
            // leaves the form open.
            promptPresenter.setOkClicked((event) -> this.updateProject(projectUpdate));
            promptPresenter.attachToView(this.parentContainer);
        } else if (customersCount > 1) {
            SelectMainProjectCustomerPresenter customerPresenter = new SelectMainProjectCustomerPresenter();
            customerPresenter.setProject(projectUpdate);
            customerPresenter.setSelectListener((BaseDtoModel selected) -> {
                // The chosen entity's GUID becomes the main customer id, whether it is a person or
                // a company.
                projectUpdate.setCustomerId(selected.getGuid());
                this.updateProject(projectUpdate);
            });

            customerPresenter.attachToView(this.parentContainer);
        } else {
            // The total is exactly one here, so only one of the two lists is non-empty. The
            // company check comes first only by order.
            if (!BooleanUtils.isEmpty(projectUpdate.getCompanies())) {
                projectUpdate.setCustomerId(projectUpdate.getCompanies().get(0).getGuid());
            } else if (!BooleanUtils.isEmpty(projectUpdate.getCustomers())) {
                projectUpdate.setCustomerId(projectUpdate.getCustomers().get(0).getGuid());
            }

            this.updateProject(projectUpdate);
        }
    }

    public void addCustomers(ActionEvent actionEvent) {
        SelectCustomerPresenter presenter = new SelectCustomerPresenter();
        // Only active customers are offered. The current table contents are passed so the picker
        // knows what is already chosen, and the returned customers are appended to the table.
        presenter.setOnlyActiveCustomers(true);
        presenter.setSelectedCustomers(tableCustomers.getEntities());
        presenter.setCustomersSelectedListener((customers) -> {
            tableCustomers.addEntities(customers);
        });

        presenter.attachToView(parentContainer);
    }

    public void addCompanies(ActionEvent actionEvent) {
        SelectCustomerPresenter presenter = new SelectCustomerPresenter();
        presenter.disableCustomerSelect();
        // The companies already linked are converted with mapSuperSimple before being handed over
        // as the current selection.
        presenter.setSelectedCompanies(tableCompanies.getEntities().stream()
                .map(Dozer::mapSuperSimple).collect(Collectors.toList()));
        presenter.setTabFocus(2);
        presenter.setBreadCrumb("selectCompanyUC");
        presenter.allowCompanyChoice("customer");
        presenter.setCompanySelectedListener(new CompanySelectedListener() {
            @Override
            public void companySelected(CompanySimpleDto company) {}

            @Override
            public void companiesSelected(List<CompanySimpleDto> companies) {
                tableCompanies.addEntities(companies);
            }
        });

        presenter.attachToView(parentContainer);
    }

    public void updateProject(ProjectUpdateDto project) {
        UpdateProject update = new UpdateProject(project);
        update.asyncWithHandler(event -> {
            if(getActionListener() != null) {
                // A new entry reports the project returned by the server, while an edit only
                // signals that it was edited. The view closes after the response whether or not a
                // listener is set.
                if(newEntry) {
                    getActionListener().added(update.getValue().getProject());
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }

    /**
     * Must be set before any picker or prompt opens, because they all attach to this pane.
     */
    public void setParentContainer(Pane pane) {
        this.parentContainer = pane;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "ef46dc9d-6804-4c96-9150-474dd55fed37";
    }
}
