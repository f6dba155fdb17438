/*
 * Shows a server-defined list for one NativeType: it fetches the list layout asynchronously, then
 * builds filters, table columns, add buttons and a right-click menu from that layout. It loads
 * rows the same way, through GetNativeListData, using the current search text, the filter values
 * that are set, the page and the sort column. Views must be called in order: create sets the type
 * once, initializePresenter wires the search, paging, sort and double-click listeners, and
 * onAfterAttach fetches the layout, whose handler builds the view and loads the first page. The
 * fields layout, allFilters, refreshEvent and rcmh hold that state. Double click, edit, add and
 * right-click actions open a presenter chosen by the type, on the attach container, and most of
 * them reload the list once they finish.
 */
package solutions.lunalabs.blagajna.base.nativelayouts.list;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.assets.assets.assetOverview.AssetOverviewPresenter;
import solutions.lunalabs.blagajna.base.assets.assets.editasset.EditAssetPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit.EditCompanyPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.blagajna.pricingpolicies.editpricingpolicy.EditPricingPolicyPresenter;
import solutions.lunalabs.blagajna.base.companies.companyoverview.CompanyOverviewPresenter;
import solutions.lunalabs.blagajna.base.companies.importcompanies.ImportCompaniesPresenter;
import solutions.lunalabs.blagajna.base.company.editpoi.EditPoiPresenter;
import solutions.lunalabs.blagajna.base.company.poioverview.PoiOverviewPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.editpartner.EditPartnerPresenter;
import solutions.lunalabs.blagajna.base.crm.partners.partneroverview.PartnerOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.registrationforms.editregistrationform.EditRegistrationFormPresenter;
import solutions.lunalabs.blagajna.base.customers.registrationforms.registrationformoverview.RegistrationFormOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.SubscriptionOverviewPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.locations.editlocation.EditLocationPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.locations.locationoverview.LocationOverviewPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.editview.EditNativeViewPresenter;
import solutions.lunalabs.blagajna.base.projects.condiaries.condiaryoverview.ConDiaryOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.EditConDiaryPresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.constructionsiteoverview.ConstructionSiteOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.editconstructionsite.EditConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.selectconstructionsite.SelectConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.projects.editproject.EditProjectPresenter;
import solutions.lunalabs.blagajna.base.projects.projects.projectoverview.ProjectOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.EditWorkDiaryPresenter;
import solutions.lunalabs.blagajna.base.projects.workdiaries.workdiaryoverview.WorkDiaryOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.workorders.editworkorder.EditWorkOrderPresenter;
import solutions.lunalabs.blagajna.base.projects.workorders.workorderoverview.WorkOrderOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.EditWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.worksubordersoverview.WorkSubOrderOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentoverview.DeliveryDocumentOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.editdeliverydocument.EditDeliveryDocumentPresenter;
import solutions.lunalabs.blagajna.base.transportation.editplannedroute.EditPlannedRoutePresenter;
import solutions.lunalabs.blagajna.base.transportation.edittemplateroute.EditTemplateRoutePresenter;
import solutions.lunalabs.blagajna.base.transportation.plannedrouteoverview.PlannedRouteOverviewPresenter;
import solutions.lunalabs.blagajna.base.transportation.templaterouteoverview.TemplateRouteOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.appointments.appointmentsoverview.AppointmentsOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.events.EventsPresenter;
import solutions.lunalabs.blagajna.base.urnik.places.editplace.EditPlacePresenter;
import solutions.lunalabs.blagajna.base.urnik.places.placeoverview.PlaceOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedserviceexe.EditProvidedServiceExePresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.editprovidedservices.EditProvidedServicesPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.providedserviceexeoverview.ProvidedServiceExeOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.providedservices.providedservicesorverview.ProvidedServicesOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.NativeListUtil;
import solutions.lunalabs.blagajna.base.util.RefreshEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForConDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeListData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeListLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateRegistrationFormState;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.enums.NativeFieldType;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.enums.RegistrationFormState;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.nativelayout.list.FilterSelection;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListLayout;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeListRow;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeSortInfo;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Built through create(NativeType), or by a subclass that calls setNativeType itself; every later
 * step reads nativeType and assumes it is set.
 */
public class NativeListPresenter extends LPresenter {

    /**
     * Injected from FXML; provides the table, search field, three filter columns, paging, back
     * button and button lists. Each row wraps a NativeListRow in an ActionableDtoRowHolder so an
     * edit button can sit beside the entity.
     */
    @FXML
    protected MainListContainer<ActionableDtoRowHolder<NativeListRow>> parentContainer;

