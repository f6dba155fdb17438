/*
 * Shows payment types in a paged, searchable selection table built on the generic DTO selection
 * template. Each fetch runs a SearchPaymentTypes request with the search presenter's text and the
 * current page info. When the request finishes, its result replaces the table rows and the page
 * info. A page change triggers the same refresh, so paging and searching share one path.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila.selectpaymenttype;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPaymentTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

public class SelectPaymentTypePresenter extends SelectDtoItemTemplate<PaymentTypeDto> {

    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PaymentTypeDto>, String> colName;

    @Override
    protected void initColumns() {
        // Each row holds its DTO inside an ActionableDtoRowHolder, so the name column reads the
        // entity's name through getEntity().
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));

        // Registered here so that every page change re-runs refresh with the new page info.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        SearchPaymentTypes search = new SearchPaymentTypes(this.getSearchPresenter().getSearchString(), this.getPageInfo(), false);
        // The handler runs after the asynchronous search finishes, so search.getValue() is read
        // only once the result exists.
        search.asyncWithHandler(event -> {
            List<PaymentTypeDto> dtos = search.getValue().getItems();
            replaceAllItems(dtos);

            // Stores the page info returned with the items, and the next refresh sends it back in
            // its request.
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("pickPaymentTypePromptUC");
    }
}
