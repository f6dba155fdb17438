/*
 * Presents a paged, searchable, filterable table of generic rows for one view definition and opens
 * add, edit and overview screens on top of it. initializePresenter wires the table, paging,
 * sorting and the buttons that depend on permissions. setViewComponent then supplies the
 * ViewDataDto, builds columns and filters from its displays and runs the first search. Every
 * reload goes through refresh(boolean). It sends the search text, the filters that hold a value,
 * the page and the first sort column to the server, then replaces the contents of the shared
 * entries list that backs the table. Child screens call back into refresh(false), so the user
 * stays on the current page after an edit.
 */
package solutions.lunalabs.blagajna.base.generic.list;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generic.ViewMapper;
import solutions.lunalabs.blagajna.base.generic.add.AddGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.edit.EditGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.list.exportdata.ExportGenericDataPresenter;
import solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.ExportInstructionsListPresenter;
import solutions.lunalabs.blagajna.base.generic.list.exportwithfiles.ExportGenericDataWithFilesPresenter;
import solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.GenericEntityInsertsListPresenter;
import solutions.lunalabs.blagajna.base.generic.list.generictriggerslist.GenericEntityTriggersListPresenter;
import solutions.lunalabs.blagajna.base.generic.overview.GenericOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchGenericRowsV3;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.model.generic.data.GenericSortInfo;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.transport.generic.ListGenericEntitiesDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class GenericRowsPresenter extends LPresenter {

    /**
     * Supplies the table, search box, paging, filter area and back button that this presenter
     * drives.
     */
    @FXML private MainListContainer<SimpleListableRowEntryDto> container;

    @FXML private JFXButton editTriggers;
    @FXML private JFXButton editPdfForms;
    @FXML private JFXButton editInserts;

    private ViewDataDto viewDataDto;
    /**
     * Backs the table's items; each refresh replaces its contents with the page the server
     * returns.
     */
    private ObservableList<SimpleListableRowEntryDto> entries;

    /**
     * Filled by GenericFilterHelper.createFilter while columns are built, and read by
     * getFiltersToSend on every refresh.
     */
    private List<GenericFilterDto> filters = new ArrayList<>();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The list is bound to the table once here. Later refreshes change its contents instead of
        // replacing it, so the binding stays valid.
        this.entries = FXCollections.observableArrayList();
        container.getTable().setItems(entries);
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Page changes keep the current page number, unlike search and filter changes, which
        // restart at the first page.
        container.setPageChangedListener(() -> refresh(false));
        container.getTable().setSortListener(this::refresh);

        // Trigger and insert buttons are removed from the filter area when the group settings deny
        // those permissions. The PDF forms button is checked later, in setViewComponent, because
        // that check needs the data entity id.
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        if (!gsh.getAvtEditGenericEntityTrigger())
            container.getFiltersColumn1().remove(editTriggers);
        if (!gsh.getAvtEditGenericEntityInsert())
            container.getFiltersColumn1().remove(editInserts);

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        // Before setViewComponent runs there is no title, so a localized generic label is used.
        if (viewDataDto != null) {
            return viewDataDto.getTitle();
        }
        return Lbl.forKey("listViewUC");
    }

    /**
     * Must run after initializePresenter because it uses the injected container and buttons. Until
     * it sets viewDataDto, every refresh returns without searching.
     */
    public void setViewComponent(ViewDataDto viewDataDto) {
        this.viewDataDto = viewDataDto;
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        if (!gsh.getAvtEditExportGenericEntity(viewDataDto.getDataEntityId()))
            container.getFiltersColumn1().remove(editPdfForms);
        container.setNameLbl(viewDataDto.getTitle().toUpperCase());

        container.setSearchListener((searchString, searchOnServer) -> refresh());

        if (viewDataDto.getViewDataDisplays() != null) {
            // Null displays are skipped. Each remaining display adds its column and filter in list
            // order, so the table columns follow the order of the view's displays.
            viewDataDto.getViewDataDisplays().stream().filter(Objects::nonNull).forEach(vdd -> {
                GenericColumnHelper.createViewableColumn(vdd, container.getTable());
                GenericFilterHelper.createFilter(vdd, container, filters, this::refresh);
            });

            // The reset button is added only if at least one filter was created, and it resets by
            // reloading from the first page.
            if (BooleanUtils.isNotEmpty(filters)) {
                container.addResetFiltersButton(event -> refresh());
            }
        }

        // The edit column is added only when the view names an edit view. It comes after the data
        // columns, so it sits at the right.
        if (StringUtils.notEmpty(viewDataDto.getEditViewDataId())) {
            GenericColumnHelper.createEditColumn(container.getTable(), clickedRowEntryGuid -> {
                // Gives the mapped presenter the container and a callback that reloads the current
                // page.
                ViewMapper.ViewMapperHolder mapperHolder = new ViewMapper.ViewMapperHolder(container, () -> refresh(false));

                // no dedicated presenter mapped for this view, fall back to the generic edit layout
                BasicPresenter basicPresenter = ViewMapper.getBasicPresenter(viewDataDto.getEditViewDataId(), mapperHolder);
                if (basicPresenter == null) {
                    GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataDto.getEditViewDataId());
                    // The layout loads asynchronously, and the edit screen is built and attached
                    // only in the completion handler.
                    getGenericLayout.asyncWithHandler(event -> {

                        EditGenericRowPresenter presenter = new EditGenericRowPresenter();
                        presenter.setViewComponent(getGenericLayout.getValue().getViewComponent(), clickedRowEntryGuid);
                        presenter.setActionListener(new ActionListener<RowEntryDto>() {
                            @Override
                            public void edited() {
                                // After a save the list reloads but keeps the page the user was
                                // on.
                                refresh(false);
                            }

                            @Override
                            public void added(RowEntryDto rowEntry) {

                            }
                        });
                        presenter.attachToView(container);
                    });
                }
            });
        }

        container.getTable().setOnMousePressed(event -> {
            // A double click with the primary button opens the overview of the selected row; with
            // no selection nothing happens.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                SimpleListableRowEntryDto selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    openOverview(selectedItem.getRowGuid());
                }
            }
        });

        // Initial load, starting from the first page.
        refresh();
    }

    /**
     * Loads the overview layout asynchronously and opens it for the given row; the overview's
     * event listener reloads the current page.
     */
    private void openOverview(UUID rowEntryId) {
        GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataDto.getOverviewViewDataId());
        getGenericLayout.asyncWithHandler(event -> {
            GenericOverviewPresenter presenter = new GenericOverviewPresenter();
            presenter.setViewComponent(getGenericLayout.getValue().getViewComponent(), rowEntryId);
            presenter.setEventListener(() -> refresh(false));
            presenter.attachToView(container);
        });
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * When firstPage is true, the page number is reset before the request, so searches and filter
     * changes start at page one; when false, the container's current page is reused. Example: a
     * user on page 3 saves an edit, refresh(false) runs, and page 3 reloads with fresh data.
     */
    private void refresh(boolean firstPage) {
        // There is nothing to query until setViewComponent has supplied the view.
        if (viewDataDto == null) {
            return;
        }

        if (firstPage) {
            container.resetPageNumber();
        }
        SearchGenericRowsV3 searchGenericRows = new SearchGenericRowsV3(viewDataDto.getDataEntityId(), container.getSearchPresenter().getSearchString(),
                getFiltersToSend(), viewDataDto, null, container.getPageInfo(), getSortInfo());

        searchGenericRows.asyncWithHandler(event -> {
            // Clearing before adding leaves only the returned page in the table. The server's page
            // info replaces the container's, so the paging controls match the result.
            entries.clear();
            container.setPageInfo(searchGenericRows.getValue().getPageInfo());
            // Treats the response as a ListGenericEntitiesDtoResponse; a null row list leaves the
            // table empty.
            List<SimpleListableRowEntryDto> rows = ((ListGenericEntitiesDtoResponse) searchGenericRows.getValue()).getSimpleRows();
            if (rows != null) {
                entries.addAll(rows);
            }
        });
    }

    /**
     * Only the first column in the table's sort order is sent, with ascending set to true for
     * SortType.ASCENDING and false otherwise. It returns null when nothing is sorted or when that
     * column carries no CellDisplayDto, as with the edit column, whose user data is never set.
     */
    private GenericSortInfo getSortInfo() {
        ObservableList<TableColumn<SimpleListableRowEntryDto, ?>> sortOrder = container.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<SimpleListableRowEntryDto, ?> column = sortOrder.get(0);
            CellDisplayDto cdDto = getSortCellDisplayId(column);

            if (cdDto != null) {
                return new GenericSortInfo(cdDto.getType(), cdDto.getGuid(), TableColumn.SortType.ASCENDING == column.getSortType());
            }
        }

        return null;
    }

    private CellDisplayDto getSortCellDisplayId(TableColumn<SimpleListableRowEntryDto, ?> column) {
        // Columns built by GenericColumnHelper.createViewableColumn store their CellDisplayDto as
        // user data; null or any other user data yields null.
        if (column.getUserData() instanceof CellDisplayDto) {
            return (CellDisplayDto) column.getUserData();
        }

        return null;
    }

    private List<GenericFilterDto> getFiltersToSend() {
        // Keeps a filter only if at least one of its ten value fields is non-null, so filter
        // controls left empty are not sent. Example: a filter with only a date-from value set is
        // sent, while one with every field null is dropped.
        return filters.stream().filter(n -> n.getBooleanValue() != null
                || n.getLocalDateFromValue() != null
                || n.getLocalDateToValue() != null
                || n.getComboboxValue() != null
                || n.getEmployeeId() != null
                || n.getCompanyId() != null
                || n.getCustomerId() != null
                || n.getPartnerId() != null
                || n.getAssetId() != null
                || n.getGenericRowId() != null
        ).collect(Collectors.toList());
    }

    /**
     * Opens the add screen using the view's add layout. It reads viewDataDto, so setViewComponent
     * must have run first.
     */
    public void addNewClicked() {
        GetGenericLayout getGenericLayout = new GetGenericLayout(viewDataDto.getAddViewDataId());
        getGenericLayout.asyncWithHandler(event -> {
            AddGenericRowPresenter presenter = new AddGenericRowPresenter();
            presenter.setViewComponent(getGenericLayout.getValue().getViewComponent());
            presenter.setActionListener(new ActionListener<RowEntryDto>() {
                @Override
                public void edited() {

                }

                @Override
                public void added(RowEntryDto rowEntry) {
                    // After an add, the list reloads from page one and the new row's overview
                    // opens on top.
                    refresh();
                    openOverview(rowEntry.getGuid());
                }
            });
            presenter.attachToView(container);
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        if (viewDataDto != null && StringUtils.notEmpty(viewDataDto.getDocumentationGuid())) {
            return viewDataDto.getDocumentationGuid();
        }

        // Without a documentation GUID on the view, a name-based UUID is derived from the class's
        // canonical name, so the key stays the same on every run.
        String s = this.getClass().getCanonicalName();
        return UUID.nameUUIDFromBytes(s.getBytes()).toString();
    }

    /**
     * This and each of the following action handlers open a sub-screen for the current data
     * entity, attached to the same container.
     */
    public void editPdfFormsAction(ActionEvent actionEvent) {
        new ExportInstructionsListPresenter()
                .initializeData(viewDataDto.getDataEntityId())
                .attachToView(container);
    }

    public void editTriggersAction(ActionEvent actionEvent) {
        new GenericEntityTriggersListPresenter()
                .initializeData(viewDataDto.getDataEntityId())
                .attachToView(container);
    }

    public void editInsertsAction(ActionEvent actionEvent) {
        new GenericEntityInsertsListPresenter()
                .initializeData(viewDataDto.getDataEntityId())
                .attachToView(container);
    }

    public void exportDataAction(ActionEvent actionEvent) {
        new ExportGenericDataPresenter()
                .initializeData(viewDataDto.getDataEntityId())
                .attachToView(container);
    }

    public void exportDataAllAction(ActionEvent actionEvent) {
        new ExportGenericDataWithFilesPresenter()
                .initializeData(viewDataDto.getDataEntityId())
                .attachToView(container);
    }
}
