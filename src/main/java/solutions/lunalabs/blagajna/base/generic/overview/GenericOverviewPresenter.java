/*
 * Shows one row entry of a layout-driven generic data entity as a read-only overview, together
 * with its documents, linked entities, reverse links, connected processes, created quotations and
 * audit details. initializePresenter builds the fixed parts: the documents table, the
 * connected-process and quotation tables, and the shared GenericDataHolder. setViewComponent then
 * stores the view definition and row guid, calls generateLayout to build one node per cell display
 * and register it in the holder, and calls refresh. refresh fetches the row asynchronously, and
 * populateFields fills every registered node by matching guids. Edit, add, document, export and
 * process screens attach to the same container and call refresh when they change or close, so the
 * view re-reads the row in place without rebuilding its nodes.
 */
package solutions.lunalabs.blagajna.base.generic.overview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.assets.assets.editasset.EditAssetPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit.EditCompanyPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.quotationoverview.QuotationOverviewPresenter;
import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.partneroverview.PartnerOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.EditEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.EmployeeOverviewPresenter;
import solutions.lunalabs.blagajna.base.generic.add.AddGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.edit.EditGenericRowPresenter;
import solutions.lunalabs.blagajna.base.generic.editDocuments.EditRowEntryDocumentsPresenter;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayRawData;
import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.generic.overview.exportselection.ExportSelectionPresenter;
import solutions.lunalabs.blagajna.base.generic.overview.overviewlayout.GenericOverviewLayout;
import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessListener;
import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessPresenter;
import solutions.lunalabs.blagajna.base.processes.exeprocesses.exeprocessoverview.ExeProcessOverviewPresenter;
import solutions.lunalabs.blagajna.base.processes.finishedprocesses.finishedprocessoverview.FinishedProcessOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.infrastructure.generic.DownloadDocument;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericInsertGenerateModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericRow;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitterTwoLines;
import solutions.lunalabs.hermes.enums.DataEntryType;
import solutions.lunalabs.hermes.enums.InsertType;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.crm.PartnerSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.NativeCellDisplayDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.model.process.simpledto.ProcessSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.PartnerDtoUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The Slf4j logger is used only when a stored view layout cannot be built in generateLayout.
 */
@Slf4j
public class GenericOverviewPresenter extends LPresenter {

    /**
     * Lists the row entry's documents and is cleared and refilled on every populateFields.
     * initializePresenter strips its add controls and remove column, so its only actions are the
     * per-row download buttons.
     */
    @FXML
    private SelectedDtoEntitiesTable<RowEntryDocDto> docsTable;
    /**
     * Host for every child presenter opened from this view. Its top button bar receives the
     * documents button and the quotation insert buttons, and its close and edit buttons are wired
     * in initializePresenter.
     */
    @FXML
    private OverviewContainer<RowEntryDto> container;
    /**
     * Receives the main labels container and the reverse tables once, in generateLayout, plus the
     * audit section that each refresh replaces.
     */
    @FXML
    private FlowPane generalDataContainer;
    /**
     * Holds the wrapper boxes of the connected-process and created-quotation tables, each only
     * while its list on the row entry has at least one element.
     */
    @FXML
    private HBox connectedTablesHbox;

    /**
     * Optional callback, run only after an edit screen reports a saved edit; when it is null,
     * nothing beyond the refresh happens.
     */
    private EventListener eventListener;

    /**
     * Shared state for all steps: the view definition, the row guid, the fetched row entry and
     * data entity, getData (pairs of cell display and UI node) and getRawData (the fixed tables
     * keyed by string id). It is created in initializePresenter, so every other method must run
     * after that.
     */
    private GenericDataHolder holder;

    /**
     * The drag-drop and documents handlers read holder.getRowEntry() only when they fire, and the
     * row entry is set only after the first asynchronous refresh has returned.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        holder = new GenericDataHolder();

        this.container.getCloseBtn().setOnAction(this::closeView);
        this.container.getEditBtn().setOnAction(this::showEditView);

        // Consuming the event in both branches keeps ancestor nodes from also handling the same
        // drag-over.
        this.container.setOnDragOver(event -> {
            // data is dragged over the target
            // accept it only if it is not dragged from the same node
            // and if it has files
            if (event.getGestureSource() != container && event.getDragboard().hasFiles()) {
                // allow for both copying and moving, whatever user chooses
                event.acceptTransferModes(TransferMode.COPY_OR_MOVE);
            }
            event.consume();
        });
        // A drop with files opens the document editor already loaded with those files, and its
        // update listener refreshes this view so the documents table shows what was saved. A drop
        // with no files opens nothing and reports failure.
        this.container.setOnDragDropped(event -> {
            Dragboard db = event.getDragboard();
            boolean success = false;
            if (db.hasFiles()) {
                final EditRowEntryDocumentsPresenter presenter = new EditRowEntryDocumentsPresenter()
                        .initializeData(holder.getRowEntry());
                presenter.addFilesToSave(db.getFiles());
                presenter.setUpdateListener(this::refresh);
                presenter.attachToView(container);
                success = true;
            }
            // Switching always-on-top on and then off raises the main stage above the window the
            // files were dragged from, so the editor that was just attached is in front.
            if (success) {
                JFXBlagajna.getStage().setAlwaysOnTop(true);
                JFXBlagajna.getStage().setAlwaysOnTop(false);
            }

            // The drop is marked complete only when files were handed to the editor, which tells
            // the drag source whether the transfer was accepted.
            event.setDropCompleted(success);
            event.consume();
        });

        // Same document editor as for a drop, but with no files preloaded; it also refreshes this
        // view after an update.
        final JFXButton addDocsBtn = new JFXButton();
        addDocsBtn.setText(Lbl.forKey("editDocumentsUC"));
        this.container.getTopButtons().add(addDocsBtn);
        addDocsBtn.setOnMouseClicked(mouseEvent -> {
            final EditRowEntryDocumentsPresenter presenter = new EditRowEntryDocumentsPresenter()
                    .initializeData(holder.getRowEntry());
            presenter.setUpdateListener(this::refresh);
            presenter.attachToView(container);
        });

        // Title is read straight from the document entity, whereas the filename column below falls
        // back to an empty string.
        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, String> titleColumn = new TableColumn<>(Lbl.forKey("titleUC"));
        titleColumn.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, String> filenameColumn = new TableColumn<>(Lbl.forKey("fileUC"));
        // Returns "" when the document, its stored file or the filename is missing; for example, a
        // document without an uploaded file shows a blank cell instead of failing.
        filenameColumn.setCellValueFactory(cellData -> {
            RowEntryDocDto entity = cellData.getValue().getEntity();
            if (entity == null || entity.getStoredFile() == null || StringUtils.empty(entity.getStoredFile().getFilename())) {
                return new SimpleStringProperty("");
            }
            return new SimpleStringProperty(entity.getStoredFile().getFilename());
        });

        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, Text> commentColumn = new TableColumn<>(Lbl.forKey("commentUC"));
        // Each cell gets a Text node that wraps at 150 px, so long comments grow the row height
        // rather than widening the column, which is fixed at 155 px, leaving 5 px of padding.
        commentColumn.setCellValueFactory(cellData -> {
            final Text text = new Text();
            text.setWrappingWidth(150); // Set the width of the text
            text.setText(cellData.getValue().getEntity().getComment());
            return new SimpleObjectProperty<>(text);
        });
        commentColumn.setMinWidth(155);
        commentColumn.setMaxWidth(155);

        // A fixed 50 px column. Each cell builds its own download button that passes that row's
        // document to DownloadDocument.download.
        final TableColumn<SelectedDtoEntityHolder<RowEntryDocDto>, HBox> downloadColumn = new TableColumn<>("");
        downloadColumn.setMinWidth(50);
        downloadColumn.setMaxWidth(50);
        downloadColumn.setCellValueFactory(cellData -> {
            final JFXButton downloadBtn = Components.buttonDownload();
            downloadBtn.setOnMouseClicked(mouseEvent -> DownloadDocument.download(cellData.getValue().getEntity()));
            final HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER);
            hBox.getChildren().add(downloadBtn);
            return new SimpleObjectProperty<>(hBox);
        });

        // Columns appear in the order filename, title, comment, download. The two remove calls
        // afterwards leave the table display-only.
        this.docsTable.addGenericColumn(filenameColumn);
        this.docsTable.addGenericColumn(titleColumn);
        this.docsTable.addGenericColumn(commentColumn);
        this.docsTable.addGenericColumn(downloadColumn);
        this.docsTable.removeAddControls();
        this.docsTable.removeRemoveColumn();

        // The table is wrapped with its header in a VBox that is not put on screen here;
        // populateFields adds or removes that VBox (the table's parent) in connectedTablesHbox.
        // The raw-data id "connectedProcesses" must match the string populateFields searches for.
        final SelectedDtoEntitiesTable<ProcessSimpleDto> connectedProcessesTable = createConnectedProcessTable();
        final VBox vBox = new VBox();
        vBox.getChildren().addAll(new ListSplitter(Lbl.forKey("connectedProcessesUC")), connectedProcessesTable);
        holder.getRawData().add(new DisplayRawData("connectedProcesses", connectedProcessesTable));

        // Same pattern as the process table, under the raw-data id "createdQuotations", which
        // populateFields looks up by that exact string.
        final SelectedDtoEntitiesTable<QuotationSimpleDto> createdQuotationsTable = createCreatedQuotationsTable();
        final VBox vBox2 = new VBox();
        vBox2.getChildren().addAll(new ListSplitter(Lbl.forKey("createdQuotationsUC")), createdQuotationsTable);
        holder.getRawData().add(new DisplayRawData("createdQuotations", createdQuotationsTable));

        // Keyboard focus starts on the close button.
        setFocus(this.container.getCloseBtn());
    }

    /**
     * Public entry point, to be called once after initialization. generateLayout appends to
     * generalDataContainer and to the holder lists without clearing them, so each call adds
     * another set of nodes. The layout must exist before refresh, because populateFields can fill
     * only displays already registered in holder.getData().
     */
    public void setViewComponent(final ViewDataDto viewDataDto, final UUID rowEntryGuid) {
        this.holder.setViewDataDto(viewDataDto);
        this.holder.setRowEntryGuid(rowEntryGuid);
        generateLayout();
        refresh();
    }

