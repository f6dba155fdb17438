/*
 * Paged table for picking a process model, with columns for title, description, creation time and
 * last change. Typing in the search field and changing the page both call refresh. refresh starts
 * an asynchronous server search and then replaces the rows and the page info with the response.
 * initColumns must run before refresh, because refresh reads the search field it creates.
 * onlyActive must be called before a search to limit the results to active models.
 */
package solutions.lunalabs.blagajna.base.processes.selectprocessmodel;

import java.time.ZonedDateTime;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProcessModels;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessModelSimpleDto;

public class SelectProcessModelPresenter extends SelectDtoItemTemplate<ProcessModelSimpleDto> {

    @FXML
    private StackPane container;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, String> colDescription;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, ZonedDateTime> colCreatedAt;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessModelSimpleDto>, ZonedDateTime> colLastChange;


    private SearchPresenter searchNamePresenter;

    /**
     * Stays null until onlyActive sets it to true, and is passed unchanged as the active filter of
     * every search. Nothing here sets it back.
     */
    private Boolean activeModels;

    @Override
    protected void initColumns() {
        this.colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        this.colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));

        // A single cell factory serves both timestamp columns with the pattern day. month. year
        // hours:minutes.
        final ZonedDateTimeColumnCallback<ActionableDtoRowHolder<ProcessModelSimpleDto>> dateTimeColumnCallback = new ZonedDateTimeColumnCallback<>("dd. MM. yyyy HH:mm");

        this.colCreatedAt.setCellFactory(dateTimeColumnCallback);
        this.colCreatedAt.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getCreatedAt()));

        this.colLastChange.setCellFactory(dateTimeColumnCallback);
        this.colLastChange.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getUpdatedAt()));

        // Any existing children of the search container are cleared, so the name search field is
        // the only one left.
        getSearchContainer().getChildren().clear();
        // The callback ignores its arguments and reloads the list. refresh then reads the current
        // text from the search presenter itself.
        this.searchNamePresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), true);
        this.searchNamePresenter.setLabel(Lbl.forKey("searchUC"));
        this.searchNamePresenter.attachToView(getSearchContainer(), false);

        // A page change reloads the list for the newly selected page.
        setPageChangedListener(this::refresh);
    }

    public void onlyActive() {
        this.activeModels = true;
    }

    @Override
    protected void refresh() {
        // The null arguments leave those filters unset. The current page info selects which page
        // is fetched.
        final SearchProcessModels searchProcessModels = new SearchProcessModels(this.searchNamePresenter.getSearchString(), this.activeModels, null, null, null, null, getPageInfo());
        // The rows and the paging state are updated only in the completion handler, after the
        // server answers.
        searchProcessModels.asyncWithHandler(event -> {
            replaceAllItems(searchProcessModels.getValue().getProcessModels());
            setPageInfo(searchProcessModels.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectProcessModelUC");
    }
}
