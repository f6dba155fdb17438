/*
 * Fills a paged, searchable table of unique delivery document lines whose single column shows each
 * line's name. The search text and the current page info are sent in a
 * SearchUniqueDeliveryDocumentLines request. The returned lines replace the table's items, and the
 * returned page info replaces the current page info. The template calls initColumns and refresh,
 * and changing the page triggers refresh again.
 */
package solutions.lunalabs.blagajna.base.transportation.deliverydocumentuniquelineselect;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUniqueDeliveryDocumentLines;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.transportation.UniqueDeliveryDocumentLineDto;

public class SelectUniqueDeliveryLinesPresenter extends SelectDtoItemTemplate<UniqueDeliveryDocumentLineDto> {
    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<UniqueDeliveryDocumentLineDto>, String> nameColumn;

    @Override
    protected void initColumns() {
        // Reads the name from the DTO wrapped in each row holder, so the column shows the entity's
        // name rather than the holder.
        nameColumn.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getName())
        );

        // Registering refresh as the page listener means that moving to another page runs a new
        // search with the updated page info.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        SearchUniqueDeliveryDocumentLines search = new SearchUniqueDeliveryDocumentLines(getSearchPresenter().getSearchString(), getPageInfo());
        search.asyncWithHandler(event -> {
            // If the response or its line list is null, the table and the page info stay as they
            // were, rather than being cleared.
            if (search.getValue() != null && search.getValue().getLines() != null) {
                List<UniqueDeliveryDocumentLineDto> dtos = search.getValue().getLines();
                replaceAllItems(dtos);
                // Page info is taken from the response after the items are replaced, so totals and
                // position match the lines now shown.
                setPageInfo(search.getValue().getPageInfo());
            }
        });
    }

    @Override
    public Pane  getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("searchUniqueDeliveryLinesUC");
    }
}
