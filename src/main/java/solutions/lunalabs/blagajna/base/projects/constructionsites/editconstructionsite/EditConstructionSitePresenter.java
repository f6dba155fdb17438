/*
 * Form for creating or editing a construction site. setConstructionSite either loads the site by
 * guid asynchronously and maps the response into a ConstructionSiteDto, or, given null, sets the
 * form up as a new entry. Both paths end in updateFields, which fills the inputs, sets newEntry
 * and the button label, and then loads custom fields. On the edit action the fields are validated
 * and copied into the DTO by attachValues, then sent with UpdateConstructionSite. newEntry decides
 * whether the listener is told added or edited, and then the view closes.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.editconstructionsite;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.constructionsites.editconstructionsite.editinitiallist.EditInitialListPresenter;
import solutions.lunalabs.blagajna.base.projects.projects.selectproject.SelectProjectPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConstructionSite;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateConstructionSite;
import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

public class EditConstructionSitePresenter extends CloseablePresenter {
    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput description;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput deadlineDate;
    @FXML
    private HorizontalTextInput projectBox;
    @FXML
    private VBox customFieldsContainer;

    @FXML
    private ListSplitter customFieldsTitle;

    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;

    /**
     * The chosen project. It is set from the loaded response or by the project picker, and copied
     * into the DTO on save.
     */
    private ProjectSimpleDto project;

    /**
     * Null until a site is loaded or attachValues creates an empty one for a new entry.
     */
    private ConstructionSiteDto constructionSite;

    private SelectProjectPresenter selectProjectPresenter;
    /**
     * Decides between added and edited after saving, and is passed on when custom fields are
     * built.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();

        // Treated as new until updateFields finds a loaded site.
        newEntry = true;

        projectBox.setEditable(false);
        projectBox.getTextField().setStyle("-fx-border-color: #AEB6BF");
        // Each press builds a fresh single-select project picker over this container. Its
        // selection replaces both the shown name and the project field.
        projectBox.getTextField().setOnMousePressed(event -> {
            selectProjectPresenter = new SelectProjectPresenter();
            selectProjectPresenter.disableMultiselect();
            selectProjectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProjectSimpleDto>() {
                @Override
                public void selectedItem(ProjectSimpleDto selectedProject) {
                    projectBox.setText(selectedProject.getName());
                    project = selectedProject;
                }
            });
            selectProjectPresenter.attachToView(container);
        });

        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editConstructionSiteUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);

        projectBox.getTextField().getStyleClass().add("clickable");
    }

    /**
     * Requests the construction-site custom field group, scoped to the current site's guid when a
     * site is loaded. The handler clears the container first, so repeated calls do not stack
     * fields. The title and fields are added only when at least one custom field comes back.
     */
    private void getCustomFields() {
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.CONSTRUCTION_SITES);

        if (constructionSite != null) {
            getObjectCustomFields.setConstSiteObjectGuid(constructionSite.getGuid().toString());
        }

        getObjectCustomFields.asyncWithHandler(event -> {
            customFieldsContainer.getChildren().clear();

            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createCustomFields(
                        getObjectCustomFields.getValue().getObjectCustomFields(),
                        customFieldsContainer,
                        newEntry);
            }
        });
    }

    /**
     * Runs at the end of setConstructionSite on both paths. Dates are set only when present, so a
     * missing start or deadline leaves that picker as it was.
     */
    private void updateFields() {
        if (constructionSite != null) {
            newEntry = false;
            name.setText(constructionSite.getName());
            description.setText(constructionSite.getDescription());
            projectBox.setText(project.getName());

            if (constructionSite.getStart() != null) {
                startDate.setValue(DateTimeUtil.millisToLocalDate(constructionSite.getStart()));
            }
            if (constructionSite.getDeadline() != null) {
                deadlineDate.setValue(DateTimeUtil.millisToLocalDate(constructionSite.getDeadline()));
            }

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }

        getCustomFields();
    }

    /**
     * With a guid, the fields fill only after the async load completes. With null, the form is set
     * up as an add right away.
     */
    public void setConstructionSite(UUID conSiteGuid) {
        if (conSiteGuid != null) {
            GetConstructionSite getConstructionSite = new GetConstructionSite(conSiteGuid.toString());
            getConstructionSite.asyncWithHandler(event -> {
                ConstructionSiteDtoResponse res = getConstructionSite.getValue();

                // Related companies and people are mapped separately below. Each one is set only
                // when the response includes it.
                constructionSite = Dozer.mapIt(res.getConstructionSite(), ConstructionSiteDto.class);
                project = res.getProject();

                if (res.getInvestorCompany() != null) {
                    constructionSite.setInvestorCompany(Dozer.map(res.getInvestorCompany()));
                }

                if (res.getInvestorCustomer() != null) {
                    constructionSite.setInvestorCustomer(Dozer.mapExpand(res.getInvestorCustomer()));
                }

                if (res.getWorkManager() != null) {
                    constructionSite.setWorkManager(Dozer.mapExpand(res.getWorkManager()));
                }

                if (res.getSiteManager() != null) {
                    constructionSite.setSiteManager(Dozer.mapExpand(res.getSiteManager()));
                }

                if (res.getSupervisorCompany() != null) {
                    constructionSite.setSupervisorCompany(Dozer.map(res.getSupervisorCompany()));
                }

                if (res.getDiarySigner() != null) {
                    constructionSite.setDiarySigner(Dozer.mapExpand(res.getDiarySigner()));
                }

                if (res.getBookAccountant() != null) {
                    constructionSite.setBookAccountant(Dozer.mapExpand(res.getBookAccountant()));
                }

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

    /**
     * Creates the DTO first if needed. It returns false, without writing the inputs, when both
     * dates are set and the start is after the deadline: start 10 May with deadline 9 May shows
     * the red snackbar. Equal dates pass. Otherwise it copies the inputs, the project and the
     * custom fields into the DTO.
     */
    private Boolean attachValues() {
        if (constructionSite == null) {
            constructionSite = new ConstructionSiteDto();
        }

        if (startDate.getValueInMillis() != null && deadlineDate.getValueInMillis() != null &&
                startDate.getValueInMillis() > deadlineDate.getValueInMillis()) {
            Components.showSnackbarRed(Lbl.forKey("infoEndDateBeforeStartDate"));
            return false;
        } else {
            constructionSite.setName(name.getText());
            constructionSite.setDescription(description.getText());
            // Start and deadline are written even when empty, so that a cleared date is saved as
            // none.
            constructionSite.setStart(DateTimeUtil.localDateToMillis(startDate.getValue()));
            constructionSite.setDeadline(DateTimeUtil.localDateToMillis(deadlineDate.getValue()));
            constructionSite.setProject(project);

            CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, constructionSite);

            return true;
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Saving needs both the generic field validation and the date check to pass. If either
        // fails, the view stays open.
        if (validateFields(this))
            if (attachValues())
                updateConstructionSite(constructionSite);
    }

    /**
     * The listener is told only after the server responds. A new entry passes the saved site from
     * the response, while an edit only signals edited. The view closes whether or not a listener
     * is set.
     */
    public void updateConstructionSite(ConstructionSiteDto constructionSite) {
        UpdateConstructionSite update = new UpdateConstructionSite(constructionSite);
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(update.getValue().getConstructionSite());
                } else {
                    getActionListener().edited();
                }
            }
            closeView();
        });
    }

    /**
     * Opens the initial list editor on the current DTO in the parent container. Adds reported by
     * the editor are ignored.
     */
    public void editInitialListClicked(ActionEvent actionEvent) {
        EditInitialListPresenter editInitialListPresenter = new EditInitialListPresenter();

        editInitialListPresenter.setConstructionSite(constructionSite);
        editInitialListPresenter.setActionListener(new ActionListener<ConstructionSite>() {
            @Override
            public void edited() {
                // Replaces this presenter's DTO with the editor's copy, so a later save sends the
                // initial list changes.
                EditConstructionSitePresenter.this.constructionSite = editInitialListPresenter.getConstructionSite();
            }

            @Override
            public void added(ConstructionSite element) {

            }
        });

        editInitialListPresenter.attachToView(getParentContainer());
    }
}
