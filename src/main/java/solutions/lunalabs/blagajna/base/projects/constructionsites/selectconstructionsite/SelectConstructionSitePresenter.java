/*
 * Shows a paged, searchable table of construction sites and reports the user's choice, with an
 * optional date, to a ConstructionSiteSelectedListener. Callers configure it before refresh.
 * setProject narrows results to one project and shows a label saying so. onlyActiveSites and
 * showFinishedSites set flags passed to the search, and enableSearchByDate reveals the hidden date
 * row. refresh sends the search text, these filters and the page info, then replaces the rows and
 * page info on completion.
 */
package solutions.lunalabs.blagajna.base.projects.constructionsites.selectconstructionsite;

import java.util.Arrays;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchConstructionSites;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;

public class SelectConstructionSitePresenter extends SelectDtoItemTemplate<ConstructionSiteSimpleDto> {

    @FXML
    private VBox mainVbox;

    @FXML
    private StackPane container;

    @FXML
    private HBox dateContainer;

    @FXML
    private HorizontalDateInput searchDate;

    @FXML
    private HBox lblContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ConstructionSiteSimpleDto>, String> colSiteName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ConstructionSiteSimpleDto>, String> colSiteManager;

    private Label limitedResultsLbl;


    private ConstructionSiteSelectedListener constructionSiteSelectedListener;

    private String selectedProjectId;

    /**
     * Stays null until onlyActiveSites runs, and is passed as-is into the search, as is
     * finishedSites.
     */
    private Boolean activeSites;

    private Boolean finishedSites;

    /**
     * Recomputed on every selection, so a cleared date input yields null.
     */
    private Long pickedDate;

    @Override
    protected void afterInit() {
        limitedResultsLbl = new Label();

        // date filter stays hidden until enableSearchByDate is called
        mainVbox.getChildren().remove(dateContainer);

        setItemSelectedListener(new DtoItemSelectedListener<ConstructionSiteSimpleDto>() {
            @Override
            public void selectedItems(List<ConstructionSiteSimpleDto> multipleItems) {
                // Reset first so an emptied date input reports null instead of an earlier
                // selection's date.
                pickedDate = null;
                if (searchDate != null && searchDate.getValue() != null)
                    pickedDate = DateTimeUtil.localDateToMillis(searchDate.getValue());

                // setConstructionSiteSelectedListener must have been called before any selection
                // reaches here.
                constructionSiteSelectedListener.selected(multipleItems, pickedDate);
            }

            @Override
            public void selectedItem(ConstructionSiteSimpleDto singleItem) {
                // A single selection is wrapped in a one-element list so both paths share the date
                // logic.
                selectedItems(Arrays.asList(singleItem));
            }
        });

        // reload results when the page changes
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void initColumns() {
        colSiteName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colSiteManager.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSiteManagerName()));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectConstructionSiteUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void enableSearchByDate() {
        searchDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        // Inserting at index 1 places the date row right after the first child of mainVbox.
        mainVbox.getChildren().add(1, dateContainer);
    }

    @Override
    public void refresh() {
        try {
            SearchConstructionSites search = new SearchConstructionSites(getSearchPresenter().getSearchString(), selectedProjectId, activeSites, finishedSites, getPageInfo());

            // Rows and page info change only when the asynchronous search completes.
            search.asyncWithHandler(event -> {
                replaceAllItems(search.getValue().getConstructionSites());
                this.setPageInfo(search.getValue().getPageInfo());
            });
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    public void onlyActiveSites() {
        activeSites = true;
    }

    public void showFinishedSites(boolean finished) {
        finishedSites = finished;
    }

    public void removeDateSelect() {
        // Empties the date row's contents but leaves the row itself in mainVbox.
        dateContainer.getChildren().clear();
    }

    public void setProject(String prjId, String prjName) {
        selectedProjectId = prjId;

        // The label text is updated on every call, but the label is added only once, so repeated
        // calls do not duplicate it.
        if (selectedProjectId != null) {
            limitedResultsLbl.setText(Lbl.forKey("resultsLimitedByProject") + ": " + prjName);
            if (!lblContainer.getChildren().contains(limitedResultsLbl))
                lblContainer.getChildren().add(limitedResultsLbl);
        } else {
            // A null project id clears the label and detaches it, removing the visible limit.
            limitedResultsLbl.setText(null);
            if (lblContainer.getChildren().contains(limitedResultsLbl))
                lblContainer.getChildren().remove(limitedResultsLbl);
        }
    }

    public void setConstructionSiteSelectedListener(ConstructionSiteSelectedListener constructionSiteSelectedListener) {
        this.constructionSiteSelectedListener = constructionSiteSelectedListener;
    }
}
