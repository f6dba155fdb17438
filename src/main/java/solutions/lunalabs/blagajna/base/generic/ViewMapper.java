/*
 * Builds the presenter for a submodule screen by looking up its string id in a static table of
 * factory functions and running the matching factory against a holder that carries the target
 * container and a refresh callback. Each factory makes a new presenter, sometimes wires a close
 * handler that fires the holder's refresh listener, and attaches the presenter to the holder's
 * container. Most entries are one-step screens, but the return-materials entry starts a chain:
 * pick a work suborder, look up its virtual warehouses asynchronously, then show a warning, open
 * the return editor directly, or first ask the user to pick a warehouse. The table is filled once,
 * in the static initializer, and is only read afterwards.
 */
package solutions.lunalabs.blagajna.base.generic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javafx.scene.layout.Pane;

import lombok.AllArgsConstructor;
import lombok.Data;

import solutions.lunalabs.blagajna.base.groups.anygroupslist.AnyGroupsListPresenter;
import solutions.lunalabs.blagajna.base.groups.employeegroups.EmployeeGroupsPresenter;
import solutions.lunalabs.blagajna.base.knjiznica.elementlist.ElementListPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.blagajna.base.offers.norms.NormsPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.OffersPresenter;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.OffersToProjectsPresenter;
import solutions.lunalabs.blagajna.base.processes.ProcessModelsPresenter;
import solutions.lunalabs.blagajna.base.processes.exeprocesses.ExeProcessesPresenter;
import solutions.lunalabs.blagajna.base.processes.finishedprocesses.FinishedProcessesPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.selectworksuborder.SelectWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.reminders.reminders.RemindersPresenter;
import solutions.lunalabs.blagajna.base.reminders.reminders.personalreminders.PersonalRemindersPresenter;
import solutions.lunalabs.blagajna.base.stock.confirmstocktransfers.ConfirmStockTransfersPresenter;
import solutions.lunalabs.blagajna.base.stock.inventories.InventoriesPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.ItemDeliveriesPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.ItemReleasesPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleasetakeovers.ItemReleaseTakeoversPresenter;
import solutions.lunalabs.blagajna.base.stock.productcollections.ProductCollectionsPresenter;
import solutions.lunalabs.blagajna.base.stock.returnmaterials.QueuedReturnedMaterialsPresenter;
import solutions.lunalabs.blagajna.base.stock.returnmaterials.editreturnmaterials.EditReturnMaterialsPresenter;
import solutions.lunalabs.blagajna.base.stock.stocktransfers.StockTransfersPresenter;
import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.VirtualWarehousesPresenter;
import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.selectvirtualwarehouse.SelectVirtualWarehousePresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemsPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.WarehousesPresenter;
import solutions.lunalabs.blagajna.base.transportation.deliverydocumentlineanalytics.DeliveryDocumentLineAnalyticsPresenter;
import solutions.lunalabs.blagajna.base.transportation.transportanalytics.TransportAnalyticsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchVirtualWarehouses;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.enums.Submodule;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;

/**
 * Holds only static members, so it is used without creating an instance; the table and helpers are
 * shared by every caller.
 */
public class ViewMapper {

    /**
     * Keys are the strings from Submodule.getValue(), not the enum constants, so callers must pass
     * the same string form. Because HashMap.put replaces an existing mapping, two submodules with
     * the same value would leave only the later factory in the table.
     */
    private static final Map<String, Function<ViewMapperHolder, BasicPresenter>> functions;

