// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Year;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddInventoryItemScan;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelStockTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmInventoryItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmStockTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmReturnedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemReturnNote;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetQueuedItemReturns;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RejectReturnedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveInventoryItemScan;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWSOItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReturnMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventoryItemScans;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventoryItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetStockTransferNote;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledItemReleases;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledStockTransfers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVirtualWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseStock;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrderMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSuborderPlannedMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportCiphersForWhItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ImportWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LinkWhItemWithCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RevertItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchVirtualWarehouses;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWhItemsByCipher;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkSubOrders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TransferCipherToCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UnconfirmInventoryItem;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateStockTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWSOItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWarehouseItem;
import solutions.lunalabs.hermes.enums.InventoryItemStatus;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.ItemDeliverySource;
import solutions.lunalabs.hermes.enums.ItemReleaseSource;
import solutions.lunalabs.hermes.enums.ItemReleaseStatus;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.imports.WhItemCipherImport;
import solutions.lunalabs.hermes.model.imports.WhItemImport;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOGroupedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOQueuedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.model.stock.InventoryItemScanDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;
import solutions.lunalabs.hermes.model.stock.StockChangeData;
import solutions.lunalabs.hermes.model.stock.StockDto;
import solutions.lunalabs.hermes.model.stock.StockTransferNoteDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemScanSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReturnNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ReturnedItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoRequest;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;
import solutions.lunalabs.hermes.transport.stock.WarehouseStockDtoRequest;
import solutions.lunalabs.hermes.transport.stock.WarehouseStockDtoResponse;

/**
 * The stock: warehouse items numbered in a running sequence, with their quantities computed from
 * the stored documents (a delivery or a confirmed return adds to its warehouse, a release that is
 * not reverted takes from it, a transfer takes from its source and, once confirmed, adds to its
 * target, a confirmed work diary takes what it used from a warehouse); documents that start
 * CREATED and move on through their calls; an inventory read with its own users, whose rows are
 * made from its warehouse's items and quantities when it starts. A release's materials are linked to work sub-orders (all to
 * the one it is made for, else later, while queued); what a work sub-order holds of each item is
 * what was linked to it (into a virtual warehouse once taken over), less what was returned from it
 * and what its work diaries used. A virtual warehouse lists the work sub-orders that its release
 * notes' materials are linked to; a warehouse, the users that it names. An import stores each row
 * as a new item, numbered next as one made by hand, and delivers its quantity; a supplier's or
 * manufacturer's cipher is kept at its item; an inventory row is CONFIRMED once its quantities are
 * confirmed, else VALID or CONFLICTED by its scanned quantity, the sum of its scans; a finished
 * inventory books its confirmed rows as a delivery and a release of its warehouse.
 */
final class StockOperations {

    /** A delivery note as the server keeps it: with its movements and its list's columns. */
    public static final class ItemDeliveryNote extends ItemDeliveryNoteDto {
        public List<WhMovementDto> whMovements = new ArrayList<>();
        public String supplierString;
        public String warehouseString;
        public BigDecimal summary;
    }

    /** A release note as the server keeps it: with its movements, the work sub-order it is made for and the codes of those its materials are linked to (which its lists show). */
    public static final class ItemReleaseNote extends ItemReleaseNoteDto {
        public List<WhMovementDto> whMovements = new ArrayList<>();
        public WorkSubOrderSimpleDto workSubOrder;
        public String workSubOrdersString;
    }

    /** Materials of a release linked to a work sub-order: a quantity of one of its movements (its available material). */
    public static final class WSOQueuedTakenMaterial extends WSOQueuedTakenMaterialSimpleDto {
        public UUID itemReleaseNoteId;
        public UUID workSubOrderId;
        public UUID warehouseItemId;
    }

    /** A transfer note as the server keeps it: with its list's columns. */
    public static final class StockTransferNote extends StockTransferNoteDto {
        public String identification;
        public Long creationDate;
        public Long confirmedDate;
        public String sourceWarehouseName;
        public String targetWarehouseName;
        public String createdByName;
    }

    /** A return note as the server keeps it: whether the warehouse has taken the items back. */
    public static final class ItemReturnNote extends ItemReturnNoteDto {
        public boolean confirmed;
    }