    /**
     * Used only by displayEditLayoutBtn, to decide through getAvtEditLayout whether the layout
     * editor button is shown.
     */
    private GroupSettingsHelper helper;
    /**
     * Created once in initializePresenter and reused on every layout reload, so the contains check
     * in displayEditLayoutBtn stops it from being added twice.
     */
    private JFXButton editLayoutBtn;
    /**
     * Stays null until the first GetNativeListLayout call completes; generateLayout, the row
     * mapping in refresh and createRightClickHandler all read it.
     */
    private NativeListLayout layout;

    /**
     * It also selects which edit and overview presenters are built, and supplies the title and the
     * docs guid.
     */
    private NativeType nativeType; // set once through create(), identifies the native list view
    /**
     * Holds one FilterSelection for each layout filter seen by generateLayout, including filters
     * whose field type gets no node. A fresh list is made on every layout fetch, and getFilters
     * sends only the entries that have a value.
     */
    private List<FilterSelection> allFilters;
    /**
     * Stays null while the layout offers no right-click options; the table's mouse-press handler
     * hides the menu only when it exists.
     */
    private RightClickMenuHandler rcmh;
    /**
     * Shared by every filter node and by the reset-filters button; it is created only when the
     * layout has filters.
     */
    private RefreshEvent refreshEvent;

    /**
     * Every attach in this class goes through getAttachContainer, so setting this field redirects
     * all child views, including editors, overviews, filter pickers and prompts.
     */
    protected Pane overrideAttachContainer; // when set, views are attached here instead of parentContainer

    @Override
    public String getDocsGuid() {
        if (nativeType != null && StringUtils.notEmpty(nativeType.getDocsGuid())) {
            return nativeType.getDocsGuid();
        }
        return super.getDocsGuid();
    }

    /**
     * @return default parentContainer if override is NOT set, otherwise get the override
     */
    private Pane getAttachContainer() {
        return overrideAttachContainer != null ? overrideAttachContainer : parentContainer;
    }

    /**
     * Rejects null before building anything, then goes through setNativeType so the set-once rule
     * applies here too.
     */
    public static NativeListPresenter create(NativeType nativeType) {
        if (nativeType == null) {
            throw new IllegalArgumentException("Native type cannot be null");
        }
        NativeListPresenter presenter = new NativeListPresenter();
        presenter.setNativeType(nativeType);
        return presenter;
    }

    protected void setNativeType(NativeType nativeType) {
        // The set-once check comes before the null check, so a second call fails with
        // IllegalStateException even when it passes null; the type cannot change after create.
        if (this.nativeType != null) {
            throw new IllegalStateException("nativeType already set");
        }
        if (nativeType == null) {
            throw new IllegalArgumentException("nativeType cannot be null");
        }
        this.nativeType = nativeType;
    }

