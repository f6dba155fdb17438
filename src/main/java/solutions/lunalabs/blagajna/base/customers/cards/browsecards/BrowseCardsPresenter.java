/*
 * Shows the cards that SearchInactiveCards returns for the current search text in a table, and
 * passes a double-clicked card to a listener. Initialization builds the search field, loads the
 * table once without a loader, then wires the columns and mouse handling. Every search event and
 * the first load go through refresh, which runs an async lookup and replaces all rows with new
 * holders. The listener may be set at any time; double-clicks made before it is set are ignored.
 */
package solutions.lunalabs.blagajna.base.customers.cards.browsecards;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchInactiveCards;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class BrowseCardsPresenter extends CloseablePresenter {

    @FXML
    private TableColumn<BrowseCardsHolder, String> colCode;
    @FXML
    private TableColumn<BrowseCardsHolder, String> colIssuer;
    @FXML
    public TableView<BrowseCardsHolder> tableCards;

    @FXML
    private StackPane container;
    @FXML
    private StackPane searchContainer;

    /**
     * Created in initializePresenter, and refresh reads its search string, so refresh must not run
     * before it exists.
     */
    private SearchPresenter searchPresenter;
    private Pane parentContainer;
    /**
     * Reused buffer that each completed lookup rebuilds; the table receives its entries through
     * addAll, not the list itself.
     */
    private List<BrowseCardsHolder> cardHolders;

    private BrowseCardsSelectedListener browseCardsSelectedListener;


    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    @Override
    public void editClicked(ActionEvent event) {


    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        tableCards.setEditable(true);
        // Each search event ignores its string and selection arguments and re-queries with the
        // presenter's own current search string, showing the loader.
        searchPresenter = SearchHelper.createSearchField((searchString, selected) -> {

            refresh(true);

        }, 350.0, 400.0, 400.0, true);
        // Must exist before the first refresh, whose async handler clears and fills it.
        cardHolders = new ArrayList<>();
        refresh(false);
        searchPresenter.attachToView(searchContainer, false);

        // Both columns read through the holder's card, so each row needs a non-null card; refresh
        // sets one on every holder it creates.
        colCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCard().getCode()));
        colIssuer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCard().getIssuer()));


        // Acts only on a primary-button press whose click count is two.
        tableCards.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    //get selected item
                    BrowseCardsHolder selectedItem = tableCards.getSelectionModel().getSelectedItem();
                    // Nothing happens when no row is selected or no listener has been set.
                    if (selectedItem != null && browseCardsSelectedListener != null) {
                        browseCardsSelectedListener.cardSelected(selectedItem.getCard());
                    }
                }
            }
        });

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "9c1c2509-e397-4369-aa3f-912799a8e86a";
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("cardsUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    /**
     * Each call starts a separate lookup, and each response replaces the whole table, so when
     * calls overlap the last one to complete wins.
     */
    private void refresh(boolean showLoader) {
        SearchInactiveCards getCards = new SearchInactiveCards(searchPresenter.getSearchString());
        getCards.setShowLoader(showLoader);
        getCards.asyncWithHandler(event -> {
            // Cleared only once the response arrives, so the old rows stay visible while the
            // lookup runs.
            cardHolders.clear();
            List<CardSimpleDto> cards = getCards.getValue().getCardsSimple();
            for (CardSimpleDto card : cards) {
                BrowseCardsHolder ch = new BrowseCardsHolder();
                ch.setCard(card);
                cardHolders.add(ch);
            }
            // Clearing and then adding swaps in the full new row set; an empty result leaves the
            // table empty.
            tableCards.getItems().clear();
            tableCards.getItems().addAll(cardHolders);
        });

    }

    public void setBrowseCardsSelectedListener(BrowseCardsSelectedListener browseCardsSelectedListener) {
        this.browseCardsSelectedListener = browseCardsSelectedListener;
    }
}
