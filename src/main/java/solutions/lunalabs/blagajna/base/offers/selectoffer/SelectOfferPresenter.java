/*
 * Shows offers as a pickable table inside the shared select-item template. initColumns maps each
 * row's OfferSimpleDto onto the date, number, title and customer columns and makes every page
 * change call refresh. refresh sends the current search text, page info and any status filters to
 * an asynchronous offer search, and its handler swaps in the returned rows and page info. Status
 * filters are read only when refresh builds a search, so setStatusFilters takes effect on the next
 * refresh.
 */
package solutions.lunalabs.blagajna.base.offers.selectoffer;

import java.util.Date;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchOffers;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SelectOfferPresenter extends SelectDtoItemTemplate<OfferSimpleDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, Date> colDate;

    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colNumber;

    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colCustomer;

    private OfferStatus[] statusFilters;


    @Override
    protected void initColumns() {
        // One cell factory renders the date column in day.month.year form, while the value factory
        // below supplies the Date it formats.
        DateColumnCallback<ActionableDtoRowHolder<OfferSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd.MM.yyyy");
        colDate.setCellFactory(dateColumnCallback);
        // The entity keeps its date as epoch milliseconds, which are wrapped in a Date for the
        // formatter; a null time returns no observable, so the cell gets no value and stays blank.
        colDate.setCellValueFactory(cellData -> {
            final Long time = cellData.getValue().getEntity().getDate();
            if(time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }

            return null;
        });

        colNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNumber()));

        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        // The company customer text is preferred; when StringUtils.empty reports it empty, the
        // physical customer text is shown instead.
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(
                StringUtils.empty(cellData.getValue().getEntity().getCompanyCustomerString())
                        ? cellData.getValue().getEntity().getPhysicalCustomerString()
                        : cellData.getValue().getEntity().getCompanyCustomerString()
        ));

        // Paging only re-runs the search with the updated page info, so rows are never loaded page
        // by page on the client.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // The second argument is passed as null, and statusFilters is passed exactly as last set,
        // including null if setStatusFilters was never called.
        final SearchOffers searchOffer = new SearchOffers(
                getSearchPresenter().getSearchString(),
                null,
                getPageInfo(),
                statusFilters
        );

        // Rows and page info are replaced together in the completion handler, so the table and
        // pager always reflect the same search result.
        searchOffer.asyncWithHandler(event -> {
            replaceAllItems(searchOffer.getValue().getOffers());
            setPageInfo(searchOffer.getValue().getPageInfo());
        });
    }

    /**
     * The varargs array is stored as given; calling with no arguments stores an empty array rather
     * than null.
     */
    public void setStatusFilters(OfferStatus... statusFilters) {
        this.statusFilters = statusFilters;
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectOfferUC");
    }

}
