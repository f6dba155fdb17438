/*
 * Shows a popup form that loads a ConstructionSiteDto into its fields, lets the user edit them,
 * and writes them back into the same object. setConstructionSite stores the site, starts four
 * async lookups that fill the combo boxes, and copies the site's values into the inputs. Linked
 * companies, customers and employees are picked through selector popups opened from read-only text
 * fields. Each pick is held in a selected* field next to the text shown, and a trash button clears
 * both. editClicked runs attachValues, notifies the action listener and closes the view; with no
 * site set it shows a red snackbar instead.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.editconstructionsite.editinitiallist;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConstructionTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetStructureClassifications;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAdministrativeOffices;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEducationDegrees;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.ConstructionTypeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.StructureClassificationDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for one construction site's initial list. The site must be handed in with
 * setConstructionSite before the edit action can save anything.
 */
public class EditInitialListPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalComboboxDtoInput<StructureClassificationDto> structureClassification;
    @FXML
    private HorizontalLabelDisplay addressLbl;
    @FXML
    private AddressInput address;
    @FXML
    private HorizontalComboboxDtoInput<ConstructionTypeDto> constructionType;
    @FXML
    private HBox investorContainer;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> investorType;
    @FXML
    private HorizontalTextInput investorCompany;
    @FXML
    private HorizontalTextInput investorCustomer;
    @FXML
    private HBox contractorContainer;
    @FXML
    private HorizontalLabelDisplay contractor;
    @FXML
    private HBox workManagerContainer;
    @FXML
    private HorizontalTextInput workManager;
    @FXML
    private HBox siteManagerContainer;
    @FXML
    private HorizontalTextInput siteManager;
    @FXML
    private HorizontalLabelDisplay managersLbl;
    @FXML
    private HorizontalTextInput constructionWorkManagerName;
    @FXML
    private HorizontalTextInput engineeringWorkManagerName;
    @FXML
    private HorizontalTextInput electricalEngWorkManagerName;
    @FXML
    private HorizontalTextInput telecomWorkManagerName;
    @FXML
    private HorizontalTextInput technologyAreaWorkManagerName;
    @FXML
    private HorizontalTextAreaDtoInput constructionPermProjectData;
    @FXML
    private HorizontalComboboxDtoInput<AdministrativeOfficeDto> constructionPermPublisher;
    @FXML
    private HorizontalTextInput constructionPermNumber;
    @FXML
    private HorizontalDateInput constructionPermDate;
    @FXML
    private HorizontalTextAreaDtoInput executionProjectData;
    @FXML
    private HBox supervisorCompanyContainer;
    @FXML
    private HorizontalTextInput supervisorCompany;
    @FXML
    private HorizontalTextInput responsibleSupervisor;
    @FXML
    private HorizontalComboboxDtoInput<EducationDegreeDto> responsibleSupervisorTitle;
    @FXML
    private HorizontalLabelDisplay supervisorsLbl;
    @FXML
    private HorizontalTextInput constructionWorkSupervisorName;
    @FXML
    private HorizontalTextInput engineeringWorkSupervisorName;
    @FXML
    private HorizontalTextInput electricalEngWorkSupervisorName;
    @FXML
    private HorizontalTextInput telecomWorkSupervisorName;
    @FXML
    private HorizontalTextInput technologyAreaWorkSupervisorName;
    @FXML
    private HorizontalTextInput culturalHeritageOfficeData;
    @FXML
    private HorizontalTextInput responsibleArcheologist;
    @FXML
    private HorizontalDateInput handoverDate;
    @FXML
    private HBox diarySignerContainer;
    @FXML
    private HorizontalTextInput diarySigner;
    @FXML
    private HBox bookAccountantContainer;
    @FXML
    private HorizontalTextInput bookAccountant;
    @FXML
    private HorizontalTextInput securityPlanNumber;
    @FXML
    private HorizontalTextInput securityContractor;
    @FXML
    private HorizontalTextInput securityCoordinator;

    /**
     * Trash buttons that clear one linked record each. The two investor buttons are not placed
     * here; selectInvestor moves them in and out of investorContainer.
     */
    private JFXButton removeInvestorCompanyBtn;
    private JFXButton removeInvestorCustomerBtn;
    private JFXButton removeWorkManagerBtn;
    private JFXButton removeSiteManagerBtn;
    private JFXButton removeSupervisorCompanyBtn;
    private JFXButton removeDiarySignerBtn;
    private JFXButton removeBookAccountantBtn;

    /**
     * The site being edited. It stays null until setConstructionSite runs, and attachValues
     * changes this same instance in place.
     */
    private ConstructionSiteDto conSite;

    /**
     * The records currently picked for the read-only link fields. A null here makes attachValues
     * store null for that link, whatever text is still shown.
     */
    private CompanySimpleDto selectedInvestorCompany;
    private CustomerSimpleDto selectedInvestorCustomer;
    private EmployeeSimpleDto selectedWorkManager;
    private EmployeeSimpleDto selectedSiteManager;
    private CompanySimpleDto selectedSupervisorCompany;
    private EmployeeSimpleDto selectedDiarySigner;
    private EmployeeSimpleDto selectedBookAccountant;

    /**
     * Wires the form once. It sets label styles and combo renderers, makes the link fields
     * read-only, creates the trash buttons and hooks each link field to its selector popup. No
     * site data is loaded here; that happens in setConstructionSite.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.setEditFieldsAlignment(Pos.CENTER_LEFT);

        // The label's style classes are replaced rather than added to, so only the plain "label"
        // style applies to these header rows.
        addressLbl.getLabelComponent().getStyleClass().clear();
        addressLbl.getLabelComponent().getStyleClass().add("label");

        contractor.getLabelComponent().getStyleClass().clear();
        contractor.getLabelComponent().getStyleClass().add("label");
        contractor.getData().getStyleClass().clear();
        contractor.getData().getStyleClass().add("label-normalWeight");

        managersLbl.getLabelComponent().getStyleClass().clear();
        managersLbl.getLabelComponent().getStyleClass().add("label");

        supervisorsLbl.getLabelComponent().getStyleClass().clear();
        supervisorsLbl.getLabelComponent().getStyleClass().add("label");

        // A classification is shown as subclass code and description joined by " - ", so a code
        // "1.2" with description "Housing" reads "1.2 - Housing".
        structureClassification.setObjectToRepresentedName(item -> item.getSubclassCode() + " - " + item.getDescription());
        constructionType.setObjectToRepresentedName(ConstructionTypeDto::getType);
        constructionPermPublisher.setObjectToRepresentedName(AdministrativeOfficeDto::getName);
        responsibleSupervisorTitle.setObjectToRepresentedName(EducationDegreeDto::getName);

        // These fields can only be filled through the selector popups opened on mouse release, so
        // their text always comes from a picked record or from the loaded site.
        investorCompany.setEditable(false);
        investorCustomer.setEditable(false);
        workManager.setEditable(false);
        siteManager.setEditable(false);
        supervisorCompany.setEditable(false);
        diarySigner.setEditable(false);
        bookAccountant.setEditable(false);

        // Both project data text areas are limited to 1000 characters.
        constructionPermProjectData.setMaxLength(1000);
        executionProjectData.setMaxLength(1000);

        // Each trash handler clears both the selected record and the shown text, so attachValues
        // then stores a null link and an empty name.
        removeInvestorCompanyBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeInvestorCompanyBtn.setOnMouseReleased(event -> {
            selectedInvestorCompany = null;
            investorCompany.setText("");
        });
        removeInvestorCustomerBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeInvestorCustomerBtn.setOnMouseReleased(event -> {
            selectedInvestorCustomer = null;
            investorCustomer.setText("");
        });
        removeWorkManagerBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeWorkManagerBtn.setOnMouseReleased(event -> {
            selectedWorkManager = null;
            workManager.setText("");
        });
        // Only the non-investor buttons are added to their rows here; the investor pair is shown
        // by selectInvestor according to the chosen type.
        workManagerContainer.getChildren().add(removeWorkManagerBtn);
        removeSiteManagerBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeSiteManagerBtn.setOnMouseReleased(event -> {
            selectedSiteManager = null;
            siteManager.setText("");
        });
        siteManagerContainer.getChildren().add(removeSiteManagerBtn);
        removeSupervisorCompanyBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeSupervisorCompanyBtn.setOnMouseReleased(event -> {
            selectedSupervisorCompany = null;
            supervisorCompany.setText("");
        });
        supervisorCompanyContainer.getChildren().add(removeSupervisorCompanyBtn);
        removeDiarySignerBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeDiarySignerBtn.setOnMouseReleased(event -> {
            selectedDiarySigner = null;
            diarySigner.setText("");
        });
        diarySignerContainer.getChildren().add(removeDiarySignerBtn);
        removeBookAccountantBtn = Components.buttonWithIcon(Icons.trashBin, 30.0);
        removeBookAccountantBtn.setOnMouseReleased(event -> {
            selectedBookAccountant = null;
            bookAccountant.setText("");
        });
        bookAccountantContainer.getChildren().add(removeBookAccountantBtn);

        // This must come after the trash buttons are created. Otherwise selectInvestor(0) would
        // put a still-null removeInvestorCompanyBtn into investorContainer.
        setupInvestorType();

        // Clicking the investor company field opens a single-company selector over the parent
        // container. On a pick, the field shows first name and address, and a Dozer copy of the
        // company is kept.
        investorCompany.getTextField().setOnMouseReleased(event -> {
            SelectCustomerPresenter companyPresenter = new SelectCustomerPresenter();
            companyPresenter.setupForSingleCompanySelect("customer");
            companyPresenter.setCompanySelectedListener(new CompanySelectedListener() {
                @Override
                public void companySelected(CompanySimpleDto company) {
                    investorCompany.setText(company.getFirstName() + ", " + StringUtils.getAddress(company));
                    selectedInvestorCompany = Dozer.mapIt(company, CompanySimpleDto.class);
                }

                // Only single selection is set up for this selector, so the multi-select callback
                // has nothing to do.
                @Override
                public void companiesSelected(List<CompanySimpleDto> companies) {

                }
            });
            companyPresenter.attachToView(getParentContainer());
        });
        // The customer selector lists only active customers, with multi-select off. The listener
        // acts only when exactly one customer comes back, so an empty, null or larger result keeps
        // the previous pick.
        investorCustomer.getTextField().setOnMouseReleased(event -> {
            SelectCustomerPresenter customerPresenter = new SelectCustomerPresenter();
            customerPresenter.setOnlyActiveCustomers(true);
            customerPresenter.disableMultiselect();
            customerPresenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    investorCustomer.setText(StringUtils.getPersonName(customers.get(0)) + ", " + StringUtils.getAddress(customers.get(0)));
                    selectedInvestorCustomer = customers.get(0);
                }
            });
            customerPresenter.attachToView(getParentContainer());
        });
        // Clicking opens a single-select employee picker. The chosen employee is kept as given,
        // not copied, and the field shows person name, comma and address.
        workManager.getTextField().setOnMouseReleased(event -> {
            SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
            employeePresenter.disableMultiselect();
            employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    workManager.setText(StringUtils.getPersonName(employee) + ", " + StringUtils.getAddress(employee));
                    selectedWorkManager = employee;
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            employeePresenter.attachToView(getParentContainer());
        });
        // Works the same way as the work manager picker, but fills the site manager field and
        // selection.
        siteManager.getTextField().setOnMouseReleased(event -> {
            SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
            employeePresenter.disableMultiselect();
            employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    siteManager.setText(StringUtils.getPersonName(employee) + ", " + StringUtils.getAddress(employee));
                    selectedSiteManager = employee;
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            employeePresenter.attachToView(getParentContainer());
        });
        // Works the same way as the investor company picker, but fills the supervisor company
        // field and selection.
        supervisorCompany.getTextField().setOnMouseReleased(event -> {
            SelectCustomerPresenter companyPresenter = new SelectCustomerPresenter();
            companyPresenter.setupForSingleCompanySelect("customer");
            companyPresenter.setCompanySelectedListener(new CompanySelectedListener() {
                @Override
                public void companySelected(CompanySimpleDto company) {
                    supervisorCompany.setText(company.getFirstName() + ", " + StringUtils.getAddress(company));
                    selectedSupervisorCompany = Dozer.mapIt(company, CompanySimpleDto.class);
                }

                @Override
                public void companiesSelected(List<CompanySimpleDto> companies) {

                }
            });
            companyPresenter.attachToView(getParentContainer());
        });
        // Single-select employee picker for the diary signer, with the same pattern as the work
        // manager picker.
        diarySigner.getTextField().setOnMouseReleased(event -> {
            SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
            employeePresenter.disableMultiselect();
            employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    diarySigner.setText(StringUtils.getPersonName(employee) + ", " + StringUtils.getAddress(employee));
                    selectedDiarySigner = employee;
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            employeePresenter.attachToView(getParentContainer());
        });
        // Single-select employee picker for the book accountant, with the same pattern as the work
        // manager picker.
        bookAccountant.getTextField().setOnMouseReleased(event -> {
            SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
            employeePresenter.disableMultiselect();
            employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    bookAccountant.setText(StringUtils.getPersonName(employee) + ", " + StringUtils.getAddress(employee));
                    selectedBookAccountant = employee;
                }

                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            employeePresenter.attachToView(getParentContainer());
        });

        // The structure classification combo gets focus first when the form opens.
        setFocus(structureClassification.getComboBox());
    }

    /**
     * Fills the investor type combo with two entries, index 0 for company and index 1 for
     * customer. This order matches the index rule in selectInvestor. It starts in company mode.
     */
    private void setupInvestorType() {
        investorType.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        // Changing the combo passes its selected index straight to selectInvestor, so the shown
        // investor field follows the combo.
        investorType.setSelectionListener(event -> selectInvestor(investorType.getSelectedIndex()));
        investorType.replaceContent(Arrays.asList(new SimpleDtoString("company", Lbl.forKey("company")), new SimpleDtoString("customer", Lbl.forKey("customer"))), false);
        selectInvestor(0);
    }

    // type 0 = company investor, otherwise customer investor
    private void selectInvestor(int type) {
        // Keeps the combo in step when this method is called from code, as updateFields does.
        investorType.setSelectedItem(type);
        // Clearing the container first leaves exactly one investor field and its trash button
        // visible. The hidden kind's selection is not cleared here; attachValues discards it on
        // save.
        investorContainer.getChildren().clear();
        if (type == 0) {
            investorContainer.getChildren().add(investorCompany);
            investorContainer.getChildren().add(removeInvestorCompanyBtn);
        } else {
            investorContainer.getChildren().add(investorCustomer);
            investorContainer.getChildren().add(removeInvestorCustomerBtn);
        }
    }

    /**
     * Starts four independent async lookups whose handlers may run in any order. Each handler
     * fills its combo, then selects the site's stored value, or the first entry when there is no
     * site or the stored value is null.
     */
    private void setupComboBoxes() {
        GetStructureClassifications getStrClass = new GetStructureClassifications();
        getStrClass.asyncWithHandler(event -> {
            // The lookup result is read from the request object inside the handler, after the
            // async call has finished.
            structureClassification.replaceContent(getStrClass.getValue().getStructureClassifications());
            if (conSite != null && conSite.getStructureClassification() != null) {
                structureClassification.setSelectedItem(conSite.getStructureClassification());
            } else {
                structureClassification.setSelectedItem(0);
            }
        });

        GetConstructionTypes getConTypes = new GetConstructionTypes();
        getConTypes.asyncWithHandler(event -> {
            constructionType.replaceContent(getConTypes.getValue().getConstructionTypes());
            if (conSite != null && conSite.getConstructionType() != null) {
                constructionType.setSelectedItem(conSite.getConstructionType());
            } else {
                constructionType.setSelectedItem(0);
            }
        });

        SearchAdministrativeOffices searchAdministrativeOffices = new SearchAdministrativeOffices();
        searchAdministrativeOffices.asyncWithHandler(event -> {
            List<AdministrativeOfficeDto> dtos = searchAdministrativeOffices.getValue().getItems();
            constructionPermPublisher.replaceContent(dtos);
            if (conSite != null && conSite.getConstructionPermPublisher() != null) {
                constructionPermPublisher.setSelectedItem(conSite.getConstructionPermPublisher());
            } else {
                constructionPermPublisher.setSelectedItem(0);
            }
        });

        SearchEducationDegrees searchEducationDegrees = new SearchEducationDegrees();
        searchEducationDegrees.asyncWithHandler(event -> {
            List<EducationDegreeDto> dtos = searchEducationDegrees.getValue().getItems();
            responsibleSupervisorTitle.replaceContent(dtos);
            if (conSite != null && conSite.getResponsibleSupervisorTitle() != null) {
                responsibleSupervisorTitle.setSelectedItem(conSite.getResponsibleSupervisorTitle());
            } else {
                responsibleSupervisorTitle.setSelectedItem(0);
            }
        });
    }

    /**
     * The order matters. The site is stored first so the async handlers started by setupComboBoxes
     * can read its values, and updateFields then fills the plain inputs.
     */
    public void setConstructionSite(ConstructionSiteDto conSite) {
        this.conSite = conSite;
        setupComboBoxes();
        updateFields();
    }

    /**
     * Copies the site's values into the inputs. Linked records are shown by the stored name text,
     * not rebuilt from the record. With a null site, it creates an empty ConstructionSiteDto so
     * that editClicked and attachValues have an object to write into.
     */
    private void updateFields() {
        // The contractor is not read from the site; in both branches it is built from the instance
        // settings' short name and address.
        InstanceSettingsDto settings = DeviceSession.getInstance().getInstanceSettings();
        if (conSite != null) {
            address.setAddress(conSite);
            // A stored customer investor switches the form to customer mode (index 1); otherwise
            // it shows company mode.
            if (conSite.getInvestorCustomer() != null) {
                selectInvestor(1);
            } else {
                selectInvestor(0);
            }
            // Each link is loaded as a Dozer copy of the stored record, changed to the simple type
            // the pickers use, together with the stored display name.
            if (conSite.getInvestorCompany() != null) {
                selectedInvestorCompany = Dozer.mapIt(conSite.getInvestorCompany(), CompanySimpleDto.class);
                investorCompany.setText(conSite.getInvestorCompanyName());
            }
            if (conSite.getInvestorCustomer() != null) {
                selectedInvestorCustomer = Dozer.mapIt(conSite.getInvestorCustomer(), CustomerSimpleDto.class);
                investorCustomer.setText(conSite.getInvestorCustomerName());
            }
            contractor.setText(settings.getShortName() + ", " + StringUtils.getInstanceAddress(settings));
            if (conSite.getWorkManager() != null) {
                selectedWorkManager = Dozer.mapIt(conSite.getWorkManager(), EmployeeSimpleDto.class);
                workManager.setText(conSite.getWorkManagerName());
            }
            if (conSite.getSiteManager() != null) {
                selectedSiteManager = Dozer.mapIt(conSite.getSiteManager(), EmployeeSimpleDto.class);
                siteManager.setText(conSite.getSiteManagerName());
            }
            constructionWorkManagerName.setText(conSite.getConstructionWorkManagerName());
            engineeringWorkManagerName.setText(conSite.getEngineeringWorkManagerName());
            electricalEngWorkManagerName.setText(conSite.getElectricalEngWorkManagerName());
            telecomWorkManagerName.setText(conSite.getTelecomWorkManagerName());
            technologyAreaWorkManagerName.setText(conSite.getTechnologyAreaWorkManagerName());
            constructionPermProjectData.setText(conSite.getConstructionPermProjectData());
            constructionPermNumber.setText(conSite.getConstructionPermNumber());
            // Dates are stored as milliseconds and converted to LocalDate for the picker. A null
            // date leaves the picker as it was.
            if (conSite.getConstructionPermDate() != null) {
                constructionPermDate.setValue(DateTimeUtil.millisToLocalDate(conSite.getConstructionPermDate()));
            }
            executionProjectData.setText(conSite.getExecutionProjectData());
            if (conSite.getSupervisorCompany() != null) {
                selectedSupervisorCompany = Dozer.mapIt(conSite.getSupervisorCompany(), CompanySimpleDto.class);
                supervisorCompany.setText(conSite.getSupervisorCompanyName());
            }
            responsibleSupervisor.setText(conSite.getResponsibleSupervisor());
            constructionWorkSupervisorName.setText(conSite.getConstructionWorkSupervisorName());
            engineeringWorkSupervisorName.setText(conSite.getEngineeringWorkSupervisorName());
            electricalEngWorkSupervisorName.setText(conSite.getElectricalEngWorkSupervisorName());
            telecomWorkSupervisorName.setText(conSite.getTelecomWorkSupervisorName());
            technologyAreaWorkSupervisorName.setText(conSite.getTechnologyAreaWorkSupervisorName());
            culturalHeritageOfficeData.setText(conSite.getCulturalHeritageOfficeData());
            responsibleArcheologist.setText(conSite.getResponsibleArcheologist());
            if (conSite.getHandoverDate() != null) {
                handoverDate.setValue(DateTimeUtil.millisToLocalDate(conSite.getHandoverDate()));
            }
            if (conSite.getDiarySigner() != null) {
                selectedDiarySigner = Dozer.mapIt(conSite.getDiarySigner(), EmployeeSimpleDto.class);
                diarySigner.setText(conSite.getDiarySignerName());
            }
            if (conSite.getBookAccountant() != null) {
                selectedBookAccountant = Dozer.mapIt(conSite.getBookAccountant(), EmployeeSimpleDto.class);
                bookAccountant.setText(conSite.getBookAccountantName());
            }
            securityPlanNumber.setText(conSite.getSecurityPlanNumber());
            securityContractor.setText(conSite.getSecurityContractor());
            securityCoordinator.setText(conSite.getSecurityCoordinator());
        } else {
            // Without this replacement, conSite would stay null and editClicked would refuse to
            // save.
            conSite = new ConstructionSiteDto();
            contractor.setText(settings.getShortName() + ", " + StringUtils.getInstanceAddress(settings));
        }
    }

    /**
     * Writes every input back into conSite, which must be non-null; editClicked checks this.
     * Picked records are changed by Dozer from the simple types to the full dto types. A null
     * selection stores a null link.
     */
    private void attachValues() {
        conSite.setStructureClassification(structureClassification.getSelectedObject());
        address.attachValues(conSite);
        conSite.setConstructionType(constructionType.getSelectedObject());
        // Only the investor kind chosen in the combo is kept, and the other kind is set to null.
        // For example, if the user picks a customer and then switches back to company, the
        // customer link and name are dropped on save.
        if (investorType.getSelectedIndex() == 0) {
            // When no company is picked, as after the remove button, the stored company is cleared
            // too.
            if (selectedInvestorCompany != null) {
                conSite.setInvestorCompany(Dozer.mapIt(selectedInvestorCompany, CompanyDto.class));
                conSite.setInvestorCompanyName(FormattingUtil.getCompanyName(selectedInvestorCompany));
            } else {
                conSite.setInvestorCompany(null);
                conSite.setInvestorCompanyName(null);
            }
            conSite.setInvestorCustomer(null);
            conSite.setInvestorCustomerName(null);
        } else {
            // For a customer investor, the stored name is the person's name from the selection,
            // not the field text.
            if (selectedInvestorCustomer != null) {
                conSite.setInvestorCustomer(Dozer.mapIt(selectedInvestorCustomer, CustomerDto.class));
                conSite.setInvestorCustomerName(StringUtils.getPersonName(selectedInvestorCustomer));
            } else {
                conSite.setInvestorCustomer(null);
                conSite.setInvestorCustomerName(null);
            }
            conSite.setInvestorCompany(null);
            conSite.setInvestorCompanyName(null);
        }
        // The contractor name is the text built from instance settings in updateFields.
        conSite.setContractorName(contractor.getText());
        // Unlike the investor, the name stored for each employee or company link is the field text
        // as shown. After a fresh pick that is "name, address"; after the trash button it is an
        // empty string, while the link itself is null.
        if (selectedWorkManager != null) {
            conSite.setWorkManager(Dozer.mapIt(selectedWorkManager, EmployeeDto.class));
        } else {
            conSite.setWorkManager(null);
        }
        conSite.setWorkManagerName(workManager.getText());
        if (selectedSiteManager != null) {
            conSite.setSiteManager(Dozer.mapIt(selectedSiteManager, EmployeeDto.class));
        } else {
            conSite.setSiteManager(null);
        }
        conSite.setSiteManagerName(siteManager.getText());
        conSite.setConstructionWorkManagerName(constructionWorkManagerName.getText());
        conSite.setEngineeringWorkManagerName(engineeringWorkManagerName.getText());
        conSite.setElectricalEngWorkManagerName(electricalEngWorkManagerName.getText());
        conSite.setTelecomWorkManagerName(telecomWorkManagerName.getText());
        conSite.setTechnologyAreaWorkManagerName(technologyAreaWorkManagerName.getText());
        conSite.setConstructionPermProjectData(constructionPermProjectData.getText());
        conSite.setConstructionPermPublisher(constructionPermPublisher.getSelectedObject());
        conSite.setConstructionPermNumber(constructionPermNumber.getText());
        // Dates go back as milliseconds, the same form that updateFields reads with
        // millisToLocalDate.
        conSite.setConstructionPermDate(constructionPermDate.getValueInMillis());
        conSite.setExecutionProjectData(executionProjectData.getText());
        if (selectedSupervisorCompany != null) {
            conSite.setSupervisorCompany(Dozer.mapIt(selectedSupervisorCompany, CompanyDto.class));
        } else {
            conSite.setSupervisorCompany(null);
        }
        conSite.setSupervisorCompanyName(supervisorCompany.getText());
        conSite.setResponsibleSupervisor(responsibleSupervisor.getText());
        conSite.setResponsibleSupervisorTitle(responsibleSupervisorTitle.getSelectedObject());
        conSite.setConstructionWorkSupervisorName(constructionWorkSupervisorName.getText());
        conSite.setEngineeringWorkSupervisorName(engineeringWorkSupervisorName.getText());
        conSite.setElectricalEngWorkSupervisorName(electricalEngWorkSupervisorName.getText());
        conSite.setTelecomWorkSupervisorName(telecomWorkSupervisorName.getText());
        conSite.setTechnologyAreaWorkSupervisorName(technologyAreaWorkSupervisorName.getText());
        conSite.setCulturalHeritageOfficeData(culturalHeritageOfficeData.getText());
        conSite.setResponsibleArcheologist(responsibleArcheologist.getText());
        conSite.setHandoverDate(handoverDate.getValueInMillis());
        if (selectedDiarySigner != null) {
            conSite.setDiarySigner(Dozer.mapIt(selectedDiarySigner, EmployeeDto.class));
        } else {
            conSite.setDiarySigner(null);
        }
        conSite.setDiarySignerName(diarySigner.getText());
        if (selectedBookAccountant != null) {
            conSite.setBookAccountant(Dozer.mapIt(selectedBookAccountant, EmployeeDto.class));
        } else {
            conSite.setBookAccountant(null);
        }
        conSite.setBookAccountantName(bookAccountant.getText());
        conSite.setSecurityPlanNumber(securityPlanNumber.getText());
        conSite.setSecurityContractor(securityContractor.getText());
        conSite.setSecurityCoordinator(securityCoordinator.getText());
    }

    /**
     * Saves only when a site has been set. It writes the inputs into the site, fires edited() so
     * the listener can read the updated object through getConstructionSite, and then closes the
     * popup.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (conSite != null) {
            attachValues();
            getActionListener().edited();
            closeView();
        } else {
            Components.showSnackbarRed("ConstructionSite not set!");
        }
    }

    @Override
    public Pane getContainer() {
        return null;
    }

    /**
     * The popup title comes from the label key "editInitialListUC".
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editInitialListUC");
    }

    /**
     * Returns the same instance that attachValues updated. When setConstructionSite got null, this
     * is the new dto created by updateFields.
     */
    public ConstructionSiteDto getConstructionSite() {
        return conSite;
    }
}