    @Override
    public void onAfterAttach() {
        super.onAfterAttach();

        retrieveLayout();
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Only creates the helper and the button and wires the listeners; it sends no request,
        // because the layout is unknown until onAfterAttach.
        helper = new GroupSettingsHelper();
        editLayoutBtn = new JFXButton();
        editLayoutBtn.setText(Lbl.forKey("editorUC"));

        // A new search string changes the result set, so the list restarts at the first page.
        parentContainer.setSearchListener((s, b) -> refresh());
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        // refresh(false) keeps the page number the user just chose instead of resetting it to the
        // first page.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // double click opens the overview of the selected row
        parentContainer.getTable().setOnMousePressed(event -> {
            // Any press on the table first hides an open context menu, so it does not stay visible
            // over a row that is being opened.
            if (rcmh != null) {
                rcmh.hide();
            }
            // Reacts only to a primary-button double click. The selection model is checked for
            // null, and an empty selection opens nothing.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2 && parentContainer.getTable().getSelectionModel() != null) {
                ActionableDtoRowHolder<NativeListRow> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        // A sort change reloads the data; refresh reads the new order from the table's sort order
        // through getSortInfo.
        parentContainer.getTable().setSortListener(this::refresh);
        parentContainer.setPageChangedListener(() -> refresh(false));
        // Focus starts in the search field so the user can type right away.
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    private void retrieveLayout() {
        // The title is set from the type at once, before the asynchronous layout arrives.
        parentContainer.setNameLbl(Lbl.forKey(nativeType.getListLayoutTitle()));

        GetNativeListLayout listLayout = new GetNativeListLayout(nativeType);
        // Inside the handler the order matters: allFilters is replaced before generateLayout fills
        // it, so a reload after the editor saves drops old selections, and refresh runs last
        // because it needs the new layout and columns.
        listLayout.asyncWithHandler(event -> {
            allFilters = new ArrayList<>();
            layout = listLayout.getValue();
            displayEditLayoutBtn();
            generateLayout();
            refresh();
        });
    }

    private void displayEditLayoutBtn() {
        // Without the edit-layout permission the button is removed; with it the button is added
        // only if it is absent. Either way the click handler is assigned again below.
        if (!helper.getAvtEditLayout()) {
            parentContainer.getTopButtons().remove(editLayoutBtn);
            editLayoutBtn.setOnMouseClicked(null);
        } else if (!parentContainer.getTopButtons().contains(editLayoutBtn)) {
            parentContainer.getTopButtons().add(editLayoutBtn);
        }
        // The editor opens on the attach container, and its update callback runs retrieveLayout,
        // so a saved layout rebuilds filters, columns and buttons and then reloads the data.
        editLayoutBtn.setOnMouseClicked(event -> {
            EditNativeViewPresenter editNativeViewPresenter = new EditNativeViewPresenter();
            editNativeViewPresenter.setUpdateEventListener(new UpdateListener<Object>() {
                @Override
                public void updated(Object element) {
                    retrieveLayout();
                }
            });
            editNativeViewPresenter.setNativeType(nativeType);
            editNativeViewPresenter.attachToView(getAttachContainer());
        });
    }

    /**
     * Rebuilds the whole view from the current layout, in this order: filter nodes, table columns,
     * add buttons, and then the right-click menu.
     */
    private void generateLayout() {
        // filters
        if (layout.getFilters() != null && !layout.getFilters().isEmpty()) {
            // NativeListPresenter.this is needed: an unqualified refresh() inside this anonymous
            // class would call its own refresh method and recurse.
            refreshEvent = new RefreshEvent() {
                @Override
                public void refresh() {
                    NativeListPresenter.this.refresh();
                }
            };
            // Each layout filter becomes a UI node according to its field type. Combobox,
            // date-range and date filters are built without a container, while the search-style
            // filters also get the attach container.
            List<Node> filterNodes = layout.getFilters().stream().map(nativeFilter -> {
                FilterSelection fs = new FilterSelection();
                // The selection is recorded before the type dispatch, so a filter with an
                // unhandled type still has an entry in allFilters even though it gets no node.
                allFilters.add(fs);
                fs.setNativeFilter(nativeFilter);
                if (nativeFilter.getFieldType() == NativeFieldType.COMBOBOX) {
                    return NativeListUtil.createComboboxFilter(nativeFilter, fs, refreshEvent);
                } else if (nativeFilter.getFieldType() == NativeFieldType.EMPLOYEE) {
                    return NativeListUtil.createEmployeeSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.USER) {
                    return NativeListUtil.createUserSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.CUSTOMER) {
                    return NativeListUtil.createCustomerSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.COMPANY) {
                    return NativeListUtil.createCompanySearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.DATE_RANGE) {
                    return NativeListUtil.createDateRangeFilter(nativeFilter, fs, refreshEvent);
                } else if (nativeFilter.getFieldType() == NativeFieldType.DATE) {
                    return NativeListUtil.createDateFilter(nativeFilter, fs, refreshEvent);
                } else if (nativeFilter.getFieldType() == NativeFieldType.CON_SITE) {
                    return NativeListUtil.createConSiteSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.PROJECT) {
                    return NativeListUtil.createProjectSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.POI) {
                    return NativeListUtil.createPoiSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.ASSET) {
                    return NativeListUtil.createAssetSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.PROVIDED_SERVICE) {
                    return NativeListUtil.createProvidedServiceSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.PLACE) {
                    return NativeListUtil.createPlaceSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.ARTICLE_CATEGORY) {
                    return NativeListUtil.createArticleCategorySearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.ARTICLE) {
                    return NativeListUtil.createArticleSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.CUSTOMER_STATUS) {
                    return NativeListUtil.createCustomerStatusSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.EMPLOYEE_GROUP) {
                    return NativeListUtil.createEmployeeGroupSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                } else if (nativeFilter.getFieldType() == NativeFieldType.PLANNED_ROUTE) {
                    return NativeListUtil.createPlannedRouteSearchFilter(nativeFilter, fs, refreshEvent, getAttachContainer());
                }
                // Unhandled field types produce null, which filter(Objects::nonNull) drops from
                // the node list.
                return null;
            }).filter(Objects::nonNull).collect(Collectors.toList());

            // The three columns are cleared before filling so a layout reload does not append
            // duplicate filter nodes.
            parentContainer.getFiltersColumn1().clear();
            parentContainer.getFiltersColumn2().clear();
            parentContainer.getFiltersColumn3().clear();

            // Nodes are dealt round-robin by index modulo 3. With five nodes, indices 0 and 3 go
            // to column 1, 1 and 4 to column 2, and 2 to column 3.
            for (int i = 0; i < filterNodes.size(); i++) {
                switch (i % 3) {
                    case 0:
                        parentContainer.getFiltersColumn1().add(filterNodes.get(i));
                        break;
                    case 1:
                        parentContainer.getFiltersColumn2().add(filterNodes.get(i));
                        break;
                    default:
                        parentContainer.getFiltersColumn3().add(filterNodes.get(i));
                }
            }
            // The lock callback locks the shared refreshEvent before the filters are reset. The
            // unlock callback runs a single refresh first and only then unlocks.
            parentContainer.addResetFiltersButton(lockEvent -> refreshEvent.lockRefresh(), unlockEvent -> {
                refresh();
                refreshEvent.unlockRefresh();
            });
        } else {
            // A layout without filters removes the extra filter area; allFilters stays empty, so
            // no filter values are sent.
            parentContainer.removeMoreFilters();
        }

        // columns
        List<TableColumn<ActionableDtoRowHolder<NativeListRow>, ?>> columns = new ArrayList<>();
        for (NativeColumn nc : layout.getColumns()) {
            columns.add(NativeListUtil.createColumn(nc));
        }
        parentContainer.getTable().getColumns().clear();
        parentContainer.getTable().getColumns().addAll(columns);
        if (layout.isEditableRows()) {
            parentContainer.getTable().getColumns().add(NativeListUtil.createEditColumn());
        }

        // add new btn
        if (layout.isAddableRows()) {
            JFXButton addNewBtn = new JFXButton(Lbl.forKey("newUC"));
            addNewBtn.setOnAction(action -> showEditView(null));
            parentContainer.getAddButtons().clear();
            parentContainer.getAddButtons().add(addNewBtn);
            // For companies an import button is inserted at index 0, so it comes before New.
            if (nativeType == NativeType.COMPANY) {
                JFXButton importBtn = new JFXButton(Lbl.forKey("importUC"));
                importBtn.setOnAction(action -> importCompanies());
                parentContainer.getAddButtons().add(0, importBtn);
            }
        }

        // right click actions
        createRightClickHandler();
    }

    @Override
    public String getComponentReadableName() {
        if (nativeType != null && StringUtils.notEmpty(nativeType.getListLayoutTitle())) {
            return Lbl.forKey(nativeType.getListLayoutTitle());
        } else {
            return Lbl.forKey("listViewUC");
        }
    }

    /**
     * A null row opens an empty editor for a new entity. After saving, edit keeps the current
     * page, add reloads from the first page and opens the new entity's overview, and delete
     * reloads from the first page. When no presenter exists for the type, nothing is attached.
     */
    public void showEditView(NativeListRow row) {
        ActionListener<BaseDtoModel> actionListener = new ActionListener<BaseDtoModel>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(BaseDtoModel addedDto) {
                refresh();
                showOverview(addedDto.getGuid());
            }

            @Override
            public void deleted() {
                refresh();
            }
        };
        CloseablePresenter presenter = prepareEditViewPresenter(row);
        if (presenter != null) {
            presenter.setActionListener(actionListener);
            presenter.attachToView(getAttachContainer());
        }
    }

    /**
     * Reachable only for COMPANY layouts that allow adding. Each added company reloads the list
     * from the first page.
     */
    private void importCompanies() {
        ImportCompaniesPresenter presenter = new ImportCompaniesPresenter();
        presenter.setActionListener(new ActionListener<BaseDtoModel>() {
            @Override
            public void added(BaseDtoModel company) {
                refresh();
            }
        });
        presenter.attachToView(getAttachContainer());
    }

    /**
     * A null guid is ignored, which keeps overview presenters from receiving null. Closing the
     * overview reloads the list but keeps the current page.
     */
    private void showOverview(UUID guid) {
        if (guid == null) {
            return;
        }

        LPresenter presenter = prepareOverviewPresenter(guid);
        if (presenter != null) {
            presenter.setAfterCloseListener(event -> refresh(false));
            presenter.attachToView(getAttachContainer());
        }
    }

    /**
     * Used where the result set may have changed: search, sort, filters, layout load and add or
     * delete.
     */
    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean firstPage) {
        // The focused node is captured before the asynchronous request so focus can be handed back
        // to it once the rows are replaced.
        Node focusOwner = JFXBlagajna.getStage().getScene().focusOwnerProperty().get();
        if (firstPage) { // if false, the current page is kept
            // Resetting before the request is built means getPageInfo below already describes the
            // first page.
            parentContainer.resetPageNumber();
        }
        // The request combines the search string, only the filters that have a value, the current
        // page and the first sort column, if there is one.
        GetNativeListData getData = new GetNativeListData(nativeType, parentContainer.getSearchString(), getFilters(), parentContainer.getPageInfo(), getSortInfo());
        getData.asyncWithHandler(event -> {
            // Rows are cleared even when the response or its rows are null, which leaves an empty
            // table. Page info is updated only when rows arrived.
            parentContainer.getTable().getItems().clear();
            if (getData.getValue() != null && getData.getValue().getRows() != null) {
                parentContainer.getTable().getItems().addAll(getData.getValue().getRows().stream().map(row -> {
                    ActionableDtoRowHolder<NativeListRow> actionRow = ActionableDtoRowHolder.create(row);
                    // An edit button appears only when the layout allows editing and the row does
                    // not opt out. For example, layout editable with row editable null or true
                    // gives a button, row editable false gives none, and a non-editable layout
                    // gives none whatever the row says.
                    if (layout.isEditableRows() && (row.getEditable() == null || row.getEditable())) { // is editable row? if nativeRow.editable is null then look at nativeLayout.editable
                        JFXButton editBtn = Components.buttonEditUser();
                        editBtn.setOnAction(event1 -> showEditView(row));
                        actionRow.setButton(editBtn);
                    }
                    return actionRow;
                }).collect(Collectors.toList()));
                parentContainer.setPageInfo(getData.getValue().getPageInfo());
            }
            if (focusOwner != null) {
                focusOwner.requestFocus();
            }
        });
    }

    /**
     * Filters with a null value are left out, so untouched filters do not constrain the query.
     */
    private List<FilterSelection> getFilters() {
        return allFilters.stream().filter(sf -> sf.getFilterValue() != null).collect(Collectors.toList());
    }

    /**
     * Only the first column in the table's sort order counts, and only when its user data is a
     * NativeColumn. Otherwise the method returns null and no sort is sent.
     */
    private NativeSortInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<NativeListRow>, ?>> sortOrder = parentContainer.getTable().getSortOrder();

        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<NativeListRow>, ?> nativeListCellTableColumn = sortOrder.get(0);
            if (nativeListCellTableColumn.getUserData() instanceof NativeColumn) {
                NativeColumn nc = (NativeColumn) nativeListCellTableColumn.getUserData();
                NativeSortInfo nsi = new NativeSortInfo();
                nsi.setNativeField(nc.getNativeField());
                nsi.setAscending(nativeListCellTableColumn.getSortType() == TableColumn.SortType.ASCENDING);
                return nsi;
            }
        }
        return null;
    }

    /**
     * Chooses the editor by type; a null guid means a new entity. SUBSCRIPTIONS_INSIGHT returns
     * null without a message, unhandled types show a red snackbar and return null, and in both
     * cases showEditView attaches nothing.
     */
    private CloseablePresenter prepareEditViewPresenter(NativeListRow row) {
        UUID guid = row != null ? row.getGuid() : null;
        if (nativeType == NativeType.COMPANY) {
            EditCompanyPresenter editCompanyPresenter = new EditCompanyPresenter();
            editCompanyPresenter.setCompany(guid);
            return editCompanyPresenter;
        } else if (nativeType == NativeType.ASSET) {
            return EditAssetPresenter.create(guid);
        } else if (nativeType == NativeType.REGISTRATION_FORM) {
            return EditRegistrationFormPresenter.create(guid);
        } else if (nativeType == NativeType.PLACE) {
            EditPlacePresenter presenter = new EditPlacePresenter();
            presenter.setPlace(guid);
            return presenter;
        } else if (nativeType == NativeType.LOCATION) {
            EditLocationPresenter presenter = new EditLocationPresenter();
            presenter.setLocation(guid);
            return presenter;
        } else if (nativeType == NativeType.SUBSCRIPTIONS_INSIGHT) {
            // only overview
        } else if (nativeType == NativeType.PARTNER) {
            EditPartnerPresenter editPartnerPresenter = new EditPartnerPresenter();
            editPartnerPresenter.setPartner(guid);
            return editPartnerPresenter;
        } else if (nativeType == NativeType.PROJECT) {
            EditProjectPresenter presenter = new EditProjectPresenter();
            presenter.setParentContainer(parentContainer);
            presenter.setProject(guid);
            return presenter;
        } else if (nativeType == NativeType.CON_DIARY) {
            // An existing diary opens directly in its editor. Creating one first requires choosing
            // a construction site and a date.
            if (guid != null) {
                EditConDiaryPresenter presenter = new EditConDiaryPresenter();
                presenter.setConDiary(guid);
                return presenter;
            } else { // guid == null => new diary, select construction site
                // The picker is limited to active sites, allows a single selection and offers
                // search by date. It is what gets returned, so showEditView attaches it with the
                // shared listener.
                SelectConstructionSitePresenter selectSitePresenter = new SelectConstructionSitePresenter();
                selectSitePresenter.onlyActiveSites();
                selectSitePresenter.disableMultiselect();
                selectSitePresenter.enableSearchByDate();
                selectSitePresenter.setConstructionSiteSelectedListener((constructionSites, pickedDate) -> {
                    // Single select means only the first picked site is used. The diary found by
                    // this check is loaded into a new editor that has its own listener.
                    CheckForConDiary check = new CheckForConDiary(constructionSites.get(0).getGuid().toString(), pickedDate); // con diary of the picked site on that date
                    check.asyncWithHandler(event -> {
                        EditConDiaryPresenter presenter = new EditConDiaryPresenter();
                        presenter.setConDiary(check.getValue().getConDiary());
                        // Unlike showEditView, this listener reloads from the first page after an
                        // edit too. After an add it also opens the new diary's overview.
                        presenter.setActionListener(new ActionListener<BaseDtoModel>() {
                            @Override
                            public void edited() {
                                refresh();
                            }

                            @Override
                            public void added(BaseDtoModel dto) {
                                refresh();
                                showOverview(dto.getGuid());
                            }
                        });
                        presenter.attachToView(getAttachContainer());
                    });
                });
                return selectSitePresenter;
            }
        } else if (nativeType == NativeType.CONSTRUCTION_SITE) {
            EditConstructionSitePresenter presenter = new EditConstructionSitePresenter();
            presenter.setConstructionSite(guid);
            return presenter;
        } else if (nativeType == NativeType.WORK_ORDER) {
            EditWorkOrderPresenter presenter = new EditWorkOrderPresenter();
            presenter.setParentContainer(getAttachContainer());
            presenter.setWorkOrder(guid);
            return presenter;
        } else if (nativeType == NativeType.WORK_SUBORDER) {
            EditWorkSubOrderPresenter presenter = new EditWorkSubOrderPresenter();
            presenter.setParentContainer(getAttachContainer());
            presenter.setWorkSubOrder(guid);
            return presenter;
        } else if (nativeType == NativeType.POI) {
            return EditPoiPresenter.create(guid);
        } else if (nativeType == NativeType.DELIVERY_DOCUMENT) {
            return EditDeliveryDocumentPresenter.create(guid);
        } else if (nativeType == NativeType.PLANNED_ROUTE) {
            return EditPlannedRoutePresenter.create(guid);
        } else if (nativeType == NativeType.TEMPLATE_ROUTE) {
            return EditTemplateRoutePresenter.create(guid);
        } else if (nativeType == NativeType.WORK_DIARY) {
            EditWorkDiaryPresenter presenter = new EditWorkDiaryPresenter();
            presenter.setParentContainer(getAttachContainer());
            presenter.setWorkDiary(guid);
            return presenter;
        } else if (nativeType == NativeType.PROVIDED_SERVICES) {
            return EditProvidedServicesPresenter.create(guid);
        } else if (nativeType == NativeType.PROVIDED_SERVICE_EXECUTIONS) {
            return EditProvidedServiceExePresenter.create(guid);
        } else if (nativeType == NativeType.PRICING_POLICIES) {
            return EditPricingPolicyPresenter.create(guid);
        } else {
            // Types without an editor, apart from SUBSCRIPTIONS_INSIGHT, end here and return null.
            Components.showSnackbarRed("The native type " + nativeType + " does not implement or handle editing yet!");
        }
        return null;
    }

    /**
     * Called only from showOverview, so guid is never null here. PRICING_POLICIES returns null
     * without a message, so double-clicking such rows does nothing; other unhandled types show a
     * red snackbar.
     */
    private LPresenter prepareOverviewPresenter(UUID guid) {
        if (nativeType == NativeType.COMPANY) {
            CompanyOverviewPresenter overviewPresenter = new CompanyOverviewPresenter();
            overviewPresenter.setCompany(guid);
            return overviewPresenter;
        } else if (nativeType == NativeType.ASSET) {
            AssetOverviewPresenter overviewPresenter = new AssetOverviewPresenter();
            overviewPresenter.setAsset(guid);
            return overviewPresenter;
        } else if (nativeType == NativeType.REGISTRATION_FORM) {
            RegistrationFormOverviewPresenter overviewPresenter = new RegistrationFormOverviewPresenter();
            overviewPresenter.setRegistrationForm(guid);
            return overviewPresenter;
        } else if (nativeType == NativeType.PLACE) {
            PlaceOverviewPresenter presenter = new PlaceOverviewPresenter();
            presenter.setPlace(guid);
            return presenter;
        } else if (nativeType == NativeType.LOCATION) {
            LocationOverviewPresenter presenter = new LocationOverviewPresenter();
            presenter.setLocation(guid);
            return presenter;
        } else if (nativeType == NativeType.SUBSCRIPTIONS_INSIGHT) {
            SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
            // guid.toString() is safe from null here because showOverview returns before calling
            // this when the guid is null.
            presenter.setSubscriptionGuid(guid.toString());
            return presenter;
        } else if (nativeType == NativeType.PARTNER) {
            PartnerOverviewPresenter presenter = new PartnerOverviewPresenter();
            presenter.setPartner(guid);
            return presenter;
        } else if (nativeType == NativeType.PROJECT) {
            ProjectOverviewPresenter presenter = new ProjectOverviewPresenter();
            presenter.setProject(guid);
            return presenter;
        } else if (nativeType == NativeType.CON_DIARY) {
            ConDiaryOverviewPresenter presenter = new ConDiaryOverviewPresenter();
            presenter.setConDiary(guid);
            return presenter;
        } else if (nativeType == NativeType.CONSTRUCTION_SITE) {
            ConstructionSiteOverviewPresenter presenter = new ConstructionSiteOverviewPresenter();
            presenter.setConstructionSite(guid);
            return presenter;
        } else if (nativeType == NativeType.WORK_ORDER) {
            WorkOrderOverviewPresenter presenter = new WorkOrderOverviewPresenter();
            presenter.setWorkOrder(guid);
            return presenter;
        } else if (nativeType == NativeType.WORK_SUBORDER) {
            WorkSubOrderOverviewPresenter presenter = new WorkSubOrderOverviewPresenter();
            presenter.setWorkSubOrder(guid);
            return presenter;
        } else if (nativeType == NativeType.POI) {
            PoiOverviewPresenter presenter = new PoiOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.DELIVERY_DOCUMENT) {
            DeliveryDocumentOverviewPresenter presenter = new DeliveryDocumentOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.PLANNED_ROUTE) {
            PlannedRouteOverviewPresenter presenter = new PlannedRouteOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.TEMPLATE_ROUTE) {
            TemplateRouteOverviewPresenter presenter = new TemplateRouteOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.WORK_DIARY) {
            WorkDiaryOverviewPresenter presenter = new WorkDiaryOverviewPresenter();
            presenter.setWorkDiary(guid);
            return presenter;
        } else if (nativeType == NativeType.EVENT) {
            EventsPresenter presenter = new EventsPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.PROVIDED_SERVICES) {
            ProvidedServicesOverviewPresenter presenter = new ProvidedServicesOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.PROVIDED_SERVICE_EXECUTIONS) {
            ProvidedServiceExeOverviewPresenter presenter = new ProvidedServiceExeOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.APPOINTMENT) {
            AppointmentsOverviewPresenter presenter = new AppointmentsOverviewPresenter();
            presenter.setGuid(guid);
            return presenter;
        } else if (nativeType == NativeType.PRICING_POLICIES) {
            // No overview
        } else {
            Components.showSnackbarRed("The native type " + nativeType + " does not implement or handle overview yet!");
        }
        return null;
    }

    /**
     * The layout's rcIds decide which menu options exist, and each row's own rcIds decide whether
     * an option does anything for that row. When the layout has no rcIds this returns early and
     * leaves rcmh as it was.
     */
    public void createRightClickHandler() {
        // The options are keyed by their translated label in a HashMap, so the menu order need not
        // follow the order of the checks below.
        Map<String, EventHandler<ActionEvent>> options = new HashMap<>();
        if (layout.getRcIds() == null) {
            return;
        }
        if (layout.getRcIds().contains("customerGuid")) {
            // The selected row is read when the option is clicked, not when the menu is built. A
            // row without a customerGuid entry does nothing.
            options.put(Lbl.forKey("customerUC"), event -> {
                ActionableDtoRowHolder<NativeListRow> holder = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (holder != null) {
                    if (holder.getEntity().getRcIds().containsKey("customerGuid")) {
                        CustomerOverviewSelector selector = new CustomerOverviewSelector(holder.getEntity().getRcIds().get("customerGuid"), getAttachContainer());
                        // Closing the customer view reloads the list but keeps the current page.
                        selector.setAfterCloseListener(event1 -> refresh(false));
                        selector.openView();
                    }
                }
            });
        }
        if (layout.getRcIds().contains("subscriptionGuid")) {
            options.put(Lbl.forKey("subscriptionUC"), event -> {
                ActionableDtoRowHolder<NativeListRow> holder = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (holder != null) {
                    if (holder.getEntity().getRcIds().containsKey("subscriptionGuid")) {
                        SubscriptionOverviewPresenter presenter = new SubscriptionOverviewPresenter();
                        // The overview takes the subscription id as a string, so the stored value
                        // is converted with toString.
                        presenter.setSubscriptionGuid(holder.getEntity().getRcIds().get("subscriptionGuid").toString());
                        presenter.attachToView(getAttachContainer());
                    }
                }
            });
        }
        if (layout.getRcIds().contains("transactionGuid")) {
            options.put(Lbl.forKey("invoiceUC"), event -> {
                ActionableDtoRowHolder<NativeListRow> holder = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (holder != null) {
                    // Unlike the other options, this one also tolerates a row with null rcIds and
                    // reports notFound instead of doing nothing silently.
                    if (holder.getEntity().getRcIds() != null && holder.getEntity().getRcIds().containsKey("transactionGuid")) {
                        ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
                        viewRacunPresenter.setTransaction(holder.getEntity().getRcIds().get("transactionGuid"));
                        viewRacunPresenter.attachToView(getAttachContainer());
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("notFound"));
                    }
                }
            });
        }

        if (layout.getRcIds().contains("reject")) {
            options.put(Lbl.forKey("rejectUC"), event -> {
                ActionableDtoRowHolder<NativeListRow> holder = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (holder != null) {
                    if (holder.getEntity().getRcIds().containsKey("reject")) {
                        // The rcIds entry only marks the row as rejectable; the row's own guid is
                        // what gets sent after confirmation.
                        handleDenyRowAction(holder.getEntity().getGuid());
                    }
                }
            });
        }
        // A handler is attached to the table only when at least one option was added.
        if (!options.isEmpty()) {
            rcmh = new RightClickMenuHandler(parentContainer.getTable());
            options.forEach(rcmh::addItem);
        }
    }

    /**
     * Denying asks for confirmation first; only the OK button goes on to change the state.
     */
    private void handleDenyRowAction(UUID registrationFormGuid) {
        ConfirmationPromptPresenter disablePresenter = new ConfirmationPromptPresenter();
        disablePresenter.setOkClicked(e -> handleRowEditAction(registrationFormGuid));
        disablePresenter.setTitle(Lbl.forKey("denyRegistrationForm"));
        disablePresenter.setContent(Lbl.forKey("denyRegistrationFormConfirmation"));
        disablePresenter.attachToView(getAttachContainer());
    }

    /**
     * Sets the registration form to DENIED. The list reloads from the first page on both success
     * and failure, so the table shows whatever state the request left.
     */
    private void handleRowEditAction(UUID registrationFormGuid) {
        UpdateRegistrationFormState update = new UpdateRegistrationFormState(RegistrationFormState.DENIED, registrationFormGuid);
        update.asyncWithHandler(event -> refresh());
        update.setOnFailed(event -> refresh());
    }
}
