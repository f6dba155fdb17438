/*
 * Pick list of job titles in a paged table. Each refresh runs a SearchJobTitles query with the
 * search field's text and the current page, then replaces the table rows and the page info with
 * the result.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.selectjobtitle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchJobTitles;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;

public class SelectJobTitlePresenter extends SelectDtoItemTemplate<JobTitleDto> {

    @FXML
    private StackPane container;
    @FXML
    private TableColumn<ActionableDtoRowHolder<JobTitleDto>, String> colName;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        // Changing page triggers refresh, so each page is fetched when it is needed.
        setPageChangedListener(this::refresh);
    }

    @Override
    public void refresh() {
        SearchJobTitles searchJobTitles = new SearchJobTitles(getSearchPresenter().getSearchString(), getPageInfo());

        // Runs asynchronously. The handler swaps in the returned items and takes the returned page
        // info, which keeps the pager in step with the rows shown.
        searchJobTitles.asyncWithHandler(event -> {
            replaceAllItems(searchJobTitles.getValue().getItems());
            setPageInfo(searchJobTitles.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickJobTitlePromptUC");
    }
}