    /**
     * Builds one node per display from the view definition and registers each node in
     * holder.getData(). Single-value main displays become LabelDisplays, multiselect main displays
     * and all reverse displays become tables, and the method finishes by adding the quotation
     * insert buttons. It sets up only structure and handlers; values arrive later through
     * populateFields.
     */
    private void generateLayout() {
        // The group settings decide which reverse tables get an add button, and are also passed to
        // prepareInserts for the insert buttons.
        final GroupSettingsHelper gsh = new GroupSettingsHelper();
        // Either list may be null, and each is then skipped as a whole.
        final List<ViewDataDisplayDto> viewDataDisplays = holder.getViewDataDto().getViewDataDisplays();
        final List<ViewDataDisplayDto> reverseViewDataDisplays = holder.getViewDataDto().getReverseViewDataDisplays();

        final VBox mainLabelsContainer = new VBox();
        mainLabelsContainer.setFillWidth(true);
        // Caps the main section at 900 px wide, while fill-width lets children stretch up to that
        // width.
        mainLabelsContainer.setMaxWidth(900);

        // Single-value labels, collected in sequence order; they are used directly only when no
        // custom layout is available.
        List<Node> nodesToAdd = new ArrayList<>();

        // Multiselect main tables and all reverse tables sit side by side here, 20 px apart.
        final HBox reverseTables = new HBox();
        reverseTables.setSpacing(20d);

        // The view may carry its own layout as a base64 string. Any failure while building it is
        // logged and leaves this null, so the default column layout below is used instead.
        GenericOverviewLayout genericOverviewLayout = null;
        if (holder.getViewDataDto() != null && !StringUtils.empty(holder.getViewDataDto().getViewLayoutBase64())) {
            try {
                genericOverviewLayout = new GenericOverviewLayout(holder.getViewDataDto().getViewLayoutBase64());
            } catch (Exception e) {
                log.error("Error while generating layout", e);
            }
        }

        // The "general data" header is added only when the view defines a main display list, even
        // if that list is empty.
        if (viewDataDisplays != null) {
            final ListSplitter listSplitter = new ListSplitter();
            listSplitter.setLabel(Lbl.forKey("generalDataUC"));
            mainLabelsContainer.getChildren().add(listSplitter);

            // Null entries are dropped and the rest are ordered by ascending sequence; for
            // example, sequences 3, 1 and 2 are shown in the order 1, 2, 3.
            viewDataDisplays.stream()
                    .filter(Objects::nonNull)
                    .sorted(Comparator.comparingInt(ViewDataDisplayDto::getSequence))
                    .forEach(viewDataDisplay -> {
                        CellDisplayDto display = viewDataDisplay.getCellDisplay();

                        // isTrue treats a null multiselect flag as false, so such a display
                        // becomes a single label.
                        if (BooleanUtils.isTrue(display.getMultiselect())) {
                            final VBox vBox = new VBox();
                            final ListSplitter listSplitterTbl = new ListSplitter();
                            listSplitterTbl.setLabel(StringUtils.upperCase(display.getLabel()));

                            // Only the five linked entity types below get a table. An ENTITY
                            // display with any other linked type, or a multiselect display of a
                            // type other than ENTITY or GENERIC_ENTITY, gets no node and no holder
                            // entry, so populateFields skips its cells.
                            if (DataEntryType.ENTITY.equals(display.getType())) {
                                if (LinkedEntityType.CUSTOMER.equals(display.getLinkedEntityType())) {
                                    final SelectedDtoEntitiesTable<CustomerSimpleDto> table = createCustomerTable(display.getLabel());
                                    // The display is kept as the table's user data, and the holder
                                    // entry keeps the same display so populateFields can find this
                                    // table by the display's guid.
                                    table.setUserData(display);
                                    table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                    vBox.getChildren().addAll(listSplitterTbl, table);
                                    reverseTables.getChildren().add(vBox);

                                    // Main-display entries store the cell display and leave the
                                    // native display null; this is how the reverse-entity loops in
                                    // populateFields tell them apart.
                                    holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                                } else if (LinkedEntityType.COMPANY.equals(display.getLinkedEntityType())) {
                                    final SelectedDtoEntitiesTable<CompanySimpleDto> table = createCompanyTable(display.getLabel());
                                    table.setUserData(display);
                                    vBox.getChildren().addAll(listSplitterTbl, table);
                                    table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                    reverseTables.getChildren().add(vBox);
                                    holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                                } else if (LinkedEntityType.PARTNER.equals(display.getLinkedEntityType())) {
                                    final SelectedDtoEntitiesTable<PartnerSimpleDto> table = createPartnerTable(display.getLabel());
                                    table.setUserData(display);
                                    vBox.getChildren().addAll(listSplitterTbl, table);
                                    table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                    reverseTables.getChildren().add(vBox);
                                    holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                                } else if (LinkedEntityType.EMPLOYEE.equals(display.getLinkedEntityType())) {
                                    final SelectedDtoEntitiesTable<EmployeeSimpleDto> table = createEmployeeTable(display.getLabel());
                                    table.setUserData(display);
                                    vBox.getChildren().addAll(listSplitterTbl, table);
                                    table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                    reverseTables.getChildren().add(vBox);
                                    holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                                } else if (LinkedEntityType.ASSET.equals(display.getLinkedEntityType())) {
                                    final SelectedDtoEntitiesTable<AssetSimpleDto> table = createAssetTable(display.getLabel());
                                    table.setUserData(display);
                                    vBox.getChildren().addAll(listSplitterTbl, table);
                                    table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                    reverseTables.getChildren().add(vBox);
                                    holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                                }
                            } else if (DataEntryType.GENERIC_ENTITY.equals(display.getType())) {
                                final SelectedDtoEntitiesTable<RowEntrySimpleDto> table = createGenericTable(display.getLabel());
                                table.setUserData(display);
                                vBox.getChildren().addAll(listSplitterTbl, table);
                                table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

                                reverseTables.getChildren().add(vBox);
                                holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                            }
                        } else {
                            // Single-value fields of every data type share one LabelDisplay whose
                            // caption is the upper-cased display label.
                            final LabelDisplay labelDisplay = new LabelDisplay();
                            labelDisplay.setLabel(StringUtils.upperCase(viewDataDisplay.getCellDisplay().getLabel()));

                            // Double-click navigation is wired only when the privilege check
                            // passes. The handler reads the label's user data when it fires, and
                            // populateFields sets that user data to the linked entity or row for
                            // ENTITY and GENERIC_ENTITY cells.
                            if (GenericDataUtil.checkOverviewPrivilegesForCellDisplay(display)) {
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> {
                                    if (mouseEvent.getClickCount() == 2) {
                                        GenericDataUtil.openEntityOverview((Identifiable) labelDisplay.getUserData(), container);
                                    }
                                });
                            }

                            // Registering the label lets populateFields fill its text and lets a
                            // custom layout place it.
                            nodesToAdd.add(labelDisplay);
                            holder.getData().add(new DisplayWithCellData(viewDataDisplay.getCellDisplay(), null, labelDisplay, null, null));
                        }

                    });
        }

