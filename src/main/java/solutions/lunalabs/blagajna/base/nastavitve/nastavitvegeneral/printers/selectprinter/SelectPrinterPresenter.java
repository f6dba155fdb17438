/*
 * A printer picker table: initColumns maps each row's PrinterDto to three string columns and makes
 * page changes call refresh. refresh runs an asynchronous SearchPrinters query with the current
 * search text and page info, then loads the returned printers and page info into the table.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.selectprinter;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPrinters;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.PrinterDto;

public class SelectPrinterPresenter extends SelectDtoItemTemplate<PrinterDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrinterDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrinterDto>, String> colType;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PrinterDto>, String> colActive;

    @Override
    protected void initColumns() {

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // A null type shows an empty cell instead of failing on name().
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getType() != null ? cellData.getValue().getEntity().getType().name() : ""));
        // Active is a nullable Boolean: only true shows the "yes" label, while null and false both
        // show "no".
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getActive() != null && cellData.getValue().getEntity().getActive() ? Lbl.forKey("yes") : Lbl.forKey("no")));

        // Each page change reruns the search, so every page is fetched from the server with the
        // new page info.
        setPageChangedListener(this::refresh);

    }

    @Override
    protected void refresh() {

        // Search text and page info are read when refresh runs, so the query uses whatever the
        // user has typed and paged to at that moment.
        SearchPrinters search = new SearchPrinters(getSearchPresenter().getSearchString(), getPageInfo());

        search.asyncWithHandler(event -> {

            // The table contents are replaced, not appended. The page info is then taken from the
            // result so the pager matches what the server returned.
            replaceAllItems(search.getValue().getPrinters());
            setPageInfo(search.getValue().getPageInfo());

        });


    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectPrinterUC");
    }
}
