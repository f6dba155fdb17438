/*
 * Lists projects by name and start date in a searchable, paged table built on
 * SelectDtoItemTemplate. initColumns binds the columns and registers refresh as the page-change
 * listener, so each page change reruns the search. refresh sends the current search string and
 * page info as a SearchProjects request, runs it asynchronously, and when it completes replaces
 * the table rows and the page info with the result.
 */
package solutions.lunalabs.blagajna.base.projects.projects.selectproject;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProjects;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

public class SelectProjectPresenter extends SelectDtoItemTemplate<ProjectSimpleDto> {

    @FXML
    private StackPane container;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ProjectSimpleDto>, String> colStart;


    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The start value is a millisecond timestamp, shown formatted as a local date.
        colStart.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatMillisToLocalDate(cellData.getValue().getEntity().getStart())));


        setPageChangedListener(this::refresh);
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void refresh() {
        // The request takes the current page info, and the returned page info is written back, so
        // the next request and the pager use what the search returned.
        SearchProjects searchProjects = new SearchProjects(getSearchPresenter().getSearchString(), getPageInfo());
        searchProjects.asyncWithHandler(event -> {
            replaceAllItems(searchProjects.getValue().getProjects());
            setPageInfo(searchProjects.getValue().getPageInfo());
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickProjectPromptUC");
    }
}
