/*
 * Shows subscriptions in a JavaFX table, with server-side search, paging and sorting driven by a
 * row of filter comboboxes. initializePresenter wires up the columns, context menu, listeners and
 * combobox options, then loads the first page. Search, reset and any filter selection call
 * refresh(), which jumps back to the first page. Page changes, sort changes and closing a customer
 * view call refresh(false), which keeps the current page. Each refresh builds a
 * SearchSubscriptions from the search text, sort info, page info and combobox selections and runs
 * it asynchronously. Its handler rebuilds the row list behind the table and feeds the subscription
 * types it saw back into the type combobox.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptions;

import com.jfoenix.controls.JFXCheckBox;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.excel.ExportExcel;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptions;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.model.customer.SubscriptionSortInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

@Slf4j
public class SubscriptionsPresenter extends LPresenter {
    /**
     * Filter inputs. Each one's selection listener runs refresh(), and the get*Filter methods turn
     * its selection into a search argument. The yes/no boxes become a Boolean, and the numeric
     * boxes are read as the chosen text.
     */
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxActive;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxRepeatedBuy;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxDaysSinceLastVisit;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxRepeatedSameBuy;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxType;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxExpiredDays;
    public HorizontalComboboxDtoInput<SimpleDtoString> comboboxExpiredDaysFrom;



    /**
     * Cell values come from the holder's SubscriptionSimpleDto or from holder properties.
     * getFields maps a column to the server sort fields by comparing object identity.
     */
    public TableColumn<SubscriptionHolder, Date> colStart;
    public TableColumn<SubscriptionHolder, Date> colFinish;
    public TableColumn<SubscriptionHolder, String> colType;
    public TableColumn<SubscriptionHolder, String> colCustomer;
    public TableColumn<SubscriptionHolder, Number> colInitialCount;
    public TableColumn<SubscriptionHolder, Number> colCurrentCount;
    public TableColumn<SubscriptionHolder, JFXCheckBox> colValid;
    public TableColumn<SubscriptionHolder, JFXCheckBox> colActiveSameType;
    public TableColumn<SubscriptionHolder, JFXCheckBox> colActiveAnyType;

    public MainListContainer<SubscriptionHolder> parentContainer;


    /**
     * Rows of the current result page, cleared and refilled by every search result. filteredData
     * wraps it, and a SortedList wraps filteredData and becomes the table's items.
     */
    private ObservableList<SubscriptionHolder> subscriptionHolders;
    private FilteredList<SubscriptionHolder> filteredData;
    /**
     * The last accepted set of distinct type names. While it is empty, the next result always
     * repopulates the type combobox.
     */
    private List<SimpleDtoString> types;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both listener arguments are ignored, so every search is sent to the server and starts
        // from the first page.
        parentContainer.setSearchListener((searchString, searchOnServer) -> refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("subscriptionsUC"));
        parentContainer.getBackButton().setOnMouseReleased(e -> closeView());
        parentContainer.addResetFiltersButton(e -> refresh());

        DateColumnCallback<SubscriptionHolder> dateColumnCallback;
        // One callback instance formats both date columns as day.month.year.
        dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colStart.setCellFactory(dateColumnCallback);
        // A null start yields a null observable, so the cell stays empty. A non-null Long is
        // treated as epoch milliseconds by new Date(long).
        colStart.setCellValueFactory(param -> {
            SubscriptionSimpleDto dto = param.getValue().getSubscription();

            Long time = dto.getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }

            return null;
        });
        colFinish.setCellFactory(dateColumnCallback);
        colFinish.setCellValueFactory(param -> {
            SubscriptionSimpleDto dto = param.getValue().getSubscription();

            Long time = dto.getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }

            return null;
        });

        // Shows the name computed in refresh through SubscriptionDtoUtil, not a raw DTO field.
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getSubscriptionName()));
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getSubscription().getCustomerName()));

        // A null count gives an IntegerProperty with its default 0, so a missing count shows as 0
        // rather than an empty cell.
        colInitialCount.setCellValueFactory(cellData -> {
            if (cellData.getValue().getSubscription().getInitialCount() != null) {
                return new SimpleIntegerProperty(cellData.getValue().getSubscription().getInitialCount().intValue());
            }
            return new SimpleIntegerProperty();
        });

        colCurrentCount.setCellValueFactory(cellData -> {
            if (cellData.getValue().getSubscription().getCurrentCount() != null) {
                return new SimpleIntegerProperty(cellData.getValue().getSubscription().getCurrentCount().intValue());
            }
            return new SimpleIntegerProperty();
        });

        // PropertyValueFactory finds the holder's getter by the name "valid" through reflection.
        // The column is not sortable because getFields has no server field for it.
        colValid.setCellValueFactory(new PropertyValueFactory("valid"));
        colValid.setSortable(false);

        // These columns read the holder's "same" and "any" checkboxes. Sorting them sends SAME_BUY
        // and REPEAT_BUY to the server.
        colActiveSameType.setCellValueFactory(new PropertyValueFactory("same"));
        colActiveAnyType.setCellValueFactory(new PropertyValueFactory<>("any"));

        subscriptionHolders = FXCollections.observableArrayList();
        // The predicate accepts every row, so the filtered view currently passes everything
        // through.
        filteredData = new FilteredList<>(subscriptionHolders, p -> true);

        SortedList<SubscriptionHolder> sortedData = new SortedList<>(filteredData);
        // Binding the comparator lets the loaded page re-sort locally when a header is clicked.
        // The table's sort listener also reloads from the server with the new sort info.
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        RightClickMenuHandler rcmh = new RightClickMenuHandler(parentContainer.getTable());
        // Each menu action works on the selected row and does nothing when no row is selected.
        rcmh.addItem(Lbl.forKey("subscriptionUC"), e -> {
            SubscriptionHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
                // The overview presenter receives the GUID as a string and attaches itself to this
                // container.
                presenter.setSubscriptionGuid(selectedItem.getSubscription().getGuid().toString());
                presenter.attachToView(parentContainer);
            }
        });
        rcmh.addItem(Lbl.forKey("memberUC"), e -> {
            SubscriptionHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getSubscription().getCustomerGuid(), parentContainer);
                // refresh(false) reloads the page the user was on once the customer view closes.
                selector.setAfterCloseListener(event -> refresh(false));
                selector.openView();
            }
        });

        // Any press hides the context menu first. A primary double-click opens the same customer
        // overview as the member menu item.
        parentContainer.getTable().setOnMousePressed(event -> {
            rcmh.hide();
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                SubscriptionHolder selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getSubscription().getCustomerGuid(), parentContainer);
                    selector.setAfterCloseListener(even-> refresh(false));
                    selector.openView();
                }
            }
        });


        // Every combobox displays a SimpleDtoString by its value text.
        comboboxActive.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxType.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxExpiredDaysFrom.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxExpiredDays.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxRepeatedBuy.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxDaysSinceLastVisit.setObjectToRepresentedName(SimpleDtoString::getValue);
        comboboxRepeatedSameBuy.setObjectToRepresentedName(SimpleDtoString::getValue);

        // Paging and sorting keep the current page number instead of resetting to the first page.
        parentContainer.setPageChangedListener(() -> refresh(false));
        parentContainer.getTable().setSortListener(() -> refresh(false));

        // Must be set before refresh() below, because the result handler compares new types
        // against this list.
        types = new ArrayList<>();
        setupComboboxActive();
        setupComboboxRepeatedBuy();
        setupComboboxDaysSinceLastVisit();
        setupComboboxRepeatedSameBuy();
        setupComboboxTypes();
        setupComboboxExpiredDaysMin();
        setupComboboxExpiredDaysMax();

        // The initial load runs from the first page with no filters selected, and then the search
        // field receives focus.
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionsUC");
    }

    private void setupComboboxActive() {
        // The yes/no options come from Components. getActiveFilter later compares the chosen text
        // with the localized yes label.
        comboboxActive.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxActive.setSelectionListener(event -> refresh());
    }

    private void setupComboboxDaysSinceLastVisit() {
        // A fixed set of day counts. The chosen text is parsed with
        // NumbersUtil.fromStringToInteger in refresh.
        comboboxDaysSinceLastVisit.replaceContent(Arrays.asList(
                new SimpleDtoString("1"), new SimpleDtoString("2"), new SimpleDtoString("3"),
                new SimpleDtoString("5"), new SimpleDtoString("7"), new SimpleDtoString("10"),
                new SimpleDtoString("13"), new SimpleDtoString("16"), new SimpleDtoString("20"),
                new SimpleDtoString("24"), new SimpleDtoString("28"), new SimpleDtoString("32"),
                new SimpleDtoString("40"), new SimpleDtoString("50"), new SimpleDtoString("60"),
                new SimpleDtoString("70"), new SimpleDtoString("80"), new SimpleDtoString("100"),
                new SimpleDtoString("150"), new SimpleDtoString("200"), new SimpleDtoString("250"),
                new SimpleDtoString("300")
        ), true);
        comboboxDaysSinceLastVisit.setSelectionListener(event -> refresh());
    }

    private void setupComboboxRepeatedBuy() {
        comboboxRepeatedBuy.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxRepeatedBuy.setSelectionListener(event -> refresh());
    }

    private void setupComboboxRepeatedSameBuy() {
        comboboxRepeatedSameBuy.replaceContent(Components.yesNoSimpleDtoString(), true);
        comboboxRepeatedSameBuy.setSelectionListener(event -> refresh());
    }

    private void setupComboboxExpiredDaysMin() {
        // This box feeds expiredMin in refresh, while comboboxExpiredDays feeds expired. Both
        // offer the same fixed day list, parsed as Long.
        comboboxExpiredDaysFrom.replaceContent(Arrays.asList(
                new SimpleDtoString("1"), new SimpleDtoString("2"), new SimpleDtoString("3"), new SimpleDtoString("7"),
                new SimpleDtoString("14"), new SimpleDtoString("30"),
                new SimpleDtoString("60"), new SimpleDtoString("90"), new SimpleDtoString("120"), new SimpleDtoString("150"),
                new SimpleDtoString("200"), new SimpleDtoString("250"),
                new SimpleDtoString("300"), new SimpleDtoString("365")
        ), true);
        comboboxExpiredDaysFrom.setSelectionListener(event -> refresh());
    }

    private void setupComboboxExpiredDaysMax() {
        comboboxExpiredDays.replaceContent(Arrays.asList(
                new SimpleDtoString("1"), new SimpleDtoString("2"), new SimpleDtoString("3"), new SimpleDtoString("7"),
                new SimpleDtoString("14"), new SimpleDtoString("30"),
                new SimpleDtoString("60"), new SimpleDtoString("90"), new SimpleDtoString("120"), new SimpleDtoString("150"),
                new SimpleDtoString("200"), new SimpleDtoString("250"),
                new SimpleDtoString("300"), new SimpleDtoString("365")
        ), true);
        comboboxExpiredDays.setSelectionListener(event -> refresh());
    }

    private void setupComboboxTypes() {
        // Starts empty; the real type names arrive from search results through
        // setComboBoxTypeContentIfNotEqual.
        setComboboxTypeContent(new ArrayList<>());
        comboboxType.setSelectionListener(event -> refresh());
    }

    private void setComboboxTypeContent(List<SimpleDtoString> items) {
        // The match is looked up before replaceContent so the same type can be selected again in
        // the new list. The new list holds fresh objects created by removeDuplicatesFromList.
        List<SimpleDtoString> filteredList = removeDuplicatesFromList(items);
        Optional<SimpleDtoString> selectedMatch = findSelectedTypeFromNewList(filteredList);

        comboboxType.replaceContent(filteredList, true);

        if (selectedMatch.isPresent()) {
            // restore the previous selection without triggering another refresh
            comboboxType.setSelectionListener(null);
            comboboxType.setSelectedItem(selectedMatch.get());
            // Re-installs the same refresh() listener that setupComboboxTypes sets, so later user
            // selections search again.
            comboboxType.setSelectionListener(event -> refresh());
        }
    }

    /**
     * Matches by value text because the new list holds new objects. For example, a selected "A"
     * with a new list [B, A] returns the new A. An empty list or no selection gives an empty
     * Optional.
     */
    private Optional<SimpleDtoString> findSelectedTypeFromNewList(List<SimpleDtoString> newList) {
        if (newList.isEmpty()) {
            return Optional.empty();
        }

        SimpleDtoString selected = comboboxType.getSelectedObject();
        if (selected == null) {
            return Optional.empty();
        }

        List<SimpleDtoString> matchSelected = newList.stream()
                .filter(item -> item.getValue().equals(selected.getValue()))
                .collect(Collectors.toList());

        return matchSelected.stream().findFirst();
    }

    /**
     * Replaces the combobox only when no types are known yet or some new name is missing from
     * types. Names that disappear do not trigger a replacement: known [A, B] with new [A] stays
     * [A, B], while new [A, C] replaces it with [A, C].
     */
    private void setComboBoxTypeContentIfNotEqual(List<SimpleDtoString> newTypes) {
        newTypes = removeDuplicatesFromList(newTypes);
        if (types.isEmpty()) {
            types = newTypes;
            setComboboxTypeContent(types);
            return;
        }

        for (SimpleDtoString newType : newTypes) {
            boolean match = false;
            for (SimpleDtoString type : types) {
                if (type.getValue().equals(newType.getValue())) {
                    match = true;
                    break;
                }
            }

            if (!match) {
                types = newTypes;
                setComboboxTypeContent(types);
                return;
            }
        }
    }

    /**
     * Deduplicates by value through a HashMap's keys. The result follows HashMap iteration order,
     * not input order, so [A, B, A] gives A and B in unspecified order as new objects.
     */
    private List<SimpleDtoString> removeDuplicatesFromList(List<SimpleDtoString> list) {
        HashMap<String, String> hashedItems = new HashMap<>();
        for (SimpleDtoString item : list) {
            hashedItems.put(item.getValue(), item.getValue());
        }

        List<SimpleDtoString> filteredList = new ArrayList<>();
        for (Map.Entry<String, String> entry : hashedItems.entrySet()) {
            filteredList.add(new SimpleDtoString(entry.getKey()));
        }
        return filteredList;
    }

    /**
     * Used by search, reset and every filter, so each of them restarts at the first page.
     */
    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean firstPage) {
        if (firstPage) {
            // The page is reset before getPageInfo is read below, so the new search asks for the
            // first page.
            parentContainer.resetPageNumber();
        }
        // Each value is parsed from the selected option text. An unselected box passes null into
        // NumbersUtil.
        Long expired = NumbersUtil.fromStringToLong(getExpiredDaysFilter());
        Long expiredMin = NumbersUtil.fromStringToLong(getExpiredDaysFromFilter());
        Integer daysFromLastVisit = NumbersUtil.fromStringToInteger(getDaysFromLastVisit());

        // The argument order is significant: the same-buy filter comes before the repeated-buy
        // filter, then type and the two expiry limits.
        SearchSubscriptions search = new SearchSubscriptions(parentContainer.getSearchPresenter().getSearchString(), getSortInfo(), parentContainer.getPageInfo(),
                getActiveFilter(), getRepeatedSameBuyFilter(), getRepeatedBuyFilter(), getTypesFilter(), expired, expiredMin, daysFromLastVisit
        );
        // Runs when the asynchronous search finishes. Clearing first makes the table show only
        // this response's rows, and the container takes the page info the server returned.
        search.asyncWithHandler(event -> {
            subscriptionHolders.clear();
            SubscriptionDtoResponse value = search.getValue();
            parentContainer.setPageInfo(value.getPageInfo());
            List<SubscriptionSimpleDto> ms = value.getSubscriptions();

            List<SimpleDtoString> newTypes = new ArrayList<>();

            for (SubscriptionSimpleDto m : ms) {
                SubscriptionHolder holder = new SubscriptionHolder();
                holder.setSubscription(m);
                // The computed type name is also collected into newTypes, so the type combobox
                // only learns types that appear in returned pages.
                holder.setSubscriptionName(SubscriptionDtoUtil.getSubscriptionType(m));

                newTypes.add(new SimpleDtoString(holder.getSubscriptionName()));

                // Each row gets new disabled checkboxes, so they only display state. A null
                // sameSubscription or anySubscription counts as unchecked.
                holder.setValid(new JFXCheckBox());
                holder.setSame(new JFXCheckBox());
                holder.setAny(new JFXCheckBox());

                holder.getValid().setDisable(true);
                holder.getSame().setDisable(true);
                holder.getAny().setDisable(true);

                holder.getValid().setSelected(SubscriptionDtoUtil.isSubscriptionActive(m));
                holder.getSame().setSelected(m.getSameSubscription() != null && m.getSameSubscription());
                holder.getAny().setSelected(m.getAnySubscription() != null && m.getAnySubscription());
                subscriptionHolders.add(holder);
            }
            // Called once after all rows are added, with the type names of this page, duplicates
            // included.
            setComboBoxTypeContentIfNotEqual(newTypes);
        });
    }

    /**
     * Only the first column in the sort order is sent. With no sort, column stays null, ascending
     * is false and getFields(null) yields null.
     */
    private SubscriptionSortInfo getSortInfo() {
        ObservableList<TableColumn<SubscriptionHolder, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        TableColumn<SubscriptionHolder, ?> column = null;
        boolean ascending = false;
        if (!sortOrder.isEmpty()) {
            column = sortOrder.get(0);
            ascending = (TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return new SubscriptionSortInfo(getFields(column), ascending);
    }

    /**
     * Compares by identity with this presenter's column fields. The customer column sorts by name
     * and then last name, and colValid or an unknown column returns null.
     */
    private List<SubscriptionSortInfo.Field> getFields(TableColumn column) {
        if (column == colType) {
            return Arrays.asList(SubscriptionSortInfo.Field.TYPE);
        } else if (column == colStart) {
            return Arrays.asList(SubscriptionSortInfo.Field.START);
        } else if (column == colFinish) {
            return Arrays.asList(SubscriptionSortInfo.Field.FINISH);
        } else if (column == colCustomer) {
            return Arrays.asList(SubscriptionSortInfo.Field.CUSTOMER_NAME, SubscriptionSortInfo.Field.CUSTOMER_LASTNAME);
        } else if (column == colInitialCount) {
            return Arrays.asList(SubscriptionSortInfo.Field.INITIAL_COUNT);
        } else if (column == colCurrentCount) {
            return Arrays.asList(SubscriptionSortInfo.Field.CURRENT_COUNT);
        } else if (column == colActiveSameType) {
            return Arrays.asList(SubscriptionSortInfo.Field.SAME_BUY);
        }
        else if (column == colActiveAnyType) {
            return Arrays.asList(SubscriptionSortInfo.Field.REPEAT_BUY);
        }
        return null;
    }

    /**
     * Three states: null means no filter, true when the selected text equals the localized yes
     * label, and false for any other selection.
     */
    private Boolean getActiveFilter() {
        if (comboboxActive.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxActive.getSelectedObject().getValue());
        }
        return null;
    }

    private Boolean getRepeatedBuyFilter() {
        if (comboboxRepeatedBuy.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxRepeatedBuy.getSelectedObject().getValue());
        }
        return null;
    }
    private Boolean getRepeatedSameBuyFilter() {
        if (comboboxRepeatedSameBuy.getSelectedObject() != null) {
            return Lbl.forKey("yesUC").equals(comboboxRepeatedSameBuy.getSelectedObject().getValue());
        }
        return null;
    }

    /**
     * Returns the raw option text or null; refresh parses it into a Long.
     */
    private String getExpiredDaysFromFilter() {
        if (comboboxExpiredDaysFrom.getSelectedObject() != null) {
            return comboboxExpiredDaysFrom.getSelectedObject().getValue();
        }
        return null;
    }

    private String getDaysFromLastVisit() {
        if (comboboxDaysSinceLastVisit.getSelectedObject() != null) {
            return comboboxDaysSinceLastVisit.getSelectedObject().getValue();
        }
        return null;
    }

    private String getExpiredDaysFilter() {
        if (comboboxExpiredDays.getSelectedObject() != null) {
            return comboboxExpiredDays.getSelectedObject().getValue();
        }
        return null;
    }

    /**
     * The filter is the displayed type name, the same string SubscriptionDtoUtil produced for the
     * rows.
     */
    private String getTypesFilter() {
        if (comboboxType.getSelectedObject() != null) {
            return comboboxType.getSelectedObject().getValue();
        }
        return null;
    }

    /**
     * Passes the table itself and the localized title to ExportExcel. An IOException goes to
     * ErrorHandler instead of propagating.
     */
    public void export(ActionEvent actionEvent) {
        ExportExcel exportExcel = new ExportExcel();
        try {
            exportExcel.exportGenericTable(parentContainer.getTable(), Lbl.forKey("subscriptionsUC"));
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Returns a fixed identifier for this view's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "719c40f6-566b-470c-a35b-724fe0cab72a";
    }
}
