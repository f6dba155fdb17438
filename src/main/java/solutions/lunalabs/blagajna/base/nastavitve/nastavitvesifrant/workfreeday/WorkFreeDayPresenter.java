/*
 * Settings screen that lists work-free days in a table with name, date, active label and a per-row
 * edit button, filtered through a search field. refresh runs an asynchronous search and rebuilds
 * the rows when it completes. A row click and the row's button both open the edit dialog for that
 * day, and the add button opens it with null for a new one. After the dialog reports added or
 * edited, the list reloads with an empty search string, which drops any current filter.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workfreeday;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workfreeday.editworkfreeday.EditWorkFreeDayPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkFreeDays;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

public class WorkFreeDayPresenter extends AbstractSettingsPresenter {

    @FXML private StackPane searchContainer;
    @FXML private RowClickableTableView<ActionableDtoRowHolder<WorkFreeDayDto>> table;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkFreeDayDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkFreeDayDto>, Date> colDate;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkFreeDayDto>, String> colActive;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkFreeDayDto>, JFXButton> colEdit;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores the searchOnServer flag and always reloads with the loader
        // shown. The initial load below runs without the loader.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) ->
                refresh(searchString, true), 350D, 400D, 400D, true);
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> (new SimpleStringProperty(
                cellData.getValue().getEntity().getName())));

        DateColumnCallback<ActionableDtoRowHolder<WorkFreeDayDto>> cbWorkFreeDay = new DateColumnCallback<>("dd.MM.yyyy");
        colDate.setCellFactory(cbWorkFreeDay);
        // The date is read as a Long of milliseconds since the epoch. If it is null, or reading it
        // throws, the cell gets no value and stays empty.
        colDate.setCellValueFactory(cellData -> {
            Long time = null;
            try { time = cellData.getValue().getEntity().getDate(); } catch (Exception ignored) {}
            if (time != null) { return new ReadOnlyObjectWrapper(new java.util.Date(time)); }
            return null;
        });

        colActive.setCellValueFactory(cellData -> (
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive()))));

        // Reads the "button" property of the row holder, which addEditableRow supplies along with
        // the row.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> editWorkFreeDay(selectedItem.getEntity()));

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workFreeDaysUC");
    }

    /**
     * A null search string becomes empty. The table is cleared only inside the completion handler,
     * so the old rows stay visible until the response arrives and are then fully rebuilt.
     */
    private void refresh(String searchString, boolean showLoader) {
        if (searchString == null) { searchString = ""; }
        SearchWorkFreeDays searchWorkFreeDays = new SearchWorkFreeDays(searchString, false);
        searchWorkFreeDays.setShowLoader(showLoader);
        searchWorkFreeDays.asyncWithHandler(workerEvent -> {
            CodeListDtoResponse<WorkFreeDayDto> response = searchWorkFreeDays.getValue();
            table.getItems().clear();
            for (WorkFreeDayDto wfd : response.getItems()) {
                // Each row's edit action captures its own day, so the button opens that row's
                // entry.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), wfd, e -> editWorkFreeDay(wfd));
            }
        });
    }

    public void addWorkFreeDayClicked(ActionEvent actionEvent) {
        editWorkFreeDay(null);
    }

    /**
     * A null day means adding a new entry. Both listener callbacks do the same full reload,
     * because the list is rebuilt from the server rather than patched.
     */
    private void editWorkFreeDay(WorkFreeDayDto workFreeDay) {
        EditWorkFreeDayPresenter editPresenter = new EditWorkFreeDayPresenter();
        editPresenter.setWorkFreeDay(workFreeDay);
        editPresenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh(null, true);
            }

            @Override
            public void added(Object element) {
                refresh(null, true);
            }
        });
        editPresenter.attachToView(getContainer());
    }




}
