/*
 * Drives a paged, searchable card list. The search text, four yes/no comboboxes and page changes
 * each start an asynchronous SearchCards call, and its result replaces the backing list that the
 * table shows through a filtered, sorted view. Each row carries an edit button that opens the edit
 * view, and double-clicking a row opens an overview; both views reload the list when saved or
 * closed. After setCardReaderListener is called, a scanned code is looked up with GetCard, a found
 * card is shown as the only row, and the scan outcome is stored in an RFID log. Closing the view
 * removes that reader listener.
 */
package solutions.lunalabs.blagajna.base.customers.cards;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.customers.cards.cardoverview.CardOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.editcard.EditCardPresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCards;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;

public class CardsPresenter extends LPresenter {

    /**
     * Supplies the table, search presenter, paging info and back button; every refresh reads its
     * page info and writes the returned page info back.
     */
    @FXML
    private MainListContainer<ActionableDtoRowHolder<CardSimpleDto>> parentContainer;

    // region Kartice//

    // Search
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxValid;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxInUse;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxLostCard;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxSystemCard;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, String> colCode;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, String> colIssuer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, Date> colValidFrom;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, Date> colValidUntil;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, String> colInUse;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, String> colLost;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, String> colSystem;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CardSimpleDto>, JFXButton> colEdit;
    // endregion

    private String searchString;
    /**
     * Backing rows, rebuilt wholesale by refreshTableCards; the table reaches them only through
     * filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<CardSimpleDto>> cards;
    /**
     * Created with a predicate that accepts every row, it sits between cards and the sorted view
     * the table displays.
     */
    private FilteredList<ActionableDtoRowHolder<CardSimpleDto>> filteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each change of the search text is stored for the next search and triggers a reload from
        // the first page.
        parentContainer.setSearchListener((searchString, onChange) -> {
            this.searchString = searchString;
            refresh();
        });