        // Without a custom layout, the labels are split into columns of 16. With one, the layout
        // receives every display-node pair registered so far, multiselect tables included, and
        // supplies its own root node.
        if (genericOverviewLayout == null) {
            mainLabelsContainer.getChildren().add(splitNodesToAdd(nodesToAdd));
        } else {
            genericOverviewLayout.replaceNodes(holder.getData());
            mainLabelsContainer.getChildren().add(genericOverviewLayout.getRoot());
        }

        // Reverse displays describe other entities that point at this row. Null entries are
        // dropped and the rest are ordered by sequence, and each one gets a two-line header of
        // entity name and label above its table.
        if (reverseViewDataDisplays != null) {
            reverseViewDataDisplays.stream()
                    .filter(Objects::nonNull)
                    .sorted(Comparator.comparingInt(ViewDataDisplayDto::getSequence))
                    .forEach(reverseViewDataDisplay -> {
                        final VBox vBox = new VBox();
                        final ListSplitterTwoLines listSplitterTbl = new ListSplitterTwoLines();

                        // A native cell display, meaning a built-in entity type, takes precedence.
                        // The generic cell display branch is used only when the native one is
                        // null, and a display with neither gets no node.
                        if (reverseViewDataDisplay.getNativeCellDisplay() != null) {
                            final NativeCellDisplayDto nativeDisplay = reverseViewDataDisplay.getNativeCellDisplay();
                            listSplitterTbl.setLabel1(StringUtils.upperCase(nativeDisplay.getGenericEntityName()));
                            listSplitterTbl.setLabel2(StringUtils.upperCase(nativeDisplay.getLabel()));

                            // The partner table never gets an add button. Customer, company,
                            // employee and asset tables get one only when the matching group
                            // setting is true.
                            if (LinkedEntityType.PARTNER.equals(nativeDisplay.getLinkedEntityType())) {
                                final SelectedDtoEntitiesTable<PartnerSimpleDto> table = createPartnerTable(nativeDisplay.getLabel());
                                table.setUserData(nativeDisplay);
                                vBox.getChildren().addAll(listSplitterTbl, table);

                                reverseTables.getChildren().add(vBox);
                                // Native entries store a null cell display and the native display,
                                // so they are matched later by native display guid.
                                holder.getData().add(new DisplayWithCellData(null, nativeDisplay, table, null, null));
                            } else if (LinkedEntityType.CUSTOMER.equals(nativeDisplay.getLinkedEntityType())) {
                                final SelectedDtoEntitiesTable<CustomerSimpleDto> table = createCustomerTable(nativeDisplay.getLabel());
                                table.setUserData(nativeDisplay);
                                if (BooleanUtils.isTrue(gsh.getAvtEditCustomer())) {
                                    // The add button opens an empty customer editor and passes the
                                    // native display guid and this row entry through
                                    // presetGenericData. Closing the editor refreshes this view so
                                    // a newly created customer can show up in the table.
                                    final JFXButton addBtn = new JFXButton();
                                    addBtn.getStyleClass().add("addButton");
                                    addBtn.setOnAction(event -> {
                                        EditCustomerPresenter editPresenter = new EditCustomerPresenter();
                                        editPresenter.presetGenericData(nativeDisplay.getGuid(), holder.getRowEntry());
                                        editPresenter.setCustomer(null);
                                        editPresenter.setAfterCloseListener(closeEvent -> {
                                            this.refresh();
                                        });
                                        editPresenter.attachToView(container);
                                    });
                                    table.setFloatingButton(addBtn);
                                }

                                vBox.getChildren().addAll(listSplitterTbl, table);

                                reverseTables.getChildren().add(vBox);
                                holder.getData().add(new DisplayWithCellData(null, nativeDisplay, table, null, null));
                            } else if (LinkedEntityType.COMPANY.equals(nativeDisplay.getLinkedEntityType())) {
                                final SelectedDtoEntitiesTable<CompanySimpleDto> table = createCompanyTable(nativeDisplay.getLabel());
                                table.setUserData(nativeDisplay);
                                // Same add-button pattern as for customers, gated by the company
                                // edit setting.
                                if (BooleanUtils.isTrue(gsh.getAvtEditCompany())) {
                                    final JFXButton addBtn = new JFXButton();
                                    addBtn.getStyleClass().add("addButton");
                                    addBtn.setOnAction(event -> {
                                        EditCompanyPresenter editPresenter = new EditCompanyPresenter();
                                        editPresenter.presetGenericData(nativeDisplay.getGuid(), holder.getRowEntry());
                                        editPresenter.setCompany(null);
                                        editPresenter.setAfterCloseListener(closeEvent -> {
                                            this.refresh();
                                        });
                                        editPresenter.attachToView(container);
                                    });
                                    table.setFloatingButton(addBtn);
                                }
                                vBox.getChildren().addAll(listSplitterTbl, table);

                                reverseTables.getChildren().add(vBox);
                                holder.getData().add(new DisplayWithCellData(null, nativeDisplay, table, null, null));
                            } else if (LinkedEntityType.EMPLOYEE.equals(nativeDisplay.getLinkedEntityType())) {
                                final SelectedDtoEntitiesTable<EmployeeSimpleDto> table = createEmployeeTable(nativeDisplay.getLabel());
                                table.setUserData(nativeDisplay);
                                // Same add-button pattern as for customers, gated by the employee
                                // edit setting.
                                if (BooleanUtils.isTrue(gsh.getAvtEditEmployees())) {
                                    final JFXButton addBtn = new JFXButton();
                                    addBtn.getStyleClass().add("addButton");
                                    addBtn.setOnAction(event -> {
                                        EditEmployeePresenter editPresenter = new EditEmployeePresenter();
                                        editPresenter.presetGenericData(nativeDisplay.getGuid(), holder.getRowEntry());
                                        editPresenter.setEmployee(null);
                                        editPresenter.setAfterCloseListener(closeEvent -> {
                                            this.refresh();
                                        });
                                        editPresenter.attachToView(container);
                                    });
                                    table.setFloatingButton(addBtn);
                                }
                                vBox.getChildren().addAll(listSplitterTbl, table);

                                reverseTables.getChildren().add(vBox);
                                holder.getData().add(new DisplayWithCellData(null, nativeDisplay, table, null, null));
                            } else if (LinkedEntityType.ASSET.equals(nativeDisplay.getLinkedEntityType())) {
                                final SelectedDtoEntitiesTable<AssetSimpleDto> table = createAssetTable(nativeDisplay.getLabel());
                                table.setUserData(nativeDisplay);
                                // Same add-button pattern, gated by the asset edit setting, except
                                // that the asset editor is obtained from its create factory with
                                // null instead of through a setter.
                                if (BooleanUtils.isTrue(gsh.getAvtEditAssets())) {
                                    final JFXButton addBtn = new JFXButton();
                                    addBtn.getStyleClass().add("addButton");
                                    addBtn.setOnAction(event -> {
                                        EditAssetPresenter editPresenter = EditAssetPresenter.create(null);
                                        editPresenter.presetGenericData(nativeDisplay.getGuid(), holder.getRowEntry());
                                        editPresenter.setAfterCloseListener(closeEvent -> {
                                            this.refresh();
                                        });
                                        editPresenter.attachToView(container);
                                    });
                                    table.setFloatingButton(addBtn);
                                }
                                vBox.getChildren().addAll(listSplitterTbl, table);

                                reverseTables.getChildren().add(vBox);
                                holder.getData().add(new DisplayWithCellData(null, nativeDisplay, table, null, null));
                            }
                        } else if (reverseViewDataDisplay.getCellDisplay() != null) {
                            final CellDisplayDto display = reverseViewDataDisplay.getCellDisplay();
                            listSplitterTbl.setLabel1(StringUtils.upperCase(display.getGenericEntityName()));
                            listSplitterTbl.setLabel2(StringUtils.upperCase(display.getLabel()));

                            final SelectedDtoEntitiesTable<RowEntrySimpleDto> table = createGenericTable(display.getLabel());
                            table.setUserData(display);

                            // The add button is shown only when the overview privilege check for
                            // this display passes.
                            if (GenericDataUtil.checkOverviewPrivilegesForCellDisplay(display)) {
                                final JFXButton addBtn = new JFXButton();

                                addBtn.getStyleClass().add("addButton");
                                addBtn.setOnAction(event -> {
                                    // The add form's layout is loaded asynchronously by the
                                    // reverse display's edit view id, and the presenter is built
                                    // only inside the completion handler, once get.getValue() is
                                    // available.
                                    GetGenericLayout get = new GetGenericLayout(reverseViewDataDisplay.getEditViewDataId());
                                    get.asyncWithHandler(workerEvent -> {
                                        // The preset carries this row entry so that the new row's
                                        // field, identified by display.getGuid(), starts out
                                        // linked back to the row being viewed; closing the form
                                        // refreshes this view.
                                        PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
                                        presetFieldHolder.setRowEntry(holder.getRowEntry());

                                        AddGenericRowPresenter editPresenter = new AddGenericRowPresenter();
                                        editPresenter.setViewComponent(get.getValue().getViewComponent());
                                        editPresenter.presetField(display.getGuid(), presetFieldHolder);
                                        editPresenter.setAfterCloseListener(closeEvent -> {
                                            this.refresh();
                                        });
                                        editPresenter.attachToView(container);
                                    });
                                });
                                table.setFloatingButton(addBtn);
                            }
                            vBox.getChildren().addAll(listSplitterTbl, table);

                            reverseTables.getChildren().add(vBox);
                            // The holder entry stores the reverse display's own CellDisplayDto
                            // object, which populateFields relies on when it compares by identity
                            // to recognise this table as a reverse one.
                            holder.getData().add(new DisplayWithCellData(display, null, table, null, null));
                        }
                    });
        }

