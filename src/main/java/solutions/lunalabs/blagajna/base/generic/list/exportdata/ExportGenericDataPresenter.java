/*
 * Shows a popup where the user builds a list of column filters, then exports a data entity's
 * records to Excel with those filters applied. initializeData stores the entity id and loads its
 * layout asynchronously, keeping only columns of the listed text, choice, date/time and numeric
 * types. addFilterClicked lets the user pick one of those columns and appends an
 * EditExportAllFilter row for it. editClicked validates every row, copies each row's inputs into
 * its DTO and sends all the DTOs in one request. The filters list is the shared state: each add or
 * delete rebuilds the visible box from it through setupFilterBox.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportdata;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.generic.list.exportdata.filter.EditExportAllFilter;
import solutions.lunalabs.blagajna.infrastructure.excel.DownloadExcelGenericDataExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.implementation.generictables.SelectCellDisplayPresenter;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericExportAllFilterDto;

@Slf4j
public class ExportGenericDataPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    /**
     * Holds either the scroll pane of filter rows or the empty-state label; setupFilterBox swaps
     * between them.
     */
    @FXML
    public VBox filterWrapper;

    @FXML
    private HermesScrollPane filterScroll;

    @FXML
    private VBox filterBox;

    @FXML
    private JFXButton closeBttn;

    @FXML
    private JFXButton editBttn;

    /**
     * Set by initializeData and sent as the entity id of the export request.
     */
    private UUID dataEntityId;

    /**
     * Cell display of every column in the loaded layout; stays null until the asynchronous layout
     * handler has run.
     */
    private List<CellDisplayDto> cellDisplays;

    /**
     * Columns whose type is in the filterable list; the only columns offered by the picker and its
     * search.
     */
    private List<CellDisplayDto> filteredCellDisplays;

    /**
     * Filter rows in the order they were added; setupFilterBox displays them from this list and
     * editClicked exports from it.
     */
    private List<EditExportAllFilter> filters;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Created before setupFilterBox, which iterates this list.
        filters = new ArrayList<>();
        setFocus(editBttn);
        setupFilterBox();
    }

    /**
     * Rebuilds the UI from filters: re-adds every row in list order, then shows the scroll pane,
     * or the "noExportFilters" label when the list is empty, for example after the last row is
     * deleted.
     */
    public void setupFilterBox() {
        filterBox.getChildren().clear();
        for (EditExportAllFilter filter : filters) {
            filterBox.getChildren().add(filter);
        }
        filterWrapper.getChildren().clear();
        if (filters.isEmpty()) {
            filterWrapper.getChildren().add(Components.createLabel(Lbl.forKey("noExportFilters")));
        } else {
            filterWrapper.getChildren().add(filterScroll);
        }
    }

    /**
     * Returns this so the call can be chained after construction; a null id throws
     * IllegalArgumentException carrying a message key, before any loading starts.
     */
    public ExportGenericDataPresenter initializeData(UUID dataEntityId) {
        if (dataEntityId == null) {
            throw new IllegalArgumentException("errorMissingDataEntityId");
        }
        this.dataEntityId = dataEntityId;
        GetGenericLayout getGenericLayout = new GetGenericLayout(dataEntityId.toString());
        // Columns of any type outside this list never reach filteredCellDisplays, so they cannot
        // be chosen as filters.
        List<DataEntryType> filterableTypes = new ArrayList<>();
        filterableTypes.addAll(Arrays.asList(DataEntryType.STRING,
                DataEntryType.COMBOBOX, DataEntryType.DATE,
                DataEntryType.DATE_TIME, DataEntryType.TIME, DataEntryType.PHONE,
                DataEntryType.EMAIL, DataEntryType.URL, DataEntryType.TEXT,
                DataEntryType.NUMBERING, DataEntryType.INTEGER, DataEntryType.BIG_DECIMAL,
                DataEntryType.BIG_INTEGER));
        // Runs once the layout has arrived; both lists are rebuilt from scratch, so a repeated
        // call replaces the earlier results instead of appending to them.
        getGenericLayout.asyncWithHandler(event -> {
            cellDisplays = new ArrayList<>();
            getGenericLayout.getValue().getViewComponent().getViewDataDisplays().forEach(
                    viewDataDisplay -> cellDisplays.add(viewDataDisplay.getCellDisplay())
            );
            filteredCellDisplays = new ArrayList<>();
            for (CellDisplayDto cellDisplayDto : cellDisplays) {
                // Example: a layout with STRING, BOOLEAN and DATE columns gives a
                // filteredCellDisplays list holding the STRING and DATE columns.
                if (filterableTypes.contains(cellDisplayDto.getType())) {
                    filteredCellDisplays.add(cellDisplayDto);
                }
            }
        });
        return this;
    }

    public void addFilterClicked(ActionEvent actionEvent) {
        SelectCellDisplayPresenter selectCellDisplayPresenter = new SelectCellDisplayPresenter();
        // Single selection, so each pick produces exactly one new filter row.
        selectCellDisplayPresenter.disableMultiselect();
        selectCellDisplayPresenter.setCellDisplays(filteredCellDisplays);
        // The search runs locally and ignores the server flag. It always scans the full filterable
        // list and matches labels by case-insensitive substring, so "dat" matches a column
        // labelled "Date of sale".
        selectCellDisplayPresenter.getSearchPresenter().setSearchListener((searchString, searchOnSever) -> {
            List<CellDisplayDto> filtered = new ArrayList<>();
            for (CellDisplayDto cellDisplay : filteredCellDisplays) {
                if (cellDisplay.getLabel().toLowerCase().contains(searchString.toLowerCase())) {
                    filtered.add(cellDisplay);
                }
            }
            selectCellDisplayPresenter.replaceAllItems(filtered);
        });
        selectCellDisplayPresenter.setItemSelectedListener(new DtoItemSelectedListener<CellDisplayDto>() {
            @Override
            public void selectedItem(CellDisplayDto cellDisplay) {
                // Each pick gets a fresh DTO, and there is no duplicate check, so picking the same
                // column twice gives two independent rows.
                GenericExportAllFilterDto filter = new GenericExportAllFilterDto();
                filter.setCellDisplay(cellDisplay);
                EditExportAllFilter editExportAllFilter = new EditExportAllFilter(filter);
                // The delete handler captures this row, so it removes that exact row from filters
                // and then redraws the box.
                editExportAllFilter.setDeleteListener(event -> {
                    filters.remove(editExportAllFilter);
                    setupFilterBox();
                });
                filters.add(editExportAllFilter);
                setupFilterBox();
            }
        });
        selectCellDisplayPresenter.attachToView(container);
    }

    /**
     * Returns false at the first failing row; rows after it are not checked.
     */
    private boolean validateFields() {
        for (EditExportAllFilter editFilter : filters) {
            if (!editFilter.validateFields()) {
                return false;
            }
        }
        return true;
    }

    private void attachValues() {
        for (EditExportAllFilter editFilter : filters) {
            editFilter.attachValues();
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is exported while any row is invalid; the user only sees the red snackbar.
        if (!validateFields()) {
            Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            return;
        }
        // Must run before the request is built, because the request carries the DTOs that
        // attachValues fills in.
        attachValues();
        try {
            GenericDtoRequest request = new GenericDtoRequest();
            request.setDataEntityId(dataEntityId);
            // With no rows, the request is still sent, with an empty filter list.
            request.setExportAllFilters(new ArrayList<>());
            for (EditExportAllFilter filter : filters) {
                request.getExportAllFilters().add(filter.getFilter());
            }
            DownloadExcelGenericDataExport.downloadAndShow(request);
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("exportGenericDataUC");
    }

}