        parentContainer.getNameLbl().setText(Lbl.forKey("cardsUC"));

        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());

        parentContainer.getSearchPresenter().addScannerImage();
        // Resetting filters is followed by a reload from the first page.
        parentContainer.addResetFiltersButton(event -> refresh());

        // combobox
        comboboxValid.setObjectToRepresentedName(SimpleDtoString::getValue);
        // All four comboboxes display each option by its value text, and the getFilter methods
        // compare that same text against the localized yes label.
        comboboxInUse.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxLostCard.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxSystemCard.setObjectToRepresentedName(SimpleDtoString::getValue);

        // Cell values are copied from the row holder's wrapped CardSimpleDto into fresh
        // properties, so a cell does not follow later changes to the DTO.
        colCode.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getCode()));
        colIssuer.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getIssuer()));
        // One callback instance renders both date columns.
        DateColumnCallback<ActionableDtoRowHolder<CardSimpleDto>> dateColumnCallback = new DateColumnCallback<>();
        colValidFrom.setCellFactory(dateColumnCallback);
        // validFrom is a Long of epoch milliseconds turned into a Date; a null yields no cell
        // value, so the cell stays empty.
        colValidFrom.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getValidFrom();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colValidUntil.setCellFactory(dateColumnCallback);
        // Same conversion for validTo.
        colValidUntil.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getValidTo();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colInUse.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getInUseBy()));
        // isLost and systemCard are passed through Lbl.forKey, so these columns show localized
        // text rather than the raw value.
        colLost.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getIsLost())));
        colSystem.setCellValueFactory(cellData ->
                new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getSystemCard())));

        // Reads the row holder's button property, which refreshTableCards fills with an edit
        // button for each row.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        cards = FXCollections.observableArrayList();

        filteredData = new FilteredList<>(cards, p -> true); // Pass the data to a filtered list
        SortedList<ActionableDtoRowHolder<CardSimpleDto>> sortedData = new SortedList<>(filteredData);  // Wrap the FilteredList in a SortedList.
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty()); // Bind the SortedList comparator to the TableView comparator.
        // The table shows sortedData, so clicking a header reorders the view without touching
        // cards.
        parentContainer.getTable().setItems(sortedData);

        // A double primary click opens the overview of the selected row; with nothing selected the
        // click does nothing.
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<CardSimpleDto> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();

                if (selectedItem != null) {
                    showOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        // Comboboxes are filled before the first refresh, so the getFilter methods already have
        // their options to read.
        setupComboboxes();
        refresh();
        // Page changes reload with refresh(false), so the page the user chose is kept rather than
        // reset.
        parentContainer.setPageChangedListener(() -> this.refresh(false));

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    private void setupComboboxes() {
        // Each combobox gets the shared yes/no options, and any selection change reloads from page
        // one.
        comboboxValid.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxValid.setSelectionListener(event -> this.refresh());

        comboboxInUse.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxInUse.setSelectionListener(event -> this.refresh());

        comboboxLostCard.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxLostCard.setSelectionListener(event -> this.refresh());

        comboboxSystemCard.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxSystemCard.setSelectionListener(event -> this.refresh());
    }

    /**
     * Shows overview of the card.
     *
     * @param clickedElement guid of the card
     */
    private void showOverview(UUID clickedElement) {
        // A new overview presenter is created for each opening; closing it reloads the current
        // page so changes made there show up.
        CardOverviewPresenter presenter = new CardOverviewPresenter();
        presenter.setCard(clickedElement);
        presenter.setAfterCloseListener(event -> refresh(false));
        presenter.attachToView(parentContainer);
    }

    /**
     * Lets the card reader search the card list.
     */
    public void setCardReaderListener() {
        // Registers this list as the reader's target; closeThisView sets the listener back to
        // null.
        CardReaderHandler.getInstance().setReadCardListener((code, rfidLog) -> {
            // Save this in rfid log
            rfidLog.setScanReason(RfidEvent.LIST_SEARCH);

            // Looks up the scanned code asynchronously; the handler runs when the lookup
            // completes.
            GetCard getCard = new GetCard(code);
            getCard.asyncWithHandler(event -> {
                // setting rfid log for listsearched
                rfidLog.setScanResult(RfidEvent.LIST_SEARCHED);

                CardDto cardDto = getCard.getValue().getCard();
                // A match puts the code into the search field and shows only that card, bypassing
                // SearchCards and the comboboxes; paging info is left as it was.
                if (cardDto != null) {
                    rfidLog.setChipExisted(true);
                    parentContainer.getSearchPresenter().setText(code);
                    refreshTableCards(Collections.singletonList(Dozer.mapSimple(cardDto)));
                } else {
                    rfidLog.setChipExisted(false);
                    rfidLog.setScanResult(RfidEvent.FAILED);
                    CardReaderHandler.getInstance().getErrorBeep();
                    Components.showSnackbarRed(Lbl.forKey("infoCardNotFound"));
                }
                // The log is saved on both paths, after its result and chipExisted flag have been
                // set.
                RfidUtil.saveRfidLog(rfidLog);
            });
        });
    }

    @Override
    public String getComponentReadableName() {
        // Same localized label as the container title.
        return Lbl.forKey("cardsUC");
    }

    /**
     * Refreshes the cards from the first page.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * When firstPage is true, paging is reset before searching; false keeps the current page and
     * is used after edits, overview close and page changes.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }

        // A null filter means nothing is selected in that combobox; the search text, all four
        // filters and the container's page info go out in one request.
        SearchCards search = new SearchCards(searchString, getFilterValid(), getFilterInUse(), getFilterLostCard(), getFilterSystemCard(), parentContainer.getPageInfo());
        search.asyncWithHandler(event -> {
            // The returned page info replaces the container's before the rows are rebuilt.
            parentContainer.setPageInfo(search.getValue().getPageInfo());
            refreshTableCards(search.getValue().getCardsSimple());
        });
    }

    /**
     * Clears and rebuilds the backing list, giving each row its own edit button that opens the
     * editor for that row's card; an empty result leaves the table empty.
     */
    private void refreshTableCards(List<CardSimpleDto> customers) {
        cards.clear();

        for (CardSimpleDto customer : customers) {
            ActionableDtoRowHolder<CardSimpleDto> customerHolder = ActionableDtoRowHolder.create(customer, Components.buttonEditUser());
            customerHolder.getButton().setOnAction(event -> showEditView(customerHolder.getEntity()));
            cards.add(customerHolder);
        }
    }

    /**
     * Add new card event.
     *
     * @param actionEvent event
     */
    public void addNew(ActionEvent actionEvent) {
        // A null card makes showEditView open the editor with no code, which is the path for a new
        // card.
        showEditView(null);
    }

    private void showEditView(CardSimpleDto cardSimple) {
        // Only the card code is handed over, or null when adding.
        EditCardPresenter editCardPresenter = EditCardPresenter.create(cardSimple != null ? cardSimple.getCode() : null, new ActionListener<CardDto>() {
            @Override
            public void edited() {
                // After an edit the current page is reloaded so the row reflects the change.
                refresh(false);
            }

            @Override
            public void added(CardDto cardDto) {
                // A newly added card opens in the overview, and the list restarts from page one.
                showOverview(cardDto.getGuid());
                refresh();
            }
        });
        editCardPresenter.attachToView(parentContainer);
    }

    /**
     * Maps the selection to a three-state filter: null when nothing is selected, true when the
     * selected value equals the localized yes label, and false for anything else. For example,
     * choosing yes sends Boolean.TRUE to SearchCards.
     */
    private Boolean getFilterValid() {
        if (comboboxValid.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxValid.getSelectedObject().getValue());
        }

        return null;
    }

    /**
     * Same three-state mapping as getFilterValid, for the in-use combobox.
     */
    private Boolean getFilterInUse() {
        if (comboboxInUse.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxInUse.getSelectedObject().getValue());
        }

        return null;
    }

    /**
     * Same three-state mapping, for the lost-card combobox.
     */
    private Boolean getFilterLostCard() {
        if (comboboxLostCard.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxLostCard.getSelectedObject().getValue());
        }

        return null;
    }

    /**
     * Same three-state mapping, for the system-card combobox.
     */
    private Boolean getFilterSystemCard() {
        if (comboboxSystemCard.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxSystemCard.getSelectedObject().getValue());
        }

        return null;
    }

    // region
    // override base methods
    @Override
    public void closeThisView(ActionEvent actionEvent) {
        super.closeThisView(actionEvent);

        // Removing the listener after the view closes keeps later scans from reaching this list.
        CardReaderHandler.getInstance().setReadCardListener(null);
    }
    // endregion

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed identifier returned to the base presenter for this view's documentation entry.
        return "cb12934b-f228-4fdc-ac53-f41f3450a7ae";
    }
}