        // Both sections are added once, here, and populateFields fills them in place on every
        // refresh.
        generalDataContainer.getChildren().addAll(mainLabelsContainer, reverseTables);

        // Insert buttons are added after the layout so they follow the documents button in the top
        // bar.
        prepareInserts(gsh);
    }

    /**
     * Adds one top-bar button per entity insert, but only for inserts of QUOTATION type and only
     * when the group setting for adding new advanced bills is true; other insert types get no
     * button.
     */
    private void prepareInserts(GroupSettingsHelper gsh) {
        for (GenericEntityInsertDto insertDto : holder.getViewDataDto().getEntityInserts()) {
            if (insertDto.getInsertType().equals(InsertType.QUOTATION) && gsh.getAvtAddNewAdvBill()) {
                JFXButton button = new JFXButton();
                button.setText(insertDto.getButtonLabel());
                button.setOnAction(event -> {
                            // validateInsertAction can stop the action, in which case nothing is
                            // requested from the server.
                            if (!GenericDataUtil.validateInsertAction(insertDto, holder)) {
                                return;
                            }

                            // Asks the server to generate a model from the insert guid and this
                            // row's guid. If the result carries no quotation, the click does
                            // nothing more.
                            GetGenericInsertGenerateModel get = new GetGenericInsertGenerateModel(insertDto.getGuid(), holder.getRowEntryGuid());
                            get.asyncWithHandler(workerEvent -> {
                                if (get.getValue().getQuotationDto() != null) {
                                    // This view's refresh is registered with OverviewPresenter
                                    // before the quotation is opened, so the quotation screen can
                                    // reach this view through that registration.
                                    OverviewPresenter.setUpdatePossibleParent(this::refresh);

                                    OverviewPresenter
                                            .getOpenPosFromOutsideListener()
                                            .open(get.getValue().getQuotationDto());
                                }

                            });
                        }
                );

                container.getTopButtons().add(button);
            }
        }
    }

    /**
     * Arranges the labels in vertical columns of up to 16 and sets the pane's minimum width to 230
     * px per column. For example, 35 labels give columns of 16, 16 and 3, so the minimum width is
     * 3 × 230 = 690. With no labels the pane is empty and its minimum width is 0.
     */
    private FlowPane splitNodesToAdd(List<Node> nodesToAdd) {
        FlowPane horizontal = new FlowPane(Orientation.HORIZONTAL);

        VBox tempList = new VBox(2d);

        int threshold = 16;
        int count = 0;
        for (Node node : nodesToAdd) {
            tempList.getChildren().add(node);
            // The check runs after each add, so a column is closed as soon as it holds exactly 16
            // nodes and the next node starts a fresh VBox.
            if (tempList.getChildren().size() >= threshold) {
                horizontal.getChildren().add(tempList);
                tempList = new VBox(2d);
                count++;
            }
        }

        // A final column that is only partly filled is added here. An empty one is not added, so
        // 32 labels give exactly 2 columns.
        if (!tempList.getChildren().isEmpty()) {
            horizontal.getChildren().add(tempList);
            count++;
        }

        horizontal.setMinWidth(count * 230);

        return horizontal;
    }

    /**
     * A one-column, non-editable table headed by the display label, showing each linked row's
     * display name from GenericDataUtil. A double-click opens that row's overview inside the
     * container.
     */
    private SelectedDtoEntitiesTable<RowEntrySimpleDto> createGenericTable(final String label) {
        final SelectedDtoEntitiesTable<RowEntrySimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<RowEntrySimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(GenericDataUtil.getDisplayName(cellData.getValue().getEntity())));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Customer table: one column headed by the label, showing the person name from
     * StringUtils.getPersonName, with editing disabled and double-click opening the customer
     * overview.
     */
    private SelectedDtoEntitiesTable<CustomerSimpleDto> createCustomerTable(final String label) {
        final SelectedDtoEntitiesTable<CustomerSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<CustomerSimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Company rows use the same getPersonName helper as customers for their text.
     */
    private SelectedDtoEntitiesTable<CompanySimpleDto> createCompanyTable(final String label) {
        final SelectedDtoEntitiesTable<CompanySimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<CompanySimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Partner names come from PartnerDtoUtil.getName.
     */
    private SelectedDtoEntitiesTable<PartnerSimpleDto> createPartnerTable(final String label) {
        final SelectedDtoEntitiesTable<PartnerSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<PartnerSimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(PartnerDtoUtil.getName(cellData.getValue().getEntity())));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Employee rows show the person name from StringUtils.getPersonName.
     */
    private SelectedDtoEntitiesTable<EmployeeSimpleDto> createEmployeeTable(final String label) {
        final SelectedDtoEntitiesTable<EmployeeSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<EmployeeSimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Assets show their name, or an empty string when the holder's entity is null.
     */
    private SelectedDtoEntitiesTable<AssetSimpleDto> createAssetTable(final String label) {
        final SelectedDtoEntitiesTable<AssetSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<AssetSimpleDto>, String> col = new TableColumn<>(label);
        col.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity() != null ? cellData.getValue().getEntity().getName() : ""));
        table.addColumn(col);
        table.disableEditing();

        table.setDoubleClickEvent(selection -> GenericDataUtil.openEntityOverview(selection, container));

        return table;
    }

    /**
     * Process table with name, status and edit columns. Status reads "finished" when the process's
     * finished flag is true and "active" otherwise, including when the flag is null.
     */
    private SelectedDtoEntitiesTable<ProcessSimpleDto> createConnectedProcessTable() {
        final SelectedDtoEntitiesTable<ProcessSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<ProcessSimpleDto>, String> col = new TableColumn<>(Lbl.forKey("name"));
        col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getTitle())));
        table.addColumn(col);

        TableColumn<SelectedDtoEntityHolder<ProcessSimpleDto>, String> col1 = new TableColumn<>(Lbl.forKey("status"));
        col1.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(BooleanUtils.isTrue(cellData.getValue().getEntity().getIsFinishedProcess()) ? Lbl.forKey("finishedUC") : Lbl.forKey("activeUC"))));
        table.addColumn(col1);

        final TableColumn<SelectedDtoEntityHolder<ProcessSimpleDto>, HBox> colEdit = new TableColumn<>("");
        colEdit.setMinWidth(50);
        colEdit.setMaxWidth(50);
        colEdit.setCellValueFactory(cellData -> {
            // Finished processes get an empty cell, so only active processes can be edited. The
            // edit presenter's listener refreshes this view after an add, an edit or a finish.
            if (BooleanUtils.isTrue(cellData.getValue().getEntity().getIsFinishedProcess())) {
                return new SimpleObjectProperty<>(new HBox());
            }
            final JFXButton editBtn = Components.buttonEditUser();
            editBtn.setOnMouseClicked(mouseEvent -> {
                final EditExeProcessPresenter editPresenter = new EditExeProcessPresenter();
                editPresenter.setExeProcess(cellData.getValue().getEntity().getGuid());
                editPresenter.setEditExeProcessListener(new EditExeProcessListener() {
                    @Override
                    public void added(final ExeProcessDto process) {
                        GenericOverviewPresenter.this.refresh();
                    }

                    @Override
                    public void edited(final ExeProcessDto process) {
                        GenericOverviewPresenter.this.refresh();
                    }

                    @Override
                    public void finished(final FinProcessDto process) {
                        GenericOverviewPresenter.this.refresh();
                    }
                });
                editPresenter.attachToView(container);
            });
            final HBox hBox = new HBox();
            hBox.setAlignment(Pos.CENTER);
            hBox.getChildren().add(editBtn);
            return new SimpleObjectProperty<>(hBox);
        });
        table.addGenericColumn(colEdit);

        // The raw mouse-pressed handler reacts only to a primary-button double-click on a row with
        // a guid. Active processes open the execution overview, which refreshes this view when it
        // closes; finished ones open the finished-process overview with no refresh.
        table.getEntitiesTable().setOnMousePressed(mouseEvent -> {
            if (mouseEvent.isPrimaryButtonDown() && mouseEvent.getClickCount() == 2) {
                SelectedDtoEntityHolder<ProcessSimpleDto> selectedItem = table.getEntitiesTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null && selectedItem.getEntity() != null && selectedItem.getEntity().getGuid() != null) {
                    if (!BooleanUtils.isTrue(selectedItem.getEntity().getIsFinishedProcess())) {
                        final ExeProcessOverviewPresenter p = new ExeProcessOverviewPresenter();
                        p.setExeProcess(selectedItem.getEntity().getGuid());
                        p.setAfterCloseListener(closeEvent -> this.refresh());
                        p.attachToView(container);
                    } else {
                        final FinishedProcessOverviewPresenter p = new FinishedProcessOverviewPresenter();
                        p.setFinishedProcess(selectedItem.getEntity().getGuid());
                        p.attachToView(container);
                    }
                }
            }
        });

        // Editing is disabled after all columns, including the edit-button column, have been
        // added.
        table.disableEditing();
        return table;
    }

    /**
     * Shows quotation numbers. A primary-button double-click on a row that has a guid opens the
     * quotation overview, and closing that overview does not refresh this view.
     */
    private SelectedDtoEntitiesTable<QuotationSimpleDto> createCreatedQuotationsTable() {
        final SelectedDtoEntitiesTable<QuotationSimpleDto> table = new SelectedDtoEntitiesTable<>();
        final TableColumn<SelectedDtoEntityHolder<QuotationSimpleDto>, String> col = new TableColumn<>(Lbl.forKey("quotationNumber"));
        col.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getQuotationNumber())));
        table.addColumn(col);

        table.getEntitiesTable().setOnMousePressed(mouseEvent -> {
            if (mouseEvent.isPrimaryButtonDown() && mouseEvent.getClickCount() == 2) {
                SelectedDtoEntityHolder<QuotationSimpleDto> selectedItem = table.getEntitiesTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null && selectedItem.getEntity() != null && selectedItem.getEntity().getGuid() != null) {
                    final QuotationOverviewPresenter p = new QuotationOverviewPresenter();
                    p.setQuotation(selectedItem.getEntity().getGuid());
                    p.attachToView(container);
                }
            }
        });

        table.disableEditing();
        return table;
    }

    /**
     * Fetches the row by guid in the background, then stores the row entry and data entity in the
     * holder and calls populateFields from the completion handler. Every child screen triggers
     * this, and each call updates the existing nodes rather than rebuilding them.
     */
    private void refresh() {
        final GetGenericRow get = new GetGenericRow(holder.getRowEntryGuid());
        get.asyncWithHandler(event -> {
            holder.setDataEntity(get.getValue().getDataEntity());
            holder.setRowEntry(get.getValue().getRowEntry());

            populateFields();
        });
    }

    /**
     * The holder keeps nodes untyped, so tables and labels are cast back when they are filled. The
     * method fills documents, then main cells, then reverse tables, then the connected and
     * quotation tables, and finally the audit section.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void populateFields() {
        // The documents table is cleared first so that a document deleted since the last refresh
        // disappears.
        this.docsTable.getItems().clear();
        this.docsTable.addEntities(holder.getRowEntry().getRowEntryDocs());

        RowEntryDto rowEntry = this.holder.getRowEntry();

        // Each cell is paired with the registered node whose display has the same guid, and a cell
        // with no matching node is skipped. If several nodes share that guid, findAny takes one of
        // them.
        if (rowEntry.getCells() != null) {
            rowEntry.getCells().forEach(cellEntryDto -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> ObjectUtils.sameGuids(dwc.getDisplay(), cellEntryDto.getCellDisplay()))
                        .findAny().orElse(null);

                if (dwcd != null) {
                    // The cell is stored on its pair, and the display's data type then picks how
                    // the value is rendered.
                    dwcd.setEntry(cellEntryDto);

                    // STRING writes its value even when it is null. Most other types below write
                    // only when the inner value is present, so in that case the label keeps the
                    // text from an earlier refresh.
                    if (DataEntryType.STRING == dwcd.getDisplay().getType()) {
                        ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getStringValue() != null ? cellEntryDto.getStringValue().getValue() : null);
                    } else if (DataEntryType.INTEGER == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getIntegerValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getIntegerValue().getValue().toString());
                        }
                    } else if (DataEntryType.BIG_INTEGER == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getLongValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getLongValue().getValue().toString());
                        }
                    } else if (DataEntryType.BIG_DECIMAL == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getDecimalValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DecimalUtil.formatBigDecimal(cellEntryDto.getDecimalValue().getValue()));
                        }
                    } else if (DataEntryType.DATE == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getDateValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DateTimeUtil.formatDate(cellEntryDto.getDateValue().getValue()));
                        }
                    } else if (DataEntryType.TIME == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getTimeValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DateTimeUtil.formatTime(cellEntryDto.getTimeValue().getValue()));
                        }
                    } else if (DataEntryType.DATE_TIME == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getDateTimeValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DateTimeUtil.formatDateTime(cellEntryDto.getDateTimeValue().getValue()));
                        }
                    } else if (DataEntryType.BOOLEAN == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getBooleanValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(StringConvert.fromBoolean(cellEntryDto.getBooleanValue().getValue()));
                        }
                    } else if (DataEntryType.PHONE == dwcd.getDisplay().getType()) {
                        ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getPhoneValue().getValue());
                    } else if (DataEntryType.EMAIL == dwcd.getDisplay().getType()) {
                        ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getEmailValue().getValue());
                    } else if (DataEntryType.URL == dwcd.getDisplay().getType()) {
                        ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getUrlValue().getValue());
                    } else if (DataEntryType.TEXT == dwcd.getDisplay().getType()) {
                        ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getTextValue().getValue());
                    } else if (DataEntryType.COMBOBOX == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getComboboxValue().getValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getComboboxValue().getValue());
                        }
                    } else if (DataEntryType.DATE_RANGE == dwcd.getDisplay().getType()) {
                        // For range and address types, the check is on the whole value object; a
                        // present object is formatted from its parts.
                        if (cellEntryDto.getDateRangeValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DateTimeUtil.formatDateRange(cellEntryDto.getDateRangeValue().getDateFrom(), cellEntryDto.getDateRangeValue().getDateTo()));
                        }
                    } else if (DataEntryType.TIME_RANGE == dwcd.getDisplay().getType()) {
                        // Time ranges are rendered with DateTimeUtil.formatDateTimeRange, using
                        // the range's from and to times.
                        if (cellEntryDto.getTimeRangeValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(DateTimeUtil.formatDateTimeRange(cellEntryDto.getTimeRangeValue().getTimeFrom(), cellEntryDto.getTimeRangeValue().getTimeTo()));
                        }
                    } else if (DataEntryType.ADDRESS == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getAddressValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(StringUtils.getAddress(cellEntryDto.getAddressValue()));
                        }
                    } else if (DataEntryType.NUMBERING == dwcd.getDisplay().getType()) {
                        if (cellEntryDto.getNumberingValue() != null) {
                            ((LabelDisplay) dwcd.getInput()).setText(cellEntryDto.getNumberingValue().getValue());
                        }
                    } else if (DataEntryType.ENTITY == dwcd.getDisplay().getType()) {
                        // For ENTITY multiselect, the table is cleared and refilled only when the
                        // multi-link list is present; a null list leaves the previous rows. Each
                        // link is mapped to the entity of the table's linked type.
                        if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
                            if (cellEntryDto.getGenericMultiLinks() != null) {
                                ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();

                                if (LinkedEntityType.CUSTOMER == dwcd.getDisplay().getLinkedEntityType()) {
                                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                            .map(n -> n.getCustomerValue().getCustomer())
                                            .collect(Collectors.toList()), true);
                                } else if (LinkedEntityType.COMPANY == dwcd.getDisplay().getLinkedEntityType()) {
                                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                            .map(n -> n.getCompanyValue().getCompany())
                                            .collect(Collectors.toList()), true);
                                } else if (LinkedEntityType.PARTNER == dwcd.getDisplay().getLinkedEntityType()) {
                                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                            .map(n -> n.getPartnerValue().getPartner())
                                            .collect(Collectors.toList()), true);
                                } else if (LinkedEntityType.EMPLOYEE == dwcd.getDisplay().getLinkedEntityType()) {
                                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                            .map(n -> n.getEmployeeValue().getEmployee())
                                            .collect(Collectors.toList()), true);
                                } else if (LinkedEntityType.ASSET == dwcd.getDisplay().getLinkedEntityType()) {
                                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                            .map(n -> n.getAssetValue().getAsset())
                                            .collect(Collectors.toList()), true);
                                }
                            }
                        } else {
                            // A single linked entity is checked in the order customer, company,
                            // partner, employee, asset, and the first present value wins. Its
                            // entity becomes the label's user data, for the double-click handler
                            // from generateLayout, and overrideOnMouseClicked installs a handler
                            // that opens the matching overview with no click-count check.
                            LabelDisplay labelDisplay = ((LabelDisplay) dwcd.getInput());
                            if (cellEntryDto.getCustomerValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getCustomerValue().getCustomer());
                                labelDisplay.setText(StringUtils.getPersonName(cellEntryDto.getCustomerValue().getCustomer()));
                                // Customers open through CustomerOverviewSelector rather than a
                                // presenter built here, using the linked customer's guid.
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> new CustomerOverviewSelector(cellEntryDto.getCustomerValue().getCustomer().getGuid(), container)
                                        .openView());
                            } else if (cellEntryDto.getCompanyValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getCompanyValue().getCompany());
                                labelDisplay.setText(StringUtils.getPersonName(cellEntryDto.getCompanyValue().getCompany()));
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> {
                                    final CompanyOverviewPresenter p = new CompanyOverviewPresenter();
                                    p.setCompany(cellEntryDto.getCompanyValue().getCompany().getGuid());
                                    p.attachToView(container);
                                });
                            } else if (cellEntryDto.getPartnerValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getPartnerValue().getPartner());
                                labelDisplay.setText(cellEntryDto.getPartnerValue().getPartner().getName());
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> {
                                    final PartnerOverviewPresenter presenter = new PartnerOverviewPresenter();
                                    presenter.setPartner(cellEntryDto.getPartnerValue().getPartner().getGuid());
                                    presenter.attachToView(container);
                                });
                            } else if (cellEntryDto.getEmployeeValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getEmployeeValue().getEmployee());
                                labelDisplay.setText(StringUtils.getPersonName(cellEntryDto.getEmployeeValue().getEmployee()));
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> {
                                    final EmployeeOverviewPresenter p = new EmployeeOverviewPresenter();
                                    p.setEmployee(cellEntryDto.getEmployeeValue().getEmployee().getGuid());
                                    p.attachToView(container);
                                });
                            } else if (cellEntryDto.getAssetValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getAssetValue().getAsset());
                                // The asset's name falls back to an empty string when the asset
                                // value holds no asset.
                                labelDisplay.setText(cellEntryDto.getAssetValue().getAsset() != null ? cellEntryDto.getAssetValue().getAsset().getName() : "");
                                labelDisplay.overrideOnMouseClicked(mouseEvent -> {
                                    final AssetOverviewPresenter p = new AssetOverviewPresenter();
                                    p.setAsset(cellEntryDto.getAssetValue().getAsset().getGuid());
                                    p.attachToView(container);
                                });
                            }
                        }
                    } else if (DataEntryType.GENERIC_ENTITY == dwcd.getDisplay().getType()) {
                        // Unlike ENTITY, a GENERIC_ENTITY multiselect table is cleared before the
                        // null check, so a missing link list leaves the table empty.
                        if (BooleanUtils.isTrue(dwcd.getDisplay().getMultiselect())) {
                            ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                            if (cellEntryDto.getGenericMultiLinks() != null) {
                                ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntities(cellEntryDto.getGenericMultiLinks().stream()
                                        .map(n -> n.getGenericEntityValue().getRowEntry())
                                        .collect(Collectors.toList()), true);
                            }
                        } else {
                            // A single generic link sets only the user data and display name;
                            // navigation comes from the double-click handler installed in
                            // generateLayout.
                            LabelDisplay labelDisplay = ((LabelDisplay) dwcd.getInput());
                            if (cellEntryDto.getGenericEntityValue() != null) {
                                labelDisplay.setUserData(cellEntryDto.getGenericEntityValue().getRowEntry());
                                labelDisplay.setText(GenericDataUtil.getDisplayName(cellEntryDto.getGenericEntityValue().getRowEntry()));
                            }
                        }
                    }
                }
            });
        }


        // Reverse tables can receive several entities for the same display. Every reverse table
        // is cleared once at the start of this refresh, and the entities are then appended. A
        // table with no reverse entities this time ends up empty.
        List<UUID> clearedCellDisplayIds = new ArrayList<>();
        // Reverse tables are identified only when the view defines reverse displays. When it does
        // not, the per-list loops below clear each table the first time an entity for it arrives.
        final List<ViewDataDisplayDto> reverseDisplays = holder.getViewDataDto().getReverseViewDataDisplays();
        if (reverseDisplays != null) {
            // Native entries are always reverse. Generic entries are reverse only when some
            // reverse display with no native part holds this very CellDisplayDto object (==
            // comparison).
            holder.getData().forEach(dwc -> {
                // A generic reverse table holds its reverse display's own object, so a main field
                // of the same display, as in an entity linking to itself, is not taken for one.
                final boolean isReverse = dwc.getNativeDisplay() != null || (dwc.getDisplay() != null && reverseDisplays.stream()
                        .anyMatch(r -> r != null && r.getNativeCellDisplay() == null && r.getCellDisplay() == dwc.getDisplay()));
                if (isReverse) {
                    ((SelectedDtoEntitiesTable) dwc.getInput()).clear();
                    // Recording the guid keeps the loops below from clearing the same table again.
                    // For example, two reverse partners for one native display are both appended
                    // after this single clear.
                    clearedCellDisplayIds.add(dwc.getNativeDisplay() != null ? dwc.getNativeDisplay().getGuid() : dwc.getDisplay().getGuid());
                }
            });
        }

        // Generic reverse rows are matched by cell display guid against getCellDisplayId. The
        // first row for a display that the pass above did not clear clears that table once, and
        // every row is then appended.
        if (rowEntry.getReverseGenericEntities() != null) {
            rowEntry.getReverseGenericEntities().forEach(reverseGenEntity -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getDisplay() != null && dwc.getDisplay().getGuid().equals(reverseGenEntity.getCellDisplayId()))
                        .findAny().orElse(null);

                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reverseGenEntity);
                }
            });
        }

        // Partners, customers, companies, employees and assets are matched through the native
        // display's guid against getNativeCellDisplayId, with the same clear-once-then-append
        // rule; an entity whose id matches no registered node is ignored.
        if (rowEntry.getReversePartners() != null) {
            rowEntry.getReversePartners().forEach(reversePartner -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getNativeDisplay() != null && dwc.getNativeDisplay().getGuid().equals(reversePartner.getNativeCellDisplayId()))
                        .findAny().orElse(null);

                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getNativeDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getNativeDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reversePartner);
                }
            });
        }

        // Customer reverse entries follow the partner pattern, keyed by native display guid.
        if (rowEntry.getReverseCustomers() != null) {
            rowEntry.getReverseCustomers().forEach(reverseCustomer -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getNativeDisplay() != null && dwc.getNativeDisplay().getGuid().equals(reverseCustomer.getNativeCellDisplayId()))
                        .findAny().orElse(null);
                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getNativeDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getNativeDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reverseCustomer);
                }
            });
        }

        // Company reverse entries follow the partner pattern, keyed by native display guid.
        if (rowEntry.getReverseCompanies() != null) {
            rowEntry.getReverseCompanies().forEach(reverseCompany -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getNativeDisplay() != null && dwc.getNativeDisplay().getGuid().equals(reverseCompany.getNativeCellDisplayId()))
                        .findAny().orElse(null);

                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getNativeDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getNativeDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reverseCompany);
                }
            });
        }

        // Employee reverse entries follow the partner pattern, keyed by native display guid.
        if (rowEntry.getReverseEmployees() != null) {
            rowEntry.getReverseEmployees().forEach(reverseEmployee -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getNativeDisplay() != null && dwc.getNativeDisplay().getGuid().equals(reverseEmployee.getNativeCellDisplayId()))
                        .findAny().orElse(null);

                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getNativeDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getNativeDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reverseEmployee);
                }
            });
        }

        // Asset reverse entries follow the partner pattern, keyed by native display guid.
        if (rowEntry.getReverseAssets() != null) {
            rowEntry.getReverseAssets().forEach(reverseAsset -> {
                final DisplayWithCellData dwcd = holder.getData().stream()
                        .filter(dwc -> dwc.getNativeDisplay() != null && dwc.getNativeDisplay().getGuid().equals(reverseAsset.getNativeCellDisplayId()))
                        .findAny().orElse(null);
                if (dwcd != null) {
                    if (!clearedCellDisplayIds.contains(dwcd.getNativeDisplay().getGuid())) {
                        ((SelectedDtoEntitiesTable) dwcd.getInput()).clear();
                        clearedCellDisplayIds.add(dwcd.getNativeDisplay().getGuid());
                    }
                    ((SelectedDtoEntitiesTable) dwcd.getInput()).addEntity(reverseAsset);
                }
            });
        }

        // The table's parent is the header VBox built in initializePresenter. It is added to the
        // connected tables box only when processes exist and only if it is not already there, so
        // repeated refreshes do not stack it, and it is removed when the list is null or empty.
        holder.getRawData().stream().filter(dwc -> "connectedProcesses".equals(dwc.getId())).findAny().ifPresent(displayRawData -> {
            final SelectedDtoEntitiesTable<ProcessSimpleDto> table = (SelectedDtoEntitiesTable<ProcessSimpleDto>) displayRawData.getInput();

            if (rowEntry.getConnectedProcesses() != null && !rowEntry.getConnectedProcesses().isEmpty()) {
                if (!connectedTablesHbox.getChildren().contains(table.getParent())) {
                    connectedTablesHbox.getChildren().add(table.getParent());
                }
                table.addEntities(rowEntry.getConnectedProcesses(), true);
            } else {
                connectedTablesHbox.getChildren().remove(table.getParent());
            }
        });

        // Same show-or-hide rule as the process table, driven by the row entry's created
        // quotations list.
        holder.getRawData().stream().filter(dwc -> "createdQuotations".equals(dwc.getId())).findAny().ifPresent(displayRawData -> {
            final SelectedDtoEntitiesTable<QuotationSimpleDto> table = (SelectedDtoEntitiesTable<QuotationSimpleDto>) displayRawData.getInput();

            if (rowEntry.getCreatedQuotations() != null && !rowEntry.getCreatedQuotations().isEmpty()) {
                if (!connectedTablesHbox.getChildren().contains(table.getParent())) {
                    connectedTablesHbox.getChildren().add(table.getParent());
                }
                table.addEntities(rowEntry.getCreatedQuotations(), true);
            } else {
                connectedTablesHbox.getChildren().remove(table.getParent());
            }
        });

        // Add audit tracking section if there's audit information
        addAuditTrackingSection(rowEntry);
    }

    /**
     * Builds a section with one label for each of the four created-by and changed-by strings that
     * is not empty. When all four are empty, the method returns before the removal below, so a
     * section built by an earlier refresh stays in place.
     */
    private void addAuditTrackingSection(RowEntryDto rowEntry) {
        // Check if there's any audit information to display
        boolean hasAuditData = StringUtils.notEmpty(rowEntry.getCreatedByUserString()) ||
                StringUtils.notEmpty(rowEntry.getCreatedByEmployeeString()) ||
                StringUtils.notEmpty(rowEntry.getChangedByUserString()) ||
                StringUtils.notEmpty(rowEntry.getChangedByEmployeeString());

        if (!hasAuditData) {
            return;
        }

        // Remove existing audit section if it exists
        generalDataContainer.getChildren().removeIf(node -> "auditTrackingSection".equals(node.getId()));

        // Create audit tracking section
        VBox auditSection = new VBox(2d);
        // This id must match the string in the removeIf above, which is what makes each refresh
        // replace the section instead of adding another one.
        auditSection.setId("auditTrackingSection");
        // The audit column is capped at 450 px, half the width of the main labels column.
        auditSection.setMaxWidth(450);

        // Add audit section header using ListSplitter (same as other sections)
        final ListSplitter auditSplitter = new ListSplitter();
        auditSplitter.setLabel(Lbl.forKey("auditTracking"));
        auditSection.getChildren().add(auditSplitter);

        // Add audit data using LabelDisplay (same as other sections)
        if (StringUtils.notEmpty(rowEntry.getCreatedByUserString())) {
            // Labels are added in the order created-by user, created-by employee, changed-by user,
            // changed-by employee, each only when its string is not empty.
            final LabelDisplay createdByUserLabel = new LabelDisplay();
            createdByUserLabel.setLabel(StringUtils.upperCase(Lbl.forKey("createdByUser")));
            createdByUserLabel.setText(rowEntry.getCreatedByUserString());
            auditSection.getChildren().add(createdByUserLabel);
        }

        if (StringUtils.notEmpty(rowEntry.getCreatedByEmployeeString())) {
            final LabelDisplay createdByEmployeeLabel = new LabelDisplay();
            createdByEmployeeLabel.setLabel(StringUtils.upperCase(Lbl.forKey("createdByEmployee")));
            createdByEmployeeLabel.setText(rowEntry.getCreatedByEmployeeString());
            auditSection.getChildren().add(createdByEmployeeLabel);
        }

        if (StringUtils.notEmpty(rowEntry.getChangedByUserString())) {
            final LabelDisplay changedByUserLabel = new LabelDisplay();
            changedByUserLabel.setLabel(StringUtils.upperCase(Lbl.forKey("changedByUser")));
            changedByUserLabel.setText(rowEntry.getChangedByUserString());
            auditSection.getChildren().add(changedByUserLabel);
        }

        if (StringUtils.notEmpty(rowEntry.getChangedByEmployeeString())) {
            final LabelDisplay changedByEmployeeLabel = new LabelDisplay();
            changedByEmployeeLabel.setLabel(StringUtils.upperCase(Lbl.forKey("changedByEmployee")));
            changedByEmployeeLabel.setText(rowEntry.getChangedByEmployeeString());
            auditSection.getChildren().add(changedByEmployeeLabel);
        }

        // Add audit section to the general data container
        generalDataContainer.getChildren().add(auditSection);
    }

    /**
     * Loads the edit layout asynchronously by the view's edit view id, then opens the row editor
     * for this row guid. Only edited() reacts; added() is left empty because the editor works on
     * an existing row.
     */
    private void showEditView(ActionEvent actionEvent) {
        final GetGenericLayout getGenericLayout = new GetGenericLayout(holder.getViewDataDto().getEditViewDataId());
        getGenericLayout.asyncWithHandler(event -> {
            EditGenericRowPresenter presenter = new EditGenericRowPresenter();
            presenter.setViewComponent(getGenericLayout.getValue().getViewComponent(), holder.getRowEntryGuid());
            presenter.setActionListener(new ActionListener<RowEntryDto>() {
                @Override
                public void edited() {
                    // The refresh runs asynchronously, so the external listener is called before
                    // the new row data has arrived.
                    refresh();

                    if (eventListener != null) {
                        eventListener.handle();
                    }
                }

                @Override
                public void added(RowEntryDto element) {
                }
            });
            presenter.attachToView(container);
        });
    }

    /**
     * Stores the optional callback that showEditView calls after an edit.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Falls back to the generic "overview" label until a view definition has been set, for example
     * before setViewComponent is called.
     */
    @Override
    public String getComponentReadableName() {
        if (holder == null || holder.getViewDataDto() == null) {
            return Lbl.forKey("overviewUC");
        }

        return this.holder.getViewDataDto().getTitle();
    }

    /**
     * Returns the view's documentation guid when one is set. Otherwise it returns a name-based
     * UUID (nameUUIDFromBytes) derived from this class's canonical name, which gives the same
     * value on every run.
     */
    @Override
    public String getDocumentationKeyGuid() {
        if (holder == null || holder.getViewDataDto() == null || !StringUtils.notEmpty(holder.getViewDataDto().getDocumentationGuid())) {
            final String s = this.getClass().getCanonicalName();
            return UUID.nameUUIDFromBytes(s.getBytes()).toString();
        }

        return holder.getViewDataDto().getDocumentationGuid();
    }

    /**
     * Opens the export screen for this row entry and its data entity id; cancelling that screen
     * refreshes this view.
     */
    public void exportAction(ActionEvent actionEvent) {
        final ExportSelectionPresenter presenter = new ExportSelectionPresenter();
        presenter.setEntityInfo(this.holder.getViewDataDto().getDataEntityId(), this.holder.getRowEntry());
        presenter.setOnCancelListener(cancelEvent -> this.refresh());
        presenter.attachToView(this.container);
    }
}
