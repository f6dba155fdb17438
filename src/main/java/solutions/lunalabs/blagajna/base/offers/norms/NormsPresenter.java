/*
 * Shows a paged, searchable table of norms fetched from the server and opens an editor for adding
 * or changing one. initializePresenter wires the container's page, reset and search callbacks,
 * builds a list chain (backing list, pass-through FilteredList, then a SortedList bound to the
 * table's comparator) and sets the column value factories before loading the first page. Each
 * refresh sends a SearchNorms request with the current search text and page info; its handler
 * replaces the rows and stores the page info returned. The editor reports back through an
 * ActionListener: an edit reloads the current page, while an addition reloads from the first page.
 */
package solutions.lunalabs.blagajna.base.offers.norms;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.offers.norms.editnorm.EditNormPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchNorms;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;
import solutions.lunalabs.hermes.transport.offer.NormDtoResponse;

public class NormsPresenter extends LPresenter {

    public MainListContainer<ActionableDtoRowHolder<NormSimpleDto>> container;
    public TableColumn<ActionableDtoRowHolder<NormSimpleDto>, Date> colDate;
    public TableColumn<ActionableDtoRowHolder<NormSimpleDto>, String> colName;
    public TableColumn<ActionableDtoRowHolder<NormSimpleDto>, String> colMinutes;
    public TableColumn<ActionableDtoRowHolder<NormSimpleDto>, String> colCategory;
    public TableColumn<ActionableDtoRowHolder<NormSimpleDto>, JFXButton> colEdit;

    /**
     * Backing list for the table; only the refresh handler changes its contents, and the table
     * sees it through filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<NormSimpleDto>> norms;
    private FilteredList<ActionableDtoRowHolder<NormSimpleDto>> filteredData;
    /**
     * Last text given by the search listener; it stays null until the first search and is passed
     * to SearchNorms unchanged.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        container.getNameLbl().setText(Lbl.forKey("normsUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // A page change keeps the page number so the newly chosen page is fetched rather than
        // reset to the first.
        container.setPageChangedListener(() -> {
            refresh(false);
        });

        container.addResetFiltersButton(event -> {
            refresh();
        });
        // A new search returns to the first page; the onServer flag is not read here.
        container.setSearchListener((input, onServer) -> {
            searchString = input;
            refresh();
        });

        container.getTable().setEditable(false);
        /** filtered list **/
        norms = FXCollections.observableArrayList();
        // The predicate accepts every row, so narrowing the results happens through the server
        // search, not this filter.
        filteredData = new FilteredList<>(norms, p -> true);
        SortedList<ActionableDtoRowHolder<NormSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding the comparator lets column-header clicks sort the rows of the current page
        // locally without a new request.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);
        /** date column **/
        DateColumnCallback<ActionableDtoRowHolder<NormSimpleDto>> dateColumnCallback = new DateColumnCallback<>(
                "dd.MM.yyyy");
        /** render cells as date column **/
        colDate.setCellFactory(dateColumnCallback);
        /** this is only to work with time stamp instead of date object **/
        colDate.setCellValueFactory(cellData -> {
            // The entity keeps its date as epoch milliseconds; wrapping it in a Date lets the
            // dd.MM.yyyy cell factory format it, and a null date gives a null value and an empty
            // cell.
            Long dateInMillis = cellData.getValue().getEntity().getDate();
            if (dateInMillis != null)
                return new ReadOnlyObjectWrapper<Date>(new Date(dateInMillis));
            else
                return null;
        });

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // Shows the stored total minutes as they are, for example 90 stays "90" rather than being
        // split into hours.
        colMinutes.setCellValueFactory(cellData -> new SimpleStringProperty(Integer.toString(cellData.getValue().getEntity().getMinutes())));
        colCategory.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCategoryString()));
        // Reads a property named "button" from each row holder, which is the edit button created
        // in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory("button"));

        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {

                }
            }
        });

        // The first load goes through refresh(), so the page number is reset before the request.
        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("normsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * With returnToFirst true the page number is reset before the request, so the search starts on
     * page 1; with false the page stored in the container is requested again.
     */
    private void refresh(boolean returnToFirst) {
        if (returnToFirst) {
            container.resetPageNumber();
        }
        SearchNorms search = new SearchNorms(searchString, container.getPageInfo());
        // The handler clears the rows before adding the new ones so pages never pile up, and
        // copies the returned page info into the container; a null norm list leaves the table
        // empty.
        search.asyncWithHandler(e -> {
            norms.clear();
            container.setPageInfo(search.getValue().getPageInfo());
            NormDtoResponse response = search.getValue();
            if (response.getNorms() != null) {
                for (NormSimpleDto normSimple : response.getNorms()) {
                    ActionableDtoRowHolder<NormSimpleDto> holder = ActionableDtoRowHolder.create(normSimple,
                            Components.buttonEditUser());
                    // Each row's button opens the editor for that row's norm, passing its guid as
                    // a string.
                    holder.getButton().setOnAction(event -> showEditView(holder.getEntity().getGuid().toString()));
                    norms.add(holder);
                }
            }
        });
    }

    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * A null guid opens the editor in new-norm mode; the listener is set before the view is
     * attached.
     */
    private void showEditView(String guid) {
        EditNormPresenter editPresenter = new EditNormPresenter();
        editPresenter.setNorm(guid);
        editPresenter.setActionListener(new ActionListener<NormSimpleDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(NormSimpleDto object) {
                // After an addition the list restarts from the first page, whereas an edit keeps
                // the current page.
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

}