    static {
        // Filled once when the class is loaded; nothing in this class adds or removes entries
        // afterwards, so lookups later on see a fixed set of screens.
        functions = new HashMap<>();

        // Every factory builds a fresh presenter on each call rather than caching one, so opening
        // the same submodule twice yields two independent presenters.
        functions.put(Submodule.OFFERS_LIST.getValue(), holder -> {
            OffersPresenter presenter = new OffersPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.NORMS_LIST.getValue(), holder -> {
            NormsPresenter presenter = new NormsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.OFFERS_TO_PROJECTS_LIST.getValue(), holder -> {
            OffersToProjectsPresenter presenter = new OffersToProjectsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.CUSTOMER_GROUPS_LIST.getValue(), holder -> {
            AnyGroupsListPresenter presenter = new AnyGroupsListPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.EMPLOYEE_GROUPS_LIST.getValue(), holder -> {
            EmployeeGroupsPresenter presenter = new EmployeeGroupsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.LIBRARY_ELEMENTS_LIST.getValue(), holder -> {
            ElementListPresenter presenter = new ElementListPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        // Entries that set an after-close listener let the screen that opened them reload its data
        // when this view closes.
        functions.put(Submodule.TAKEOVER_ITEM_RELEASES_LIST.getValue(), holder -> {
            ItemReleaseTakeoversPresenter presenter = new ItemReleaseTakeoversPresenter();
            // The listener is set before attachToView so it is in place before the view can be
            // shown and closed. The holder's refresh listener is read when the close event fires,
            // not when the factory runs, so a null listener only fails at that point, with a
            // NullPointerException from handle().
            presenter.setAfterCloseListener(event -> holder.getRefreshListener().handle()); // refresh after close
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.CONFIRM_RETURNED_MATERIALS_LIST.getValue(), holder -> {
            QueuedReturnedMaterialsPresenter presenter = new QueuedReturnedMaterialsPresenter();
            presenter.setAfterCloseListener(event -> holder.getRefreshListener().handle()); // refresh after close
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.CONFIRM_STOCK_TRANSFERS_LIST.getValue(), holder -> {
            ConfirmStockTransfersPresenter presenter = new ConfirmStockTransfersPresenter();
            presenter.setAfterCloseListener(event -> holder.getRefreshListener().handle()); // refresh after close
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.WAREHOUSE_ITEMS_LIST.getValue(), holder -> {
            WarehouseItemsPresenter presenter = new WarehouseItemsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });


        functions.put(Submodule.ITEM_DELIVERIES_LIST.getValue(), holder -> {
            ItemDeliveriesPresenter presenter = new ItemDeliveriesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.ITEM_RELEASES_LIST.getValue(), holder -> {
            ItemReleasesPresenter presenter = new ItemReleasesPresenter();
            presenter.setAfterCloseListener(event -> holder.getRefreshListener().handle()); // refresh after close
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.STOCK_TRANSFERS_LIST.getValue(), holder -> {
            StockTransfersPresenter presenter = new StockTransfersPresenter();
            presenter.setAfterCloseListener(event -> holder.getRefreshListener().handle()); // refresh after close
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PRODUCT_COLLECTIONS_LIST.getValue(), holder -> {
            ProductCollectionsPresenter presenter = new ProductCollectionsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.WAREHOUSES_LIST.getValue(), holder -> {
            WarehousesPresenter presenter = new WarehousesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.VIRTUAL_WAREHOUSES_LIST.getValue(), holder -> {
            VirtualWarehousesPresenter presenter = new VirtualWarehousesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.RETURN_MATERIALS.getValue(), holder -> {
            // Unlike the other entries, the presenter comes from a helper that configures it and
            // wires the whole follow-up flow; the helper does not attach it, so attaching is left
            // to this line.
            SelectWorkSubOrderPresenter presenter = handleReturnMaterials(holder.getParentContainer(), holder.getRefreshListener());
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.INVENTORIES_LIST.getValue(), holder -> {
            InventoriesPresenter presenter = new InventoriesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.COMPANIES_LIST.getValue(), holder -> {
            // One generic list presenter serves several submodules; the NativeType argument picks
            // which kind of record it lists, so each of these entries differs only in that
            // constant.
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.COMPANY);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.LOCATIONS_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.LOCATION);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.POI_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.POI);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.DELIVERY_DOCUMENT_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.DELIVERY_DOCUMENT);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PLANNED_ROUTES_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.PLANNED_ROUTE);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.TEMPLATE_ROUTES_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.TEMPLATE_ROUTE);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.REMINDERS_LIST.getValue(), holder -> {
            RemindersPresenter presenter = new RemindersPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PERSONAL_REMINDERS_LIST.getValue(), holder -> {
            PersonalRemindersPresenter presenter = new PersonalRemindersPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PARTNERS_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.PARTNER);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PROCESS_MODELS_LIST.getValue(), holder -> {
            ProcessModelsPresenter presenter = new ProcessModelsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.PROCESSES_LIST.getValue(), holder -> {
            ExeProcessesPresenter presenter = new ExeProcessesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.FINISHED_PROCESSES_LIST.getValue(), holder -> {
            FinishedProcessesPresenter presenter = new FinishedProcessesPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.FIXED_ASSETS_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.ASSET);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.EVENTS_LIST.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.EVENT);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.REGISTRATION_FORM.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.REGISTRATION_FORM);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

		functions.put(Submodule.PROVIDED_SERVICES.getValue(), holder -> {
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.PROVIDED_SERVICES);
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.TRANSPORT_ANALYTICS.getValue(), holder -> {
            TransportAnalyticsPresenter presenter = new TransportAnalyticsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });

        functions.put(Submodule.TRANSPORT_ARTICLE_ANALYTICS.getValue(), holder -> {
            DeliveryDocumentLineAnalyticsPresenter presenter = new DeliveryDocumentLineAnalyticsPresenter();
            presenter.attachToView(holder.getParentContainer());
            return presenter;
        });
    }

    /**
     * Returns null when no factory is registered for the id, so callers must check the result
     * before using it. For example, an id that matches none of the keys put into the table skips
     * apply and gives null, while a known id runs its factory and returns the newly attached
     * presenter.
     */
    public static BasicPresenter getBasicPresenter(String subModuleId, ViewMapperHolder holder) {
        Function<ViewMapperHolder, BasicPresenter> function = functions.get(subModuleId);
        return function != null ? function.apply(holder) : null;
    }

    /**
     * Sets up the work suborder picker that begins the return-materials flow. The chosen suborder
     * decides which virtual warehouse the editor opens with, and the container and listener given
     * here are passed down to that editor. The picker is returned unattached.
     */
    private static SelectWorkSubOrderPresenter handleReturnMaterials(Pane parentContainer, EventListener eventListener) {
        SelectWorkSubOrderPresenter selectWsoPresenter = new SelectWorkSubOrderPresenter();
        // Only one suborder may be chosen, since the later lookup and the editor each work with a
        // single suborder.
        selectWsoPresenter.disableMultiselect();
        // Auto-close is turned off so the picker stays open while the asynchronous warehouse
        // lookup runs; it is closed explicitly only once a warehouse has been settled, and stays
        // open when none is found.
        selectWsoPresenter.disableAutoClose();
        // Restricts the picker to suborders that the filter's name ties to unused materials.
        selectWsoPresenter.filterByUnusedMaterials();
        selectWsoPresenter.setItemSelectedListener(new DtoItemSelectedListener<WorkSubOrderSimpleDto>() {
            @Override
            public void selectedItem(WorkSubOrderSimpleDto singleItem) {
                // A null selection is ignored, leaving the picker open and unchanged.
                if (singleItem == null)
                    return;
                // najprej vprašamo sinhronizator koliko virtualnih skladišč je na izbranem projektu
                SearchVirtualWarehouses searchVw = new SearchVirtualWarehouses("", PageInfo.firstPage(200), true, singleItem.getGuid().toString());
                // The handler runs when the asynchronous search completes and reads its result
                // through searchVw.getValue(). Only the first page is requested, which is enough
                // to tell apart zero, one and several warehouses.
                searchVw.asyncWithHandler(event -> {
                    // The branch is chosen by the size of this list: size 0 shows a snackbar and
                    // keeps the picker open, size 1 opens the editor at once, and size 2 or more
                    // opens a second picker.
                    List<VirtualWarehouseSimpleDto> virtualWarehouses = searchVw.getValue().getVirtualWarehouses();
                    if (virtualWarehouses.size() == 0) { // nobeno virtualno skladišče ni povezano z izbranim projektom - izpišemo opozorilo
                        // The message text is looked up through Lbl by key, so the shown wording
                        // depends on the label resources.
                        Components.showSnackbar(Lbl.forKey("noMaterialsOnWorkSubOrder"));
                    } else if (virtualWarehouses.size() == 1) { // samo eno virtualno skladišče - odpremo direktno to
                        // The picker is closed by hand, as auto-close is off, before the editor is
                        // attached to the same container.
                        selectWsoPresenter.closeView();
                        // The single warehouse from the list is used directly, sparing the user a
                        // picker with only one choice.
                        openReturnMaterials(singleItem, virtualWarehouses.get(0), eventListener, parentContainer);
                    } else { // več virtualnih skladišč na projektu -> odpremo še okno za izbiro ustreznega virtualnega skladišča
                        // The second picker is shown only when the suborder has several
                        // warehouses, so the user chooses which one to return materials to.
                        SelectVirtualWarehousePresenter selectVwPresenter = new SelectVirtualWarehousePresenter();
                        selectVwPresenter.disableMultiselect();
                        // The suborder's guid, as a string, limits the picker to warehouses of
                        // that suborder, matching the guid used in the search above.
                        selectVwPresenter.filterByWorkSuborder(singleItem.getGuid().toString());
                        selectVwPresenter.setItemSelectedListener(new DtoItemSelectedListener<VirtualWarehouseSimpleDto>() {
                            @Override
                            public void selectedItem(VirtualWarehouseSimpleDto virtualWarehouse) {
                                // As with the first picker, a null selection does nothing and
                                // leaves both pickers open.
                                if (virtualWarehouse == null)
                                    return;
                                // The first picker is closed only now, after a warehouse is
                                // chosen, so backing out of the second picker still leaves the
                                // suborder choice available.
                                selectWsoPresenter.closeView();
                                // Both the chosen suborder and warehouse are captured from the
                                // enclosing listeners, and the editor receives the same listener
                                // and container that were passed to the helper.
                                openReturnMaterials(singleItem, virtualWarehouse, eventListener, parentContainer);
                            }
                        });
                        // Attached to the same container as the first picker, so both pickers
                        // share one parent pane.
                        selectVwPresenter.attachToView(parentContainer);
                    }
                });
            }
        });
        // Returned without being attached; the map entry for return materials attaches it right
        // after this call.
        return selectWsoPresenter;
    }

    /**
     * Opens the editor for returning materials for one suborder and one virtual warehouse,
     * attaching it to the given container.
     */
    private static void openReturnMaterials(WorkSubOrderSimpleDto wso, VirtualWarehouseSimpleDto vw, EventListener eventListener, Pane parentContainer) {
        EditReturnMaterialsPresenter returnPresenter = new EditReturnMaterialsPresenter();
        // Data is set before attachToView so the editor has its suborder and warehouse when its
        // view is attached.
        returnPresenter.setData(wso, vw);
        // The listener handed in through the holder is passed on, so events from the editor reach
        // the screen that opened the flow.
        returnPresenter.setEventListener(eventListener);
        returnPresenter.attachToView(parentContainer);
    }

    @Data
    @AllArgsConstructor
    public static class ViewMapperHolder {
        /**
         * Every factory attaches its presenter to this pane, and the return-materials flow also
         * attaches its pickers and editor to it.
         */
        private Pane parentContainer;
        /**
         * Used only by entries that wire an after-close listener and by the return-materials
         * editor; other entries never read it, so for them it may be null.
         */
        private EventListener refreshListener;
    }

}
