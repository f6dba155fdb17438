/*
 * Fills a paged, searchable table for choosing an active planned route, using the row, paging and
 * search machinery of SelectDtoItemTemplate. initColumns binds each column to a field of the
 * PlannedRouteSimpleDto wrapped in every row. It also registers refresh as the page-change
 * handler. refresh queries with the current search text and page info, then swaps in the returned
 * routes and the page info from the result.
 */
package solutions.lunalabs.blagajna.base.transportation.selectactiveplannedroutes;

import java.time.LocalDateTime;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchActivePlannedRoutes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;

public class SelectActivePlannedRoutePresenter extends SelectDtoItemTemplate<PlannedRouteSimpleDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlannedRouteSimpleDto>, String> colStatus;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlannedRouteSimpleDto>, LocalDateTime> colDate;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlannedRouteSimpleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlannedRouteSimpleDto>, String> colVehicle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlannedRouteSimpleDto>, String> colEmployee;

    @Override
    protected void initColumns() {
        // The status column shows localized text: the status's label key is passed through
        // Lbl.forKey.
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getStatus().getLabel())));

        final LocalDateTimeColumnCallback<ActionableDtoRowHolder<PlannedRouteSimpleDto>> dateColumnCallback = new LocalDateTimeColumnCallback<>();
        // The date column uses LocalDateTimeColumnCallback as its cell factory to render the
        // LocalDateTime, while the value factory only supplies the raw planned start.
        colDate.setCellFactory(dateColumnCallback);
        colDate.setCellValueFactory(cellData -> {
            final LocalDateTime ldt = cellData.getValue().getEntity().getPlannedStart();
            // When there is no planned start the factory returns null, so the cell gets a null
            // item and stays empty instead of failing.
            if (ldt != null) {
                return new ReadOnlyObjectWrapper<>(ldt);
            } else {
                return null;
            }
        });

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colVehicle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getVehicleStr()));
        colEmployee.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getEmployeeStr()));

        // Changing the page triggers a new search for that page instead of paging through rows
        // already loaded.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The search text and page info are read at the moment of the call, so each refresh uses
        // the latest input and page.
        final SearchActivePlannedRoutes search = new SearchActivePlannedRoutes(getSearchPresenter().getSearchString(), getPageInfo());
        // The result is applied only inside the completion handler. The items and the page info
        // are replaced together from the same response, so the table and the pager stay
        // consistent.
        search.asyncWithHandler(event -> {
            this.replaceAllItems(search.getValue().getSimpleRoutes());
            this.setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        // The readable name is looked up by key, so it follows the current localization.
        return Lbl.forKey("selectPlannedRouteUC");
    }
}
