/*
 * Shows a paged table of norms to pick from, built on the shared select-item template that
 * supplies the search field, page info and item replacement. `initColumns` binds the three columns
 * to each row holder's wrapped norm and registers `refresh` as the page-change listener. `refresh`
 * sends the current search text and page info to an asynchronous `SearchNorms` call. Its handler
 * swaps in the returned norms and stores the page info from the server, so the pager matches the
 * result.
 */
package solutions.lunalabs.blagajna.base.offers.norms.selectnorm;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchNorms;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;

public class SelectNormPresenter extends SelectDtoItemTemplate<NormSimpleDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<NormSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<NormSimpleDto>, Number> colMinutes;
    @FXML
    private TableColumn<ActionableDtoRowHolder<NormSimpleDto>, String> colCategory;


    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The minutes value is narrowed with `intValue()` so it fits the column's `Number` type
        // through a `SimpleIntegerProperty`.
        colMinutes.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getEntity().getMinutes().intValue()));
        colCategory.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCategoryString()));
        // Every page change re-queries the server, because the table only ever holds the current
        // page.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        SearchNorms searchNorms = new SearchNorms(getSearchPresenter().getSearchString(), getPageInfo());
        searchNorms.asyncWithHandler(event -> {
            // The handler reads the results from the same `searchNorms` instance, so each call
            // builds its own search object and its results are never shared.
            replaceAllItems(searchNorms.getValue().getNorms());
            setPageInfo(searchNorms.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }
    
    @Override
	public String getComponentReadableName() {
		return Lbl.forKey("selectNormUC");
	}
}