    private StockOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(UpdateWarehouseItem.class, call -> {
            WarehouseItemDto item = ((WarehouseItemDtoRequest) call.request()).getWarehouseItem();
            if (item.getSequence() == null) {
                item.setSequence(call.store().all(WarehouseItemDto.class).stream().map(WarehouseItemDto::getSequence)
                        .filter(Objects::nonNull).max(Long::compare).orElse(0L) + 1);
            }
            return quantities(call, call.generic());
        });
        ops.put(SearchWhItemsByCipher.class, call -> {
            // the items holding a supplier cipher of this text at the supplier named: one alone in warehouseItem, else in warehouseItems
            WarehouseItemDtoRequest req = (WarehouseItemDtoRequest) call.request();
            List<WarehouseItemDto> found = new ArrayList<>(call.store().all(WhItemCompanyCipherDto.class).stream().filter(c -> c.getSupplier() != null
                    && String.valueOf(c.getSupplier().getGuid()).equals(req.getLimitBySupplierId()) && Objects.equals(c.getCipher(), req.getCipher()))
                    .map(c -> {
                        // with the cipher found, which the picker shows
                        WarehouseItemDto item = find(call.store(), WarehouseItemDto.class, c.getWarehouseItem().getGuid());
                        item.setWhItemCompanyCipher(c);
                        return item;
                    }).collect(Collectors.toMap(BaseDtoModel::getGuid, i -> i, (a, b) -> a, LinkedHashMap::new)).values());
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setWarehouseItem(found.size() == 1 ? found.get(0) : null);
            res.setWarehouseItems(found.size() == 1 ? new ArrayList<>() : new ArrayList<>(found));
            return quantities(call, StandInServer.succeeded(res));
        });
        ops.put(GetWarehouseStock.class, call -> {
            // WITH STOCK alone: the items held in the warehouse; WITHOUT STOCK alone: those not; neither or both: all
            WarehouseStockDtoRequest req = (WarehouseStockDtoRequest) call.request();
            Map<List<UUID>, BigDecimal> stock = stock(call.store());
            return quantities(call, StandInServer.narrowed(call, WarehouseStockDtoResponse::getWarehouseItemSimpleDtos, WarehouseStockDtoResponse::setWarehouseItemSimpleDtos,
                    i -> req.isIncludeInStock() == req.isIncludeOutOfStock()
                            || req.isIncludeInStock() == stock.getOrDefault(List.of(i.getGuid(), req.getWarehouseId()), BigDecimal.ZERO).signum() > 0));
        });
        ops.put(SearchWarehouseItem.class, call -> {
            WarehouseItemDtoRequest req = (WarehouseItemDtoRequest) call.request();
            if (req.getWorkSubOrderId() == null) {
                return quantities(call, call.generic());
            }
            // a work sub-order's materials: those it holds (in the virtual warehouse named), as much as it holds, with the hours planned for them
            Map<UUID, BigDecimal> held = held(call.store(), UUID.fromString(req.getWorkSubOrderId()),
                    req.getVirtualWarehouseId() == null ? null : UUID.fromString(req.getVirtualWarehouseId()), null);
            Map<UUID, Long> planned = Optional.ofNullable(find(call.store(), WorkSubOrderDto.class, req.getWorkSubOrderId()))
                    .map(WorkSubOrderDto::getWsoPlannedResources).orElse(List.of()).stream().filter(r -> r.getWarehouseItem() != null && r.getMilliseconds() != null)
                    .collect(Collectors.toMap(r -> r.getWarehouseItem().getGuid(), WSOPlannedResourceDto::getMilliseconds, Long::sum));
            WarehouseItemDtoResponse res = StandInServer.narrowed(call, WarehouseItemDtoResponse::getWarehouseItems,
                    WarehouseItemDtoResponse::setWarehouseItems, i -> held.getOrDefault(i.getGuid(), BigDecimal.ZERO).signum() > 0);
            res.getWarehouseItems().forEach(i -> {
                i.setCurrentQuantity(held.get(i.getGuid()));
                i.setPlannedTime(planned.get(i.getGuid()));
            });
            return res;
        });
        ops.put(GetWorkSuborderPlannedMaterials.class, call -> {
            WorkSubOrderDtoRequest req = (WorkSubOrderDtoRequest) call.request();
            WorkSubOrderDto wso = find(call.store(), WorkSubOrderDto.class, req.getGuid());
            Map<UUID, BigDecimal> taken = released(call.store(), UUID.fromString(req.getGuid()), null);
            Map<List<UUID>, BigDecimal> stock = stock(call.store());
            Map<UUID, WarehouseItemSimpleDto> planned = new LinkedHashMap<>();
            for (WSOPlannedResourceDto resource : wso != null && wso.getWsoPlannedResources() != null ? wso.getWsoPlannedResources() : List.<WSOPlannedResourceDto>of()) {
                if (resource.getWarehouseItem() != null && resource.getQuantity() != null) {
                    UUID guid = resource.getWarehouseItem().getGuid();
                    WarehouseItemSimpleDto item = planned.computeIfAbsent(guid, g -> find(call.store(), WarehouseItemSimpleDto.class, g));
                    item.setNeededQuantity(Optional.ofNullable(item.getNeededQuantity()).orElse(BigDecimal.ZERO).add(resource.getQuantity()));
                    item.setTakenQuantity(taken.getOrDefault(guid, BigDecimal.ZERO));
                    item.setCurrentQuantity(stock.getOrDefault(List.of(guid, UUID.fromString(req.getWarehouseId())), BigDecimal.ZERO));
                }
            }
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setWarehouseItemSimpleDtos(new ArrayList<>(planned.values()));
            return res;
        });
        ops.put(GetWorkSubOrderMaterials.class, call -> {
            WorkSubOrderDtoRequest req = (WorkSubOrderDtoRequest) call.request();
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setWarehouseItemSimpleDtos(new ArrayList<>());
            held(call.store(), UUID.fromString(req.getGuid()), UUID.fromString(req.getVirtualWarehouseId()), null).forEach((guid, quantity) -> {
                WarehouseItemSimpleDto item = find(call.store(), WarehouseItemSimpleDto.class, guid);
                if (item != null && quantity.signum() > 0) {
                    item.setCurrentQuantity(quantity);
                    res.getWarehouseItemSimpleDtos().add(item);
                }
            });
            return res;
        });
        ops.put(SearchWorkSubOrders.class, call -> {
            WorkSubOrderDtoRequest req = (WorkSubOrderDtoRequest) call.request();
            if (!Boolean.TRUE.equals(req.getFilterByUnusedMaterials())) {
                return call.generic();
            }
            // only those that hold materials, paged and counted after that
            return StandInServer.narrowed(call, WorkSubOrderDtoResponse::getWorkSubOrders, WorkSubOrderDtoResponse::setWorkSubOrders,
                    w -> !holding(call.store(), w.getGuid()).isEmpty());
        });
        ops.put(SearchVirtualWarehouses.class, call -> {
            VirtualWarehouseDtoResponse res = (VirtualWarehouseDtoResponse) call.generic();
            String wso = ((VirtualWarehouseDtoRequest) call.request()).getFilterByWsoId();
            if (wso != null) {
                List<UUID> holding = holding(call.store(), UUID.fromString(wso));
                res.getVirtualWarehouses().removeIf(v -> !holding.contains(v.getGuid()));
            }
            return res;
        });
        ops.put(GetVirtualWarehouse.class, call -> {
            VirtualWarehouseDtoResponse res = (VirtualWarehouseDtoResponse) call.generic();
            // its work sub-orders: those that materials of its release notes are linked to
            List<UUID> notes = res.getItemReleaseNotes().stream().map(BaseDtoModel::getGuid).toList();
            List<UUID> linked = call.store().all(WSOQueuedTakenMaterial.class).stream().filter(l -> notes.contains(l.itemReleaseNoteId))
                    .map(l -> l.workSubOrderId).toList();
            res.getWorkSubOrders().removeIf(w -> !linked.contains(w.getGuid()));
            return res;
        });
        ops.put(GetWarehouse.class, call -> {
            WarehouseDtoResponse res = (WarehouseDtoResponse) call.generic();
            // its users: those that it names
            List<String> named = res.getWarehouse() == null || res.getWarehouse().getUserIds() == null ? List.of() : res.getWarehouse().getUserIds();
            res.setUsers(call.store().all(UserSimpleDto.class).stream().filter(u -> named.contains(u.getGuid().toString())).collect(Collectors.toList()));
            return res;
        });
        ops.put(GetWarehouseItem.class, call -> {
            WarehouseItemDtoResponse res = (WarehouseItemDtoResponse) quantities(call, call.generic());
            // its deliveries, the latest first; its stock changes: its deliveries and its releases not reverted, the latest first
            List<WhMovementSimpleDto> deliveries = new ArrayList<>();
            List<Map.Entry<Long, StockChangeData>> changes = new ArrayList<>();
            for (ItemDeliveryNote note : call.store().all(ItemDeliveryNote.class)) {
                for (WhMovementDto m : note.whMovements) {
                    if (res.getWarehouseItem() != null && res.getWarehouseItem().getGuid().equals(m.getWarehouseItem().getGuid())) {
                        deliveries.add(0, WhMovementSimpleDto.builder().guid(m.getGuid()).deliveryDate(note.getDeliveryDate())
                                .deliveryNoteInputDocument(note.getInputDocument()).warehouseName(note.warehouseString).itemName(m.getWarehouseItem().getName())
                                .unitOfMeasure(m.getWarehouseItem().getMerskaEnota()).quantity(m.getQuantity()).cataloguePrice(m.getCataloguePrice())
                                .rebate(m.getRebate()).vat(m.getVat()).build());
                        changes.add(change(note.getDeliveryDate(), m.getQuantity(), note.getInputDocument(), "ITEM_DELIVERY", note.getGuid()));
                    }
                }
            }
            for (ItemReleaseNote note : call.store().all(ItemReleaseNote.class)) {
                for (WhMovementDto m : note.whMovements) {
                    if (note.getStatus() != ItemReleaseStatus.REVERTED && note.getWarehouse() != null && res.getWarehouseItem() != null
                            && res.getWarehouseItem().getGuid().equals(m.getWarehouseItem().getGuid())) {
                        changes.add(change(note.getReleaseDate(), m.getQuantity().negate(), note.getIdentification(), "ITEM_RELEASE", note.getGuid()));
                    }
                }
            }
            changes.sort(Map.Entry.comparingByKey(Comparator.nullsLast(Comparator.reverseOrder())));
            res.setLastWhMovements(deliveries);
            res.setStockChangeDataList(changes.stream().map(Map.Entry::getValue).collect(Collectors.toList()));
            // its ciphers: at a supplier or at a manufacturer
            res.getWhItemSupplierCiphers().removeIf(c -> c.getSupplier() == null);
            res.getWhItemManufacturerCiphers().removeIf(c -> c.getManufacturer() == null);
            return res;
        });
        ops.put(ImportWarehouseItem.class, call -> {
            WarehouseItemDtoRequest req = (WarehouseItemDtoRequest) call.request();
            // each row a new warehouse item, numbered next as one made by hand, its quantity delivered to the
            // warehouse as an import, and a product of its price and VAT where asked
            ItemDeliveryNote note = delivery(ItemDeliverySource.WAREHOUSE_ITEM_IMPORT, UUID.fromString(req.getWarehouseId()),
                    find(call.store(), WarehouseDto.class, req.getWarehouseId()));
            for (WhItemImport row : req.getWhItemImports()) {
                WarehouseItemDto item = WarehouseItemDto.builder().cipher(row.getCipher()).ean(row.getEan()).name(row.getName())
                        .description(row.getDescription()).merskaEnota(row.getMerskaEnota()).height(row.getHeight()).width(row.getWidth())
                        .depth(row.getDepth()).weight(row.getWeight()).build();
                call.store().put(item);
                if (row.getQuantity() != null) {
                    note.whMovements.add(WhMovementDto.builder().warehouseItem(item).quantity(row.getQuantity()).build());
                }
                if (row.isCreateProduct()) {
                    call.store().put(ProductDto.builder().name(row.getName()).enotaMere(row.getMerskaEnota()).currency(row.getCurrency())
                            .netPrice(row.getNetPrice()).vat(row.getVat()).warehouseItem(call.store().copy(item, WarehouseItemSimpleDto.class)).active(true).build());
                }
            }
            call.store().put(note);
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setImportedItems((long) req.getWhItemImports().size());
            return StandInServer.succeeded(res);
        });
        ops.put(LinkWhItemWithCompany.class, call -> {
            WarehouseItemDtoRequest req = (WarehouseItemDtoRequest) call.request();
            cipher(call.store(), new WhItemCompanyCipherDto(), req.getCipher(), find(call.store(), WarehouseItemSimpleDto.class, req.getGuid()),
                    find(call.store(), CompanyDto.class, req.getCompanyId()), req.getCompanyType());
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setWarehouseItem(find(call.store(), WarehouseItemDto.class, req.getGuid()));
            return StandInServer.succeeded(res);
        });
        ops.put(ImportCiphersForWhItems.class, call -> {
            // each row names its item by sequence and its companies by VAT number: a cipher for each company found
            long imported = 0;
            for (WhItemCipherImport row : ((WarehouseItemDtoRequest) call.request()).getWhItemCipherImports()) {
                WarehouseItemSimpleDto item = bySequence(call.store(), row.getProvidedSeq()).map(i -> call.store().copy(i, WarehouseItemSimpleDto.class)).orElse(null);
                imported += cipher(call.store(), new WhItemCompanyCipherDto(), row.getSupplierCipher(), item, byVat(call.store(), row.getSupplierVat()), "supplier")
                        + cipher(call.store(), new WhItemCompanyCipherDto(), row.getManufacturerCipher(), item, byVat(call.store(), row.getManufacturerVat()), "manufacturer");
            }
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            res.setImportedItems(imported);
            return StandInServer.succeeded(res);
        });
        ops.put(TransferCipherToCompany.class, call -> {
            WarehouseItemDtoRequest req = (WarehouseItemDtoRequest) call.request();
            WhItemCompanyCipherDto cipher = find(call.store(), WhItemCompanyCipherDto.class, req.getGuid());
            WarehouseItemDtoResponse res = new WarehouseItemDtoResponse();
            if (cipher != null) {
                cipher(call.store(), cipher, cipher.getCipher(), cipher.getWarehouseItem(), find(call.store(), CompanyDto.class, req.getCompanyId()), req.getCompanyType());
                res.setWarehouseItem(find(call.store(), WarehouseItemDto.class, cipher.getWarehouseItem().getGuid()));
            }
            return StandInServer.succeeded(res);
        });

