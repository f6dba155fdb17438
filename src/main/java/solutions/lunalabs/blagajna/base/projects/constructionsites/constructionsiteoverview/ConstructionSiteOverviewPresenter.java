/*
 * Shows one construction site with its project, custom fields and work diaries, and opens
 * sub-views for the report, edit, finish and a single work diary. setConstructionSite stores the
 * GUID and starts an asynchronous fetch. The fetch handler replaces the cached site and project,
 * refills the diary list and then rewrites every label. The edit and finish sub-views get a
 * listener that runs the same fetch again, so the shown data follows their changes. The finish
 * button is taken off the toolbar once the site has a finish time.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteoverview.constructionsitereport.ConstructionSiteReportPresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.editconstructionsite.EditConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.finishConstructionSite.FinishConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.workdiaries.workdiaryoverview.WorkDiaryOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetConstructionSite;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

public class ConstructionSiteOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer container;
    @FXML
    private LabelDisplay code;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay description;
    @FXML
    private LabelDisplay startDate;
    @FXML
    private LabelDisplay finishDate;
    @FXML
    private LabelDisplay deadlineDate;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay projectName;
    @FXML
    private LabelDisplay projectDescription;
    @FXML
    private LabelDisplay projectStatus;
    @FXML
    private LabelDisplay projectStartDate;
    @FXML
    private LabelDisplay projectFinishDate;
    @FXML
    private LabelDisplay projectDeadlineDate;
    @FXML
    private TableView<ActionableDtoRowHolder<WorkDiarySimpleDto>> tableWorkDiaries;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, Date> colWDStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, Date> colWDFinish;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, String> colWDCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, String> colWDDuration;

    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Source list for the diary table. refresh only ever touches this list, and the filter and
     * sorted wrappers built in initializePresenter pass its changes on to the table.
     */
    private ObservableList<ActionableDtoRowHolder<WorkDiarySimpleDto>> workDiaries;

    /**
     * Filter over workDiaries whose predicate accepts every row, so all diaries are shown.
     */
    private FilteredList<ActionableDtoRowHolder<WorkDiarySimpleDto>> workDiariesFilteredData;

    /**
     * GUID of the shown site. refresh and reportClicked call toString on it, so
     * setConstructionSite has to run before either of them.
     */
    private UUID guid;

    /**
     * Last fetched site and project. Both stay null until the first fetch returns, and
     * updateFields reads them without null checks.
     */
    private ConstructionSiteSimpleDto constructionSite;
    private ProjectSimpleDto project;

    private EditConstructionSitePresenter editConstructionSitePresenter;
    private FinishConstructionSitePresenter finishConstructionSitePresenter;
    /**
     * Kept in a field so updateFields can take this button back off the toolbar.
     */
    JFXButton finishBtn;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Clears any children the FXML placed in the custom fields box, including its title
        // splitter. updateFields adds the title back only when the site has custom fields.
        customFieldsContainer.getChildren().clear();

        // Report and finish buttons are added to the top bar in this order. Close and edit come
        // ready-made with the container and only get their handlers here.
        JFXButton reportBtn = Components.buttonWithText(Lbl.forKey("reportUC"), false);
        reportBtn.setOnAction(event -> {
            this.reportClicked(event);
        });
        container.getTopButtons().add(reportBtn);

        finishBtn = Components.buttonWithText(Lbl.forKey("finishUC"), false);
        finishBtn.setOnAction(event -> {
            this.finishClicked(event);
        });
        container.getTopButtons().add(finishBtn);

        container.getCloseBtn().setOnAction(event -> {
            this.closeView(event);
        });

        container.getEditBtn().setOnAction(event -> {
            this.editConstructionSite(event);
        });

        // One date cell callback with a two-digit-year pattern is shared by both date columns.
        DateColumnCallback<ActionableDtoRowHolder<WorkDiarySimpleDto>> dateTimeColumnCallbackWorkDiary = new DateColumnCallback<>("dd. MM. yy");
        colWDStart.setCellFactory(dateTimeColumnCallbackWorkDiary);
        // Start is stored as epoch milliseconds. A null time yields no value, which leaves the
        // cell empty.
        colWDStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getStart();
            if (time != null) return new ReadOnlyObjectWrapper<Date>(new Date(time));
            return null;
        });
        colWDFinish.setCellFactory(dateTimeColumnCallbackWorkDiary);
        colWDFinish.setCellValueFactory(cellData -> {
            // Reads the finish time, the same way the start column reads the start time.
            Long time = cellData.getValue().getEntity().getFinish();
            if (time != null) return new ReadOnlyObjectWrapper<Date>(new Date(time));
            return null;
        });

        colWDCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        // The diary's duration goes through millisToHours and then the string formatter before it
        // is shown.
        colWDDuration.setCellValueFactory(cellData -> new SimpleStringProperty(FormattingUtil.fromDoubleToString2(DateTimeUtil.millisToHours(cellData.getValue().getEntity().getDuration()))));

        tableWorkDiaries.setOnMouseClicked(event -> {
            // Only a double click opens a diary. If nothing is selected, or the row has no entity,
            // nothing opens; otherwise the diary overview is attached to this container by GUID.
            if (event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkDiarySimpleDto> selectedRow = tableWorkDiaries.getSelectionModel().getSelectedItem();
                WorkDiarySimpleDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
                if (selectedItem != null) {
                    WorkDiaryOverviewPresenter workDiaryPresenter = new WorkDiaryOverviewPresenter();
                    workDiaryPresenter.setWorkDiary(selectedItem.getGuid());
                    workDiaryPresenter.attachToView(container);
                }
            }
        });

        // The chain runs source list, pass-all filter, sorted view, table, so the table never sees
        // workDiaries directly.
        workDiaries = FXCollections.observableArrayList();
        workDiariesFilteredData = new FilteredList<>(workDiaries, p -> true);
        SortedList<ActionableDtoRowHolder<WorkDiarySimpleDto>> sortedData = new SortedList<>(workDiariesFilteredData);
        tableWorkDiaries.setItems(sortedData);

        setFocus(reportBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("constructionSiteUC");
    }

    /**
     * Public entry point: stores the GUID and fetches. Calling it again reloads the view for the
     * new site.
     */
    public void setConstructionSite(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void refresh() {
        // The fetch runs asynchronously. Its handler casts the result to
        // ConstructionSiteDtoResponse and replaces the site, project and diary rows together, so
        // updateFields sees data from a single response.
        GetConstructionSite get = new GetConstructionSite(guid.toString());
        get.asyncWithHandler(event -> {
            ConstructionSiteDtoResponse res = (ConstructionSiteDtoResponse) get.getValue();
            this.constructionSite = res.getConstructionSite();
            this.project = res.getProject();

            // Clearing before addAll makes each refresh replace the rows rather than append,
            // including refreshes triggered by the edit and finish listeners.
            this.workDiaries.clear();
            this.workDiaries.addAll(ActionableDtoRowHolder.createAll(res.getWorkDiaries()));

            updateFields();
        });
    }

    private void updateFields() {
        // Once a finish time exists the finish button is removed. Nothing here adds it back, and
        // removing it again on later refreshes changes nothing.
        if (this.constructionSite.getFinish() != null) {
            container.getTopButtons().remove(finishBtn);
        }
        // A null code, name or description shows as a blank label.
        code.setText(constructionSite.getCode() != null ? constructionSite.getCode() + "" : "");
        name.setText(constructionSite.getName() != null ? constructionSite.getName() + "" : "");
        description.setText(constructionSite.getDescription() != null ? constructionSite.getDescription() + "" : "");
        // Dates are passed as epoch milliseconds to formatMillisToLocalDate without a null check
        // here, unlike the text fields above.
        startDate.setText(DateTimeUtil.formatMillisToLocalDate(constructionSite.getStart()));
        deadlineDate.setText(DateTimeUtil.formatMillisToLocalDate(constructionSite.getDeadline()));
        finishDate.setText(DateTimeUtil.formatMillisToLocalDate(constructionSite.getFinish()));
        status.setText(StringConvert.fromConstructionSiteStatus(constructionSite.getStatus()));

        projectName.setText(project.getName() != null ? project.getName() + "" : "");
        projectDescription.setText(project.getDescription() != null ? project.getDescription() + "" : "");
        // Project status is converted with the hermes StringConvert, while the site status above
        // uses the application's own StringConvert. Only the project status is null-checked.
        projectStatus.setText(project.getStatus() != null
                ? solutions.lunalabs.hermes.utils.StringConvert.fromProjectStatus(project.getStatus()) + "" : "");
        projectStartDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getStart()));
        projectFinishDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getFinish()));
        projectDeadlineDate.setText(DateTimeUtil.formatMillisToLocalDate(project.getDeadline()));

        // The box is emptied first so repeated refreshes do not stack fields. The title is added
        // only when there is at least one custom field, and getObjectCustomFields must not return
        // null.
        customFieldsContainer.getChildren().clear();
        if (constructionSite.getObjectCustomFields().size() > 0) {
            customFieldsContainer.getChildren().add(customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(constructionSite.getObjectCustomFields(), customFieldsContainer);
        }
    }

    public void editConstructionSite(ActionEvent actionEvent) {
        this.editConstructionSitePresenter = new EditConstructionSitePresenter();
        // Before the first fetch returns there is no cached site, so the edit view gets a null
        // GUID.
        editConstructionSitePresenter.setConstructionSite(this.constructionSite != null ? this.constructionSite.getGuid() : null);
        // Both edited and added simply fetch this site again, so the overview shows whatever the
        // edit view saved.
        editConstructionSitePresenter.setActionListener(new ActionListener<ConstructionSiteSimpleDto>() {
            @Override
            public void edited() {
                ConstructionSiteOverviewPresenter.this.refresh();
            }

            @Override
            public void added(ConstructionSiteSimpleDto dto) {
                ConstructionSiteOverviewPresenter.this.refresh();
            }
        });
        editConstructionSitePresenter.attachToView(container);
    }

    public void reportClicked(ActionEvent actionEvent) {
        // The report view gets the stored GUID as a string rather than the cached DTO, so it does
        // not depend on the fetch having returned.
        ConstructionSiteReportPresenter reportPresenter = new ConstructionSiteReportPresenter();
        reportPresenter.setConstructionSiteGuid(guid.toString());
        reportPresenter.attachToView(container);
    }

    public void finishClicked(ActionEvent actionEvent) {
        this.finishConstructionSitePresenter = new FinishConstructionSitePresenter();
        // Unlike edit, the finish view gets the cached DTO itself. After it reports back, the new
        // fetch lets updateFields remove the finish button once the site has a finish time.
        finishConstructionSitePresenter.setConstructionSite(this.constructionSite);
        finishConstructionSitePresenter.setActionListener(new ActionListener<ConstructionSiteSimpleDto>() {
            @Override
            public void edited() {
                ConstructionSiteOverviewPresenter.this.refresh();
            }

            @Override
            public void added(ConstructionSiteSimpleDto dto) {
                ConstructionSiteOverviewPresenter.this.refresh();
            }
        });
        finishConstructionSitePresenter.attachToView(container);
    }
}
