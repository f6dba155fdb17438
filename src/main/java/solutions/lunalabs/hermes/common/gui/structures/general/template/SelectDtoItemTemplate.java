/*
 * Presents a searchable, pageable table from which the user picks DTOs, either one row by
 * double-click or several through an optional checkbox column, while SelectDtoItemService holds
 * the selected items and GUIDs, the selection limit and the close behaviour. initializePresenter
 * creates the service, the search field, the checkbox column and the list chain feeding the table,
 * then runs the subclass hooks initColumns, initTable and afterInit in that order. onAfterAttach
 * applies the stored selection limit and calls the abstract refresh. Rows enter the table only
 * through replaceAllItems, replaceAllItemsAndResizeTable and addItem, and each search first resets
 * paging to page 1.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollBar;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PageableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.util.TableUtil;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public abstract class SelectDtoItemTemplate<TABLE_ITEM extends Identifiable> extends CloseablePresenter {

    /**
     * Backing list of every row; the table sees it only through filteredData and a SortedList, so
     * rows are added here and never to the table's items directly.
     */
    private ObservableList<ActionableDtoRowHolder<TABLE_ITEM>> tableObservable;
    /**
     * Wraps tableObservable with an accept-all predicate, so every row passes through to the
     * sorted view.
     */
    private FilteredList<ActionableDtoRowHolder<TABLE_ITEM>> filteredData;
    private SearchPresenter searchPresenter;

    @FXML
    private StackPane searchContainer;
    @FXML
    private HorizontalPageNavigatorInput pageNavigator;
    @FXML
    private Button confirmBtn; // add to confirm for not singleSelect

    @FXML
    private PageableTableView<ActionableDtoRowHolder<TABLE_ITEM>> resultsTable;

    /**
     * Created in initializePresenter; the methods below that delegate to it without a null check
     * throw a NullPointerException if called before that.
     */
    private SelectDtoItemService<TABLE_ITEM> service;

    private TableColumn<ActionableDtoRowHolder<TABLE_ITEM>, JFXCheckBox> colChecked;
    private JFXCheckBox confirmAllCb;

    // if limitSelectable is null then there is infinite limit defined by user
    // if limitSelectable is defined, user is limited to selecting max of limitSelectable items
    private Integer limitMaxSelectable;

    // set how many max objects user can select
    public void setLimitMaxSelectable(Integer limitMaxSelectable) {
        // The value is also kept here because this setter may run before initializePresenter
        // creates the service; onAfterAttach forwards it then.
        this.limitMaxSelectable = limitMaxSelectable;
        if(service != null) {
            service.setLimitMaxSelectable(limitMaxSelectable);
        }
    }

    @Override
    public void onAfterAttach() {
        super.onAfterAttach();
        log.debug("initialization of SelectDtoItemTemplate");
        service.multiSelectLocked();
        // Re-applies a limit that was set while the service did not yet exist.
        if(limitMaxSelectable != null) {
            service.setLimitMaxSelectable(limitMaxSelectable);
        }
        refresh();
    }

    @Override
    public final void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // The service must exist before the search callback, the mouse handlers and the subclass
        // hooks below can use it.
        service = new SelectDtoItemService<>();

        // Each search resets the page number to 1 and then reloads through refresh.
        searchPresenter = SearchHelper.createSearchField(((searchString, searchOnServer) ->
                refreshWithPageReset()), true);
        searchPresenter.attachToView(getSearchContainer(), false);

        // Fixed 45px column showing each row's checkBox property; it is placed in the table only
        // by enableMultiselect.
        colChecked = new TableColumn<>();
        colChecked.setMinWidth(45);
        colChecked.setMaxWidth(45);
        colChecked.getStyleClass().add("centerAlign");
        colChecked.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        // The header checkbox checks or unchecks every shown row at once through
        // handleSelectAllEvent.
        confirmAllCb = new JFXCheckBox();
        confirmAllCb.setOnAction(e -> handleSelectAllEvent());
        colChecked.setGraphic(confirmAllCb);

        // Subclass columns are created before initTable runs and before the item list is attached
        // to the table.
        initColumns(); // columns from derived classes

        initTable();

        // A primary-button double-click hands the highlighted row to the service, which may close
        // the view through closeView.
        getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                service.handleSelectItemAndClose(getSelectedItem(), this::closeView);
            }
        });

        // In multiselect mode this confirms the checked items; the service decides whether
        // anything counts as selected.
        getConfirmButton().setOnAction(e -> atLeastOneItemSelectedAndConfirmed(e));

        // Data chain: tableObservable feeds filteredData, which feeds sortedData, which the table
        // shows; binding the comparator lets header clicks sort the view without reordering
        // tableObservable.
        tableObservable = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(tableObservable, p -> true);
        SortedList<ActionableDtoRowHolder<TABLE_ITEM>> sortedData =
                new SortedList<>(filteredData);

        sortedData.comparatorProperty().bind(getTable().comparatorProperty());
        getTable().setItems(sortedData);

        // setOnMousePressed holds one handler, so when getTable returns resultsTable this replaces
        // the handler set above; this one ignores a double-click while no row is selected.
        resultsTable.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<TABLE_ITEM> selectedItem = resultsTable.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    service.handleSelectItemAndClose(selectedItem, this::closeView);
                }
            }
        });

        afterInit();

        setFocus(searchPresenter.getIskanjeField());
    }

    protected ActionableDtoRowHolder<TABLE_ITEM> getSelectedItem() {
        return getTable().getSelectionModel().getSelectedItem();
    }

    protected PageableTableView<ActionableDtoRowHolder<TABLE_ITEM>> getTable() {
        return resultsTable;
    }

    /**
     * Matches by GUID over every row, including any the filter hides; each match is handed to the
     * service, so duplicate GUIDs trigger select-and-close once per matching row.
     */
    protected void selectEntity(TABLE_ITEM entity) {
        // select passed item when it is presented in the table
        for (ActionableDtoRowHolder<TABLE_ITEM> tableItem : tableObservable) {
            if (ObjectUtils.sameGuids(tableItem.getEntity(), entity)) {
                service.handleSelectItemAndClose(tableItem, this::closeView);
            }
        }
    }

    public void clearItems() {
        tableObservable.clear();
    }

    public void disableAutoClose() {
        service.disableAutoClose();
    }

    /**
     * Builds one row; selected is tri-state: false forces the row unchecked and drops the item
     * from the service's selection, true shows it checked and adds it to the selection when not
     * stored yet, null shows whatever the service already records. Example in multiselect mode: a
     * new item passed with null and no stored match is shown unchecked; the same item passed with
     * true is appended to getSelectedItems and shown checked.
     */
    private void createCheckableItem(TABLE_ITEM tableItem, Boolean selected) {

        TABLE_ITEM toAdd;

        if (service.isMultiselect()) {
            JFXCheckBox checkBox = new JFXCheckBox();

            // isTrueOrNull is false only for an explicit false.
            if(!BooleanUtils.isTrueOrNull(selected)) { // explicitly not selected
                // so that it will not be opposite if selected before -> !selected
                toAdd = tableItem;

                // controls if item is selected before from selection container
                // in case it is and it is not selected in table it must be removed from selection container
                    service.getSelectedItems().stream()
                            .filter(table_item -> ObjectUtils.sameGuids(table_item, tableItem))
                            .findFirst()
                            .ifPresent(found -> service.getSelectedItems().remove(found));
                    // Removes the first matching GUID, as the stream above removes the first item
                    // with the same GUID; each removal runs after findFirst has ended the
                    // traversal, so the list is not modified while it is being streamed.
                    service.getSelectedGuids().stream()
                            .filter(guid -> guid.equals(tableItem.getGuid()))
                            .findFirst()
                            .ifPresent(found -> service.getSelectedGuids().remove(found));

            } else { // the item may already be selected, then its checkbox must be checked in table

                // Rows with no GUID skip both lookups. A stored item found by GUID string takes
                // tableItem's place in the row, so the row and the selection share that one
                // object.
                Optional<TABLE_ITEM> alreadySelected = tableItem.getGuid() == null ? Optional.empty()
                        : service.alreadySelectedItem(tableItem.getGuid().toString());
                if(alreadySelected.isPresent()) { //user has already selected something, if is presented in table than should stay checked
                    toAdd = alreadySelected.get();
                    selected = true;
                } else {
                    // The GUID-only list covers selections known just by id, for example those
                    // given through setSelectedGuids; the fresh tableItem is then shown checked.
                    Optional<UUID> alreadySelectedGuid = tableItem.getGuid() == null ? Optional.empty()
                            : service.alreadySelectedGuid(tableItem.getGuid());
                    if(alreadySelectedGuid.isPresent()) { // map-> ima samo guidove, pa ak je njegov vrati ga tu
                        toAdd = tableItem;
                        selected = true;
                    } else {
                        toAdd = tableItem;
                        // Only an explicit true adds a new item to the selection; null leaves it
                        // unchecked.
                        if (selected != null) {
                            service.getSelectedItems().add(toAdd);
                        } else {
                            selected = false;
                        }
                    }
                }
            }
            // selected is non-null on every path that reaches here, so unboxing it cannot fail.
            checkBox.setSelected(selected);

            ActionableDtoRowHolder<TABLE_ITEM> checkBoxRow =
                    ActionableDtoRowHolder.createCheckBoxRow(toAdd, checkBox);

            tableObservable.add(checkBoxRow);
            // The object the service receives on each click: the stored item when one was found,
            // otherwise tableItem.
            final TABLE_ITEM checkedItem = toAdd; // objekt koji se je checkiral ili unCheck-ao

            checkBox.setOnAction(event -> {
                // A false result means the service refused the change, so the box is reverted and
                // the max-items message is shown.
                if(!service.handleCheckboxClick(checkBox.isSelected(), checkedItem)) {
                    checkBox.setSelected(false);
                    Components.showSnackbarRed(Lbl.forKey("maxSelectableItemsReached"));
                }
            });
        } else {
            // Without multiselect the row carries no checkbox and selection works only by
            // double-click.
            tableObservable.add(ActionableDtoRowHolder.create(tableItem));
        }
    }

    public void replaceAllItems(List<TABLE_ITEM> allItems) {
        replaceAllItemsAndResizeTable(allItems, null);
    }

    // replace items into the table and resize table in given scrollPane
    public void replaceAllItemsAndResizeTable(List<TABLE_ITEM> allItems, ScrollPane parentScrollPane) {
        // Clears first, so the table holds exactly allItems; a null list leaves it empty. Items
        // the service already stores are passed true so they show checked, and all others pass
        // null.
        clearItems();
        if (allItems != null) {
            for (TABLE_ITEM tableItem : allItems) {
                if (tableItem.getGuid() != null && service.alreadySelectedItem(tableItem.getGuid().toString()).isPresent()) {
                    addItem(tableItem, true);
                } else {
                    addItem(tableItem);
                }
            }
        }

        // Fitting the columns first gives resizeParentToTable the final widths to sum.
        if (parentScrollPane != null) {
            TableUtil.autoFitTable(getTable());
            resizeParentToTable(parentScrollPane);
        }
    }

    // resizes given scroll pane to make table view full size in it
    private void resizeParentToTable(ScrollPane parentScrollPane) {

        // Only widens the pane: if it is already at least as wide as the columns, nothing changes.
        // Example: columns of 300 and 200 in a 400-wide pane give a preferred width of 520 when a
        // vertical bar exists and 500 without one.
        double columnsWidth = 0;
        // count total width of columns
        for (TableColumn column : getTable().getColumns()) {

            columnsWidth += column.getWidth();
        }
        if (parentScrollPane.getWidth() < columnsWidth) {

            // The extra 20 leaves room for the vertical scroll bar next to the columns.
            if (tableHasVerticalScroll()) { // if there is scroll add width of it
                parentScrollPane.setPrefWidth(columnsWidth + 20);
            } else {
                // if there is no scroll set prefWidth to scrollPane to columnsWidth only
                // this will remove horizontal scroll on the table view
                parentScrollPane.setPrefWidth(columnsWidth);
            }
        }
    }

    // checks if table view has vertical scroll
    private Boolean tableHasVerticalScroll() {
        // Finds nodes by the scroll-bar style class and reports whether a vertical one exists; it
        // checks presence, not visibility.
        for (Node node : getTable().lookupAll(".scroll-bar")) {
            if (node instanceof ScrollBar) {
                ScrollBar scrollBar = (ScrollBar) node;
                if (scrollBar.getOrientation().equals(Orientation.VERTICAL)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addItem(TABLE_ITEM tableItem) {
        createCheckableItem(tableItem, null);
    }

    public void addItem(TABLE_ITEM tableItem, Boolean selected) {
        createCheckableItem(tableItem, selected);
    }

    /**
     * Works over the table's items, which are the sorted and filtered rows, not tableObservable.
     * When checking, each row is offered to the service and refused rows stay unchecked; for
     * example, if two of five rows are refused, failedCount is 2, the header box is cleared and
     * one message is shown.
     */
    private void handleSelectAllEvent() {
        int failedCount = 0;

        for (ActionableDtoRowHolder<TABLE_ITEM> holder : resultsTable.getItems()) {
            if (confirmAllCb.isSelected()) {
                if(!service.handleCheckboxClick(true, holder.getEntity())) {
                    // selection refused, keep this row unchecked
                    holder.getCheckBox().setSelected(false);
                    failedCount++;
                } else {
                    holder.getCheckBox().setSelected(true);
                }
            } else {
                holder.getCheckBox().setSelected(false);
                // The service's result is not used when unchecking.
                service.handleCheckboxClick(false, holder.getEntity());
            }
        }

        if(failedCount > 0) {
            confirmAllCb.setSelected(false);
            Components.showSnackbarRed(Lbl.forKey("maxSelectableItemsReached"));
        }
    }



    public PageInfo getPageInfo() {
        return pageNavigator.getPageInfo();
    }

    public void resetPageNumber(){
        // Does nothing when the navigator or its page info is absent, so it can be called before
        // paging is set up.
        if (pageNavigator != null && pageNavigator.getPageInfo() != null) {
            pageNavigator.getPageInfo().setPageNumber(1);
        }
    }

    public void setPageInfo(PageInfo pageInfo) {
        pageNavigator.setPageInfo(pageInfo);
    }

    public void setPageChangedListener(EventListener eventListener) {
        pageNavigator.setPageChangeListener(eventListener);
    }

    public synchronized void enableMultiselect() {
        service.enableMultiselect();
        // The contains checks keep the checkbox column from being added twice; it is appended
        // after the subclass columns.
        if (!getTableColumns().contains(getCheckboxColumn())) {
            getTableColumns().add(getCheckboxColumn());
        }
    }

    public synchronized void disableMultiselect() {
        service.disableMultiselect();
        // Removing only when present leaves the columns untouched on repeated calls.
        if (getTableColumns().contains(getCheckboxColumn())) {
            getTableColumns().remove(getCheckboxColumn());
        }
    }

    private ObservableList<TableColumn<ActionableDtoRowHolder<TABLE_ITEM>, ?>> getTableColumns() {
        return getTable().getColumns();
    }

    protected TableColumn<ActionableDtoRowHolder<TABLE_ITEM>, JFXCheckBox> getCheckboxColumn() {
        return colChecked;
    }


    protected void initTable() {

    }

    protected void afterInit() {
        // called after all initializations are done - initColumns, initTables etc..
    }

    protected abstract void initColumns();

    protected void refreshWithPageReset() {
        resetPageNumber();
        refresh();
    }

    /**
     * Called on attach and, through refreshWithPageReset, after every search.
     */
    protected abstract void refresh();

    protected Pane getSearchContainer() {
        return searchContainer;
    }

    protected Button getConfirmButton() {
        return confirmBtn;
    }

    public List<TABLE_ITEM> getSelectedItems() {
        return service.getSelectedItems();
    }

    public void setItemSelectedListener(DtoItemSelectedListener<TABLE_ITEM> itemSelectedListener) {
        service.setItemSelectedListener(itemSelectedListener);
    }

    public SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    public void setSelectedItems(List<TABLE_ITEM> items) {
        // Appends to the service's list rather than replacing it; rows are marked checked only
        // when added after this call, because createCheckableItem reads the list.
        service.getSelectedItems().addAll(items);
    }

    public void setSelectedGuids(List<UUID> guids) {
        // Appends GUIDs; createCheckableItem uses them to check rows whose item object is not
        // stored.
        service.getSelectedGuids().addAll(guids);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    private void atLeastOneItemSelectedAndConfirmed(ActionEvent e) {
        // Passes the highlighted row; on a false result the view stays open and a message asks for
        // at least one item.
        if(!service.atLeastOneItemSelectedAndConfirmed(getSelectedItem(), this::closeView)) {
            Components.showSnackbarRed(Lbl.forKey("selectAtLeastOneItem"));
        }
    }
}