        ops.put(UpdateItemDelivery.class, call -> {
            ItemDeliveryDtoRequest req = (ItemDeliveryDtoRequest) call.request();
            ItemDeliveryNote note = call.store().copy(req.getItemDeliveryNote(), ItemDeliveryNote.class);
            note.setSource(note.getSource() != null ? note.getSource() : ItemDeliverySource.REGULAR_DELIVERY);
            note.setWarehouse(find(call.store(), WarehouseDto.class, note.getWarehouseId()));
            note.whMovements = req.getWhMovements() != null ? req.getWhMovements() : new ArrayList<>();
            note.supplierString = note.getSupplier() != null ? note.getSupplier().getFirstName() : null;
            note.warehouseString = note.getWarehouse() != null ? note.getWarehouse().getName() : null;
            note.summary = note.whMovements.stream().map(WhMovementDto::getFullPriceSum).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add);
            call.store().put(note);
            ItemDeliveryDtoResponse res = new ItemDeliveryDtoResponse();
            res.setItemDeliveryNote(call.store().copy(note, ItemDeliveryNoteDto.class));
            return StandInServer.succeeded(res);
        });
        ops.put(GetItemDelivery.class, call -> {
            ItemDeliveryNote note = find(call.store(), ItemDeliveryNote.class, ((ItemDeliveryDtoRequest) call.request()).getGuid());
            ItemDeliveryDtoResponse res = new ItemDeliveryDtoResponse();
            if (note != null) {
                res.setItemDeliveryNote(call.store().copy(note, ItemDeliveryNoteDto.class));
                res.setWhMovements(note.whMovements);
            }
            return StandInServer.succeeded(res);
        });

        ops.put(UpdateItemRelease.class, call -> {
            ItemReleaseDtoRequest req = (ItemReleaseDtoRequest) call.request();
            ItemReleaseNoteDto sent = req.getItemReleaseNote();
            ItemReleaseNote note = find(call.store(), ItemReleaseNote.class, sent.getGuid());
            if (note != null) {
                // a note already released: only who takes it over and the comment change
                note.setEmployee(sent.getEmployee());
                note.setComment(sent.getComment());
            } else {
                note = call.store().copy(sent, ItemReleaseNote.class);
                boolean wso = Boolean.TRUE.equals(sent.getWsoRelease());
                note.setStatus(wso ? ItemReleaseStatus.QUEUED : ItemReleaseStatus.CREATED);
                note.setSource(wso ? ItemReleaseSource.WSO_RELEASE : ItemReleaseSource.REGULAR_RELEASE);
                note.setReleaseDate(System.currentTimeMillis());
                note.setYearlySequence((long) call.store().all(ItemReleaseNote.class).size() + 1);
                note.setIdentification(number(call.store(), ItemReleaseNote.class));
                note.whMovements = req.getWhMovements() != null ? req.getWhMovements() : new ArrayList<>();
                note.workSubOrder = req.getWorkSubOrderSimpleDto();
                call.store().put(note);
                // stored, its movements have guids: all of each is linked to the work sub-order it is made for
                for (WhMovementDto m : note.workSubOrder != null ? note.whMovements : List.<WhMovementDto>of()) {
                    link(call.store(), note, note.workSubOrder.getGuid(), m, m.getQuantity());
                }
                allocated(call.store(), note);
            }
            call.store().put(note);
            return release(call, note);
        });
        ops.put(UpdateWSOItemRelease.class, call -> {
            WorkSubOrderDtoRequest req = (WorkSubOrderDtoRequest) call.request();
            // each material is a quantity of a queued release's movement (unchecked ones come as 0), up to what is not yet linked
            for (WSOQueuedTakenMaterialSimpleDto taken : req.getQueuedTakenMaterials()) {
                ItemReleaseNote note = call.store().all(ItemReleaseNote.class).stream().filter(n -> n.getStatus() == ItemReleaseStatus.QUEUED
                        && n.whMovements.stream().anyMatch(m -> m.getGuid().equals(taken.getWsoAvailableMaterialId()))).findFirst().orElse(null);
                BigDecimal quantity = taken.getTakenQuantity();
                if (note != null && quantity != null && quantity.signum() > 0
                        && quantity.compareTo(unallocated(call.store(), note).get(taken.getWsoAvailableMaterialId())) <= 0) {
                    link(call.store(), note, req.getWorkSubOrder().getGuid(), note.whMovements.stream()
                            .filter(m -> m.getGuid().equals(taken.getWsoAvailableMaterialId())).findFirst().orElseThrow(), quantity);
                    allocated(call.store(), note);
                }
            }
            WorkSubOrderDtoResponse res = new WorkSubOrderDtoResponse();
            res.setWsoQueuedTakenMaterials(queued(call.store(), req.getWorkSubOrder().getGuid()));
            return StandInServer.succeeded(res);
        });
        ops.put(RemoveWSOItemRelease.class, call -> {
            WorkSubOrderDtoRequest req = (WorkSubOrderDtoRequest) call.request();
            ItemReleaseNote note = find(call.store(), ItemReleaseNote.class, req.getItemReleaseNoteId());
            if (note != null && note.getStatus() == ItemReleaseStatus.QUEUED) {
                links(call.store(), note.getGuid()).stream().filter(l -> l.workSubOrderId.toString().equals(req.getWorkSubOrderId()))
                        .forEach(l -> call.store().remove(l.getGuid()));
                allocated(call.store(), note);
            }
            return StandInServer.succeeded(new WorkSubOrderDtoResponse());
        });
        ops.put(GetItemRelease.class, call -> release(call, find(call.store(), ItemReleaseNote.class, ((ItemReleaseDtoRequest) call.request()).getGuid())));
        ops.put(ConfirmItemRelease.class, call -> {
            ItemReleaseNoteDto sent = ((ItemReleaseDtoRequest) call.request()).getItemReleaseNote();
            ItemReleaseNote note = find(call.store(), ItemReleaseNote.class, sent.getGuid());
            if (note != null) {
                note.setVirtualWarehouse(sent.getVirtualWarehouse());
                note.setStatus(ItemReleaseStatus.ACCEPTED);
                call.store().put(note);
            }
            return release(call, note);
        });
        ops.put(RevertItemRelease.class, call -> {
            ItemReleaseNote note = find(call.store(), ItemReleaseNote.class, ((ItemReleaseDtoRequest) call.request()).getGuid());
            if (note != null) {
                note.setStatus(ItemReleaseStatus.REVERTED);
                call.store().put(note);
            }
            return release(call, note);
        });
        ops.put(GetUnhandledItemReleases.class, call -> {
            ItemReleaseDtoResponse res = (ItemReleaseDtoResponse) call.generic();
            res.getItemReleaseNotes().removeIf(n -> n.getStatus() != ItemReleaseStatus.QUEUED);
            return res;
        });

        ops.put(UpdateStockTransfer.class, call -> {
            StockTransferNote note = call.store().copy(((StockTransferDtoRequest) call.request()).getStockTransferNote(), StockTransferNote.class);
            if (find(call.store(), StockTransferNote.class, note.getGuid()) == null) {
                note.setStatus(StockTransferNoteStatus.CREATED);
                note.creationDate = System.currentTimeMillis();
                note.identification = number(call.store(), StockTransferNote.class);
                note.createdByName = Optional.ofNullable(call.user()).map(u -> u.getFirstName() + " " + u.getLastName()).orElse(null);
            }
            note.sourceWarehouseName = note.getSourceWarehouse() != null ? note.getSourceWarehouse().getName() : null;
            note.targetWarehouseName = note.getTargetWarehouse() != null ? note.getTargetWarehouse().getName() : null;
            call.store().put(note);
            return transfer(call, note);
        });
        ops.put(GetStockTransferNote.class, call -> transfer(call, find(call.store(), StockTransferNote.class, guid(call.keys()))));
        ops.put(ConfirmStockTransfer.class, call -> transfer(call, status(call, StockTransferNoteStatus.CONFIRMED)));
        ops.put(CancelStockTransfer.class, call -> transfer(call, status(call, StockTransferNoteStatus.CANCELED)));
        ops.put(GetUnhandledStockTransfers.class, call -> {
            StockTransferDtoResponse res = (StockTransferDtoResponse) call.generic();
            res.getStockTransferNotes().removeIf(n -> n.getStatus() != StockTransferNoteStatus.CREATED);
            return res;
        });

        ops.put(ReturnMaterials.class, call -> {
            ItemReturnNote note = call.store().copy(((ItemReturnDtoRequest) call.request()).getItemReturnNoteDto(), ItemReturnNote.class);
            note.setCreationTime(System.currentTimeMillis());
            note.setIdentification(number(call.store(), ItemReturnNote.class));
            for (ReturnedItemSimpleDto item : note.getReturnedItems()) {
                WarehouseItemDto returned = find(call.store(), WarehouseItemDto.class, item.getWarehouseItemId());
                item.setWarehouseItemName(returned.getName());
                item.setDescription(returned.getDescription());
                item.setUnitOfMeasure(returned.getMerskaEnota());
            }
            call.store().put(note);
            return returned(call, note);
        });
        ops.put(GetItemReturnNote.class, call -> returned(call, find(call.store(), ItemReturnNote.class, guid(call.keys()))));
        ops.put(GetQueuedItemReturns.class, call -> {
            ItemReturnDtoResponse res = new ItemReturnDtoResponse();
            res.setItemReturnNotes(call.store().all(ItemReturnNote.class).stream().filter(n -> !n.confirmed).map(n -> {
                ItemReturnNoteSimpleDto row = call.store().copy(n, ItemReturnNoteSimpleDto.class);
                row.setWarehouseName(n.getWarehouse() != null ? n.getWarehouse().getName() : null);
                row.setVirtualWarehouseName(n.getVirtualWarehouse() != null ? n.getVirtualWarehouse().getName() : null);
                row.setWorkSubOrderName(n.getWorkSubOrder() != null ? n.getWorkSubOrder().getName() : null);
                return row;
            }).toList());
            return res;
        });
        ops.put(ConfirmReturnedMaterials.class, call -> {
            ItemReturnNote note = find(call.store(), ItemReturnNote.class, guid(call.keys()));
            if (note != null) {
                note.confirmed = true;
                call.store().put(note);
            }
            return returned(call, note);
        });
        ops.put(RejectReturnedMaterials.class, call -> {
            call.store().remove(guid(call.keys()));
            return returned(call, null);
        });

        ops.put(UpdateInventory.class, call -> {
            InventoryDto inventory = ((InventoryDtoRequest) call.request()).getInventory();
            if (inventory.getNumber() == null) {
                inventory.setNumber(number(call.store(), InventoryDto.class));
            }
            return call.generic();
        });
        ops.put(GetInventory.class, call -> {
            // the stored inventory, with its users in it and beside it (its overview reads the one, its form the other)
            InventoryDtoResponse res = (InventoryDtoResponse) call.generic();
            InventoryDto inventory = find(call.store(), InventoryDto.class, ((InventoryDtoRequest) call.request()).getGuid());
            res.setInventory(inventory);
            res.setUsers(inventory != null && inventory.getUsers() != null ? new ArrayList<>(inventory.getUsers()) : new ArrayList<>());
            return res;
        });
        ops.put(StartInventory.class, call -> {
            InventoryDto inventory = inventory(call, InventoryStatus.IN_PROGRESS);
            if (inventory != null && inventory.getWarehouse() != null) {
                Map<List<UUID>, BigDecimal> stock = stock(call.store());
                for (WarehouseItemDto item : call.store().all(WarehouseItemDto.class)) {
                    BigDecimal quantity = stock.get(List.of(item.getGuid(), inventory.getWarehouse().getGuid()));
                    if (quantity != null) {
                        InventoryItemSimpleDto row = new InventoryItemSimpleDto();
                        row.setInventoryId(inventory.getGuid().toString());
                        row.setStockId(stockId(item, inventory.getWarehouse()));
                        row.setWarehouseItemCipher(item.getCipher());
                        row.setWarehouseItemName(item.getName());
                        row.setUnitOfMeasure(item.getMerskaEnota());
                        row.setSystemQuantity(quantity);
                        row.setScannedQuantity(BigDecimal.ZERO);
                        row.setRecommendedRemovalQty(BigDecimal.ZERO);
                        call.store().put(row);
                    }
                }
            }
            return answer(inventory);
        });
        ops.put(AddInventoryItemScan.class, call -> {
            Object res = call.generic();
            scanned(call.store(), ((InventoryDtoRequest) call.request()).getInventoryItemScan());
            return res;
        });
        ops.put(RemoveInventoryItemScan.class, call -> {
            InventoryItemScanDto scan = find(call.store(), InventoryItemScanDto.class, ((InventoryDtoRequest) call.request()).getGuid());
            Object res = call.generic();
            scanned(call.store(), scan);
            return res;
        });
        ops.put(GetInventoryItemScans.class, call -> {
            InventoryDtoResponse res = new InventoryDtoResponse();
            res.setInventoryItemScans(scans(call.store(), find(call.store(), InventoryItemSimpleDto.class, guid(call.keys()))).stream()
                    .map(s -> call.store().copy(s, InventoryItemScanSimpleDto.class)).toList());
            return StandInServer.succeeded(res);
        });
        ops.put(EndInventory.class, call -> answer(inventory(call, InventoryStatus.ENDED)));
        ops.put(GetInventoryItems.class, call -> {
            InventoryItemStatus status = ((InventoryDtoRequest) call.request()).getInventoryItemStatus();
            return StandInServer.narrowed(call, InventoryDtoResponse::getInventoryItems, InventoryDtoResponse::setInventoryItems,
                    i -> status == null || status == status(i));
        });
        ops.put(ConfirmInventoryItems.class, call -> {
            InventoryDtoRequest req = (InventoryDtoRequest) call.request();
            for (InventoryItemSimpleDto sent : req.getInventoryItems()) {
                InventoryItemSimpleDto row = find(call.store(), InventoryItemSimpleDto.class, sent.getGuid());
                if (row != null && req.getGuid().equals(row.getInventoryId())) {
                    row.setConfirmedRemovedQuantity(Optional.ofNullable(sent.getConfirmedRemovedQuantity()).orElse(BigDecimal.ZERO));
                    row.setConfirmedAddedQuantity(Optional.ofNullable(sent.getConfirmedAddedQuantity()).orElse(BigDecimal.ZERO));
                    call.store().put(row);
                }
            }
            return answer(find(call.store(), InventoryDto.class, req.getGuid()));
        });
        ops.put(UnconfirmInventoryItem.class, call -> {
            InventoryItemSimpleDto row = find(call.store(), InventoryItemSimpleDto.class, guid(call.keys()));
            if (row != null) {
                row.setConfirmedRemovedQuantity(null);
                row.setConfirmedAddedQuantity(null);
                call.store().put(row);
            }
            return answer(row == null ? null : find(call.store(), InventoryDto.class, row.getInventoryId()));
        });
        ops.put(FinishInventory.class, call -> {
            call.generic();
            InventoryDto inventory = inventory(call, InventoryStatus.FINISHED);
            if (inventory != null && inventory.getWarehouse() != null) {
                // its confirmed rows: what was added delivered into its warehouse, what was removed released from it
                ItemDeliveryNote delivery = delivery(ItemDeliverySource.INVENTORY, inventory.getWarehouse().getGuid(), inventory.getWarehouse());
                ItemReleaseNote release = new ItemReleaseNote();
                release.setStatus(ItemReleaseStatus.CREATED);
                release.setSource(ItemReleaseSource.INVENTORY);
                release.setReleaseDate(System.currentTimeMillis());
                release.setWarehouse(inventory.getWarehouse());
                for (InventoryItemSimpleDto row : call.store().all(InventoryItemSimpleDto.class)) {
                    if (inventory.getGuid().toString().equals(row.getInventoryId()) && status(row) == InventoryItemStatus.CONFIRMED) {
                        call.store().all(WarehouseItemDto.class).stream().filter(i -> stockId(i, inventory.getWarehouse()).equals(row.getStockId())).findFirst().ifPresent(item -> {
                            moved(delivery.whMovements, item, row.getConfirmedAddedQuantity());
                            moved(release.whMovements, item, row.getConfirmedRemovedQuantity());
                        });
                    }
                }
                if (!delivery.whMovements.isEmpty()) {
                    call.store().put(delivery);
                }
                if (!release.whMovements.isEmpty()) {
                    release.setYearlySequence((long) call.store().all(ItemReleaseNote.class).size() + 1);
                    release.setIdentification(number(call.store(), ItemReleaseNote.class));
                    call.store().put(release);
                }
            }
            return answer(inventory);
        });
    }

    /** A stock change of an item, by the date of its document. */
    private static Map.Entry<Long, StockChangeData> change(Long date, BigDecimal quantity, String identification, String type, UUID document) {
        StockChangeData change = new StockChangeData();
        change.setQuantityChange(quantity);
        change.setDocumentIdentification(identification);
        change.setDocumentType(type);
        change.setEntityGuid(document.toString());
        return new AbstractMap.SimpleEntry<>(date, change);
    }

    /** The next number of a kind of document this year, such as 3/2026. */
    static String number(Store store, Class<?> type) {
        return (store.all(type).size() + 1) + "/" + Year.now();
    }

    /** The stored item of a type with this guid (a UUID or its text), or null. */
    static <T extends BaseDtoModel> T find(Store store, Class<T> type, Object guid) {
        return guid == null ? null : store.all(type).stream().filter(i -> guid.toString().equals(String.valueOf(i.getGuid()))).findFirst().orElse(null);
    }

    private static UUID guid(List<String> keys) {
        return keys.stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /**
     * The quantity of each warehouse item in each warehouse, keyed by [item, warehouse], from the
     * stored documents.
     */
    static Map<List<UUID>, BigDecimal> stock(Store store) {
        Map<List<UUID>, BigDecimal> stock = new HashMap<>();
        for (ItemDeliveryNote note : store.all(ItemDeliveryNote.class)) {
            note.whMovements.forEach(m -> add(stock, m.getWarehouseItem().getGuid(), note.getWarehouseId(), m.getQuantity(), false));
        }
        for (ItemReleaseNote note : store.all(ItemReleaseNote.class)) {
            if (note.getStatus() != ItemReleaseStatus.REVERTED && note.getWarehouse() != null) {
                note.whMovements.forEach(m -> add(stock, m.getWarehouseItem().getGuid(), note.getWarehouse().getGuid(), m.getQuantity(), true));
            }
        }
        for (StockTransferNote note : store.all(StockTransferNote.class)) {
            for (StockTransferItemSimpleDto item : note.getStockTransferItems()) {
                UUID guid = UUID.fromString(item.getWarehouseItemId());
                if (note.getStatus() != StockTransferNoteStatus.CANCELED) {
                    add(stock, guid, note.getSourceWarehouse().getGuid(), item.getQuantity(), true);
                }
                if (note.getStatus() == StockTransferNoteStatus.CONFIRMED) {
                    add(stock, guid, note.getTargetWarehouse().getGuid(), item.getQuantity(), false);
                }
            }
        }
        for (ItemReturnNote note : store.all(ItemReturnNote.class)) {
            if (note.confirmed && note.getWarehouse() != null) {
                for (ReturnedItemSimpleDto item : note.getReturnedItems()) {
                    add(stock, UUID.fromString(item.getWarehouseItemId()), note.getWarehouse().getGuid(), item.getQuantity(), false);
                }
            }
        }
        for (ProjectOperations.WorkDiary diary : store.all(ProjectOperations.WorkDiary.class)) {
            if (diary.getStatus() == WorkDiaryStatus.CONFIRMED && diary.getUsedWhResources() != null) {
                diary.getUsedWhResources().forEach(r -> add(stock, r.getWarehouseItemId(), r.getForWarehouseId(), r.getUsedQuantity(), true));
            }
        }
        return stock;
    }

    /**
     * What was released to a work sub-order of each warehouse item (linked to it from releases not
     * reverted; only those taken over into the virtual warehouse, where one is named), less what
     * was returned from it (from that virtual warehouse).
     */
    static Map<UUID, BigDecimal> released(Store store, UUID wso, UUID virtualWarehouse) {
        Map<UUID, BigDecimal> released = new LinkedHashMap<>();
        for (WSOQueuedTakenMaterial link : store.all(WSOQueuedTakenMaterial.class)) {
            ItemReleaseNote note = find(store, ItemReleaseNote.class, link.itemReleaseNoteId);
            if (wso.equals(link.workSubOrderId) && note != null && note.getStatus() != ItemReleaseStatus.REVERTED
                    && (virtualWarehouse == null || note.getStatus() == ItemReleaseStatus.ACCEPTED && note.getVirtualWarehouse() != null
                    && virtualWarehouse.equals(note.getVirtualWarehouse().getGuid()))) {
                released.merge(link.warehouseItemId, link.getTakenQuantity(), BigDecimal::add);
            }
        }
        for (ItemReturnNote note : store.all(ItemReturnNote.class)) {
            if (note.getWorkSubOrder() != null && wso.equals(note.getWorkSubOrder().getGuid())
                    && (virtualWarehouse == null || note.getVirtualWarehouse() != null && virtualWarehouse.equals(note.getVirtualWarehouse().getGuid()))) {
                note.getReturnedItems().forEach(i -> released.merge(UUID.fromString(i.getWarehouseItemId()), i.getQuantity().negate(), BigDecimal::add));
            }
        }
        return released;
    }

    /** What a work sub-order holds of each item: what was released to it, less what its work diaries (but the one named) used. */
    static Map<UUID, BigDecimal> held(Store store, UUID wso, UUID virtualWarehouse, UUID exceptDiary) {
        Map<UUID, BigDecimal> held = released(store, wso, virtualWarehouse);
        for (ProjectOperations.WorkDiary diary : store.all(ProjectOperations.WorkDiary.class)) {
            if (diary.getWorkSubOrder() != null && wso.equals(diary.getWorkSubOrder().getGuid()) && !diary.getGuid().equals(exceptDiary)
                    && diary.getUsedResources() != null) {
                for (WorkDiaryUsedResourceSimpleDto used : diary.getUsedResources()) {
                    held.merge(used.getWarehouseItemId(), used.getUsedQuantity().negate(), BigDecimal::add);
                }
            }
        }
        return held;
    }

    /** The virtual warehouses in which a work sub-order holds materials. */
    private static List<UUID> holding(Store store, UUID wso) {
        return store.all(VirtualWarehouseDto.class).stream().map(VirtualWarehouseDto::getGuid)
                .filter(v -> held(store, wso, v, null).values().stream().anyMatch(q -> q.signum() > 0)).toList();
    }

    private static void add(Map<List<UUID>, BigDecimal> stock, UUID item, UUID warehouse, BigDecimal quantity, boolean taken) {
        if (item != null && warehouse != null && quantity != null) {
            stock.merge(List.of(item, warehouse), taken ? quantity.negate() : quantity, BigDecimal::add);
        }
    }

    /**
     * Fills the quantities of the warehouse items in an answer (and a full item's suppliers, those
     * of its deliveries): currentQuantity in the warehouse
     * that the request names (else in all), defaultWhQuantity in the default warehouse (the one a
     * device names, else the first stored), quantitySum in all, and a full item's stock per
     * warehouse.
     */
    private static Object quantities(Call call, Object answer) throws IllegalAccessException {
        Object named = StandInServer.property(call.request(), "warehouseId");
        Map<List<UUID>, BigDecimal> stock = stock(call.store());
        List<WarehouseDto> warehouses = call.store().all(WarehouseDto.class);
        String deflt = call.store().all(DeviceDto.class).stream().map(DeviceDto::getDefaultWarehouseId).filter(Objects::nonNull).findFirst()
                .orElse(warehouses.isEmpty() ? null : warehouses.get(0).getGuid().toString());
        for (Field f : StandInServer.fields(answer.getClass())) {
            Object value = f.get(answer);
            Collection<?> items = value instanceof Collection<?> ? (Collection<?>) value : value == null ? List.of() : List.of(value);
            for (Object item : items) {
                if (item instanceof WarehouseItemDto || item instanceof WarehouseItemSimpleDto) {
                    UUID guid = ((BaseDtoModel) item).getGuid();
                    BigDecimal sum = BigDecimal.ZERO;
                    BigDecimal current = BigDecimal.ZERO;
                    BigDecimal inDefault = BigDecimal.ZERO;
                    List<StockDto> stocks = new ArrayList<>();
                    for (WarehouseDto warehouse : warehouses) {
                        BigDecimal quantity = stock.getOrDefault(List.of(guid, warehouse.getGuid()), BigDecimal.ZERO);
                        String id = warehouse.getGuid().toString();
                        sum = sum.add(quantity);
                        current = id.equals(String.valueOf(named)) ? quantity : current;
                        inDefault = id.equals(deflt) ? quantity : inDefault;
                        stocks.add(StockDto.builder().guid(warehouse.getGuid()).warehouse(warehouse).quantity(quantity).build());
                    }
                    if (item instanceof WarehouseItemDto full) {
                        full.setSuppliersString(call.store().all(ItemDeliveryNote.class).stream().filter(n -> n.supplierString != null
                                && n.whMovements.stream().anyMatch(m -> guid.equals(m.getWarehouseItem().getGuid()))).map(n -> n.supplierString).distinct().collect(Collectors.joining(", ")));
                        full.setCurrentQuantity(named != null ? current : sum);
                        full.setDefaultWhQuantity(inDefault);
                        full.setQuantitySum(sum);
                        full.setStocks(stocks);
                    } else if (item instanceof WarehouseItemSimpleDto simple) {
                        simple.setCurrentQuantity(named != null ? current : sum);
                        simple.setQuantitySum(sum);
                    }
                }
            }
        }
        return answer;
    }

    /**
     * A release answered with its materials: available (one a movement), each with what of it is
     * linked to no work sub-order; and the work sub-orders linked, where asked.
     */
    private static Object release(Call call, ItemReleaseNote note) {
        ItemReleaseDtoResponse res = new ItemReleaseDtoResponse();
        if (note != null) {
            Map<UUID, BigDecimal> left = unallocated(call.store(), note);
            res.setItemReleaseNote(call.store().copy(note, ItemReleaseNoteDto.class));
            res.setWhMovements(note.whMovements);
            res.setAvailableMaterials(note.whMovements.stream().map(m -> (WSOAvailableMaterialDto) WSOAvailableMaterialDto.builder().guid(m.getGuid())
                    .warehouseItem(m.getWarehouseItem()).quantity(m.getQuantity()).unallocatedQuantity(left.get(m.getGuid())).build()).toList());
            if (Boolean.TRUE.equals(((ItemReleaseDtoRequest) call.request()).getIncludeQueuedWorkSubOrders())) {
                res.setQueuedWorkSubOrders(links(call.store(), note.getGuid()).stream().map(l -> l.workSubOrderId).distinct()
                        .map(g -> find(call.store(), WorkSubOrderDto.class, g)).filter(Objects::nonNull).toList());
            }
        }
        return StandInServer.succeeded(res);
    }

    /** The materials of releases linked to a work sub-order, as its reading with its queued taken materials answers them. */
    static List<WSOQueuedTakenMaterialSimpleDto> queued(Store store, UUID wso) {
        return store.all(WSOQueuedTakenMaterial.class).stream().filter(l -> wso.equals(l.workSubOrderId))
                .map(l -> store.copy(l, WSOQueuedTakenMaterialSimpleDto.class)).toList();
    }

    /**
     * What was taken for a work sub-order, by warehouse item (as its planned materials count it: linked to it from
     * its releases, less what was returned), with what of it is left (less what its work diaries used).
     */
    static List<WSOGroupedTakenMaterialSimpleDto> grouped(Store store, UUID wso) {
        Map<UUID, BigDecimal> left = held(store, wso, null, null);
        List<WSOGroupedTakenMaterialSimpleDto> grouped = new ArrayList<>();
        released(store, wso, null).forEach((guid, quantity) -> {
            WarehouseItemSimpleDto item = find(store, WarehouseItemSimpleDto.class, guid);
            if (item != null && quantity.signum() > 0) {
                grouped.add(WSOGroupedTakenMaterialSimpleDto.builder().guid(guid).itemName(item.getName()).unitOfMeasure(item.getMerskaEnota())
                        .quantity(quantity).quantityLeft(left.getOrDefault(guid, BigDecimal.ZERO)).build());
            }
        });
        return grouped;
    }

    /** The links of a release's materials to work sub-orders. */
    private static List<WSOQueuedTakenMaterial> links(Store store, UUID note) {
        return store.all(WSOQueuedTakenMaterial.class).stream().filter(l -> note.equals(l.itemReleaseNoteId)).toList();
    }

    /** Links a quantity of a release's movement to a work sub-order. */
    private static void link(Store store, ItemReleaseNote note, UUID wso, WhMovementDto m, BigDecimal quantity) {
        WSOQueuedTakenMaterial link = new WSOQueuedTakenMaterial();
        link.itemReleaseNoteId = note.getGuid();
        link.workSubOrderId = wso;
        link.warehouseItemId = m.getWarehouseItem().getGuid();
        link.setWsoAvailableMaterialId(m.getGuid());
        link.setItemName(m.getWarehouseItem().getName());
        link.setUnitOfMeasure(m.getWarehouseItem().getMerskaEnota());
        link.setTakenQuantity(quantity);
        link.setDate(System.currentTimeMillis());
        store.put(link);
    }

    /** What of each of a release's movements (by its guid) is linked to no work sub-order. */
    private static Map<UUID, BigDecimal> unallocated(Store store, ItemReleaseNote note) {
        Map<UUID, BigDecimal> left = new HashMap<>();
        note.whMovements.forEach(m -> left.put(m.getGuid(), m.getQuantity()));
        links(store, note.getGuid()).forEach(l -> left.computeIfPresent(l.getWsoAvailableMaterialId(), (g, q) -> q.subtract(l.getTakenQuantity())));
        return left;
    }

    /**
     * Stores whether a release for work sub-orders still has materials linked to none, the codes
     * of the sub-orders linked (which its list shows), and in each link what of its movement is
     * linked to none.
     */
    private static void allocated(Store store, ItemReleaseNote note) {
        Map<UUID, BigDecimal> left = unallocated(store, note);
        List<WSOQueuedTakenMaterial> links = links(store, note.getGuid());
        note.setIncludesUnallocatedMaterials(Boolean.TRUE.equals(note.getWsoRelease()) && left.values().stream().anyMatch(q -> q.signum() > 0));
        note.workSubOrdersString = links.stream().map(l -> find(store, WorkSubOrderSimpleDto.class, l.workSubOrderId)).filter(Objects::nonNull)
                .map(WorkSubOrderSimpleDto::getFullCode).distinct().collect(Collectors.joining(", "));
        store.put(note);
        for (WSOQueuedTakenMaterial link : links) {
            link.setUnallocatedQuantity(left.get(link.getWsoAvailableMaterialId()));
            store.put(link);
        }
    }

    private static StockTransferNote status(Call call, StockTransferNoteStatus status) {
        StockTransferNote note = find(call.store(), StockTransferNote.class, guid(call.keys()));
        if (note != null && note.getStatus() == StockTransferNoteStatus.CREATED) {
            note.setStatus(status);
            note.confirmedDate = status == StockTransferNoteStatus.CONFIRMED ? System.currentTimeMillis() : null;
            call.store().put(note);
        }
        return note;
    }

    /** A transfer answered with its items, as the source warehouse's items with the quantity taken. */
    private static Object transfer(Call call, StockTransferNote note) {
        StockTransferDtoResponse res = new StockTransferDtoResponse();
        if (note != null) {
            res.setStockTransferNote(call.store().copy(note, StockTransferNoteDto.class));
            List<WarehouseItemSimpleDto> items = new ArrayList<>();
            for (StockTransferItemSimpleDto transferred : note.getStockTransferItems()) {
                WarehouseItemSimpleDto item = find(call.store(), WarehouseItemSimpleDto.class, transferred.getWarehouseItemId());
                if (item != null) {
                    item.setTakenQuantity(transferred.getQuantity());
                    items.add(item);
                }
            }
            res.setWarehousItems(items);
        }
        return StandInServer.succeeded(res);
    }

    private static Object returned(Call call, ItemReturnNote note) {
        ItemReturnDtoResponse res = new ItemReturnDtoResponse();
        res.setItemReturnNote(note == null ? null : call.store().copy(note, ItemReturnNoteDto.class));
        return StandInServer.succeeded(res);
    }

    /** An inventory row's status: CONFIRMED once its quantities are confirmed, else VALID where it was scanned as the system holds it. */
    private static InventoryItemStatus status(InventoryItemSimpleDto row) {
        if (row.getConfirmedRemovedQuantity() != null || row.getConfirmedAddedQuantity() != null) {
            return InventoryItemStatus.CONFIRMED;
        }
        return row.getScannedQuantity() != null && row.getSystemQuantity() != null && row.getScannedQuantity().compareTo(row.getSystemQuantity()) == 0
                ? InventoryItemStatus.VALID : InventoryItemStatus.CONFLICTED;
    }

    /** The scans of an inventory row: those of its inventory and stock. */
    private static List<InventoryItemScanDto> scans(Store store, InventoryItemSimpleDto row) {
        return row == null ? List.of() : store.all(InventoryItemScanDto.class).stream()
                .filter(s -> ofRow(s, row)).toList();
    }

    /** Whether a scan is of this inventory row: of its inventory and stock. */
    private static boolean ofRow(InventoryItemScanDto scan, InventoryItemSimpleDto row) {
        return String.valueOf(scan.getInventoryId()).equals(row.getInventoryId()) && String.valueOf(scan.getStockId()).equals(row.getStockId());
    }

    /** Sets the scanned and recommended removal quantities of a scan's row to the sums of the row's scans. */
    private static void scanned(Store store, InventoryItemScanDto scan) {
        for (InventoryItemSimpleDto row : store.all(InventoryItemSimpleDto.class)) {
            if (scan != null && ofRow(scan, row)) {
                List<InventoryItemScanDto> scans = scans(store, row);
                row.setScannedQuantity(scans.stream().map(InventoryItemScanDto::getScannedQuantity).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));
                row.setRecommendedRemovalQty(scans.stream().map(InventoryItemScanDto::getRecommendedRemovalQty).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));
                store.put(row);
            }
        }
    }

    /** A new delivery note of this source into the warehouse, dated now, with no movements yet. */
    private static ItemDeliveryNote delivery(ItemDeliverySource source, UUID warehouseId, WarehouseDto warehouse) {
        ItemDeliveryNote note = new ItemDeliveryNote();
        note.setSource(source);
        note.setDeliveryDate(System.currentTimeMillis());
        note.setWarehouseId(warehouseId);
        note.setWarehouse(warehouse);
        note.warehouseString = warehouse != null ? warehouse.getName() : null;
        note.summary = BigDecimal.ZERO;
        return note;
    }

    /** The id of an item's stock in a warehouse, as an inventory row names it. */
    private static String stockId(WarehouseItemDto item, WarehouseDto warehouse) {
        return UUID.nameUUIDFromBytes((item.getGuid() + "/" + warehouse.getGuid()).getBytes()).toString();
    }

    /** Adds a movement of an item to a note's, where there is a quantity to move. */
    private static void moved(List<WhMovementDto> movements, WarehouseItemDto item, BigDecimal quantity) {
        if (quantity != null && quantity.signum() > 0) {
            movements.add(WhMovementDto.builder().warehouseItem(item).quantity(quantity).build());
        }
    }

    /** The stored warehouse item of this sequence. */
    private static Optional<WarehouseItemDto> bySequence(Store store, Long sequence) {
        return store.all(WarehouseItemDto.class).stream().filter(i -> sequence != null && sequence.equals(i.getSequence())).findFirst();
    }

    /** The stored company of this VAT number (tax id or tax number), or null. */
    private static CompanyDto byVat(Store store, String vat) {
        return vat == null || vat.isBlank() ? null : store.all(CompanyDto.class).stream()
                .filter(c -> vat.trim().equalsIgnoreCase(c.getTaxId()) || vat.trim().equalsIgnoreCase(c.getDavcna())).findFirst().orElse(null);
    }

    /**
     * Stores a cipher of an item at a company: its supplier's, or its manufacturer's where the type
     * says so, named by the company; 1 where stored, 0 where the cipher, item or company is missing.
     */
    private static int cipher(Store store, WhItemCompanyCipherDto cipher, String text, WarehouseItemSimpleDto item, CompanyDto company, String type) {
        if (text == null || text.isBlank() || item == null || company == null) {
            return 0;
        }
        boolean manufacturer = "manufacturer".equals(type);
        cipher.setCipher(text);
        cipher.setWarehouseItem(item);
        cipher.setCompanyName(company.getFirstName());
        cipher.setSupplier(manufacturer ? null : company);
        cipher.setManufacturer(manufacturer ? company : null);
        store.put(cipher);
        return 1;
    }

    /** The stored inventory that the call names, moved on to a status at this time. */
    private static InventoryDto inventory(Call call, InventoryStatus status) {
        InventoryDto inventory = find(call.store(), InventoryDto.class, ((InventoryDtoRequest) call.request()).getGuid());
        if (inventory != null) {
            Long now = System.currentTimeMillis();
            inventory.setStatus(status);
            inventory.setStartTime(status == InventoryStatus.IN_PROGRESS ? now : inventory.getStartTime());
            inventory.setEndTime(status == InventoryStatus.ENDED ? now : inventory.getEndTime());
            inventory.setFinishTime(status == InventoryStatus.FINISHED ? now : inventory.getFinishTime());
            call.store().put(inventory);
        }
        return inventory;
    }

    private static Object answer(InventoryDto inventory) {
        InventoryDtoResponse res = new InventoryDtoResponse();
        res.setInventory(inventory);
        return StandInServer.succeeded(res);
    }
}
