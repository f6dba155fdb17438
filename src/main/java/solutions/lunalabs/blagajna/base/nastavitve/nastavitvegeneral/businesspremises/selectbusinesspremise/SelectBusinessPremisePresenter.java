/*
 * Lists business premises in a paged, searchable table from which one can be picked. initColumns
 * binds each column to one property of the row's DTO and hooks page changes to refresh. refresh
 * sends the current search string and page info to the server. When the reply arrives, it replaces
 * the table rows and stores the page info the server returned, so the paging state follows the
 * latest result.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.selectbusinesspremise;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchBusinessPremises;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.BusinessPremiseDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

public class SelectBusinessPremisePresenter extends SelectDtoItemTemplate<BusinessPremiseDto> {
    @FXML
    private StackPane parentContainer;

    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colId;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colRegistered;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colStreet;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colHouseNumber;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colHouseNumberAddition;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colPostalCode;
    @FXML private TableColumn<ActionableDtoRowHolder<BusinessPremiseDto>, String> colCity;

    @Override
    protected void initColumns() {
        // Each cell wraps the row's current value in a new property, so a cell changes only when
        // rows are replaced, not when a DTO is modified.
        colId.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getBusinessPremiseId()));
        // Shows the premise's registration time formatted as a timestamp.
        colRegistered.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getRegisterTime())));
        colStreet.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getStreet()));
        colHouseNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getHouseNumber()));
        colHouseNumberAddition.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getHouseNumberAddition()));
        colPostalCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPostCode()));
        colCity.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCity()));

        // Moving to another page runs the same search again with the updated page info.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // Runs asynchronously; the table keeps its old rows until the handler runs.
        SearchBusinessPremises search = new SearchBusinessPremises(getSearchPresenter().getSearchString(), getPageInfo());
        search.asyncWithHandler(event -> {
            // Rows are replaced, not appended, so each page shows only that page's results.
            replaceAllItems(search.getValue().getBusinessPremises());
            // The page info from the reply overwrites the local one, so the next request starts
            // from the server's view of the paging.
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectBusinessPremiseUC");
    }
}
