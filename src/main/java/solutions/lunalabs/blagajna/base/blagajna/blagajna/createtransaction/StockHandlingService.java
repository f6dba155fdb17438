/*
 * Checks whether the items of a transaction or quotation can be covered by stock in one warehouse.
 * getMissingStock packs the items' product ids, the warehouse and a result callback into a
 * RetrieveProductCollection and hands it to a caller-supplied function. That function is expected
 * to fetch the product collections and pass them to the callback. The callback then matches each
 * item to its collection's components, deducts the needed amounts from the in-memory Stock
 * objects, and records shortfalls as OutOfStock entries for the OutOfStockListener.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.OutOfStockListener;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.blagajna.model.pos.TransactionItemHolder;
import solutions.lunalabs.blagajna.model.stock.ProductCollection;
import solutions.lunalabs.blagajna.model.stock.ProductComponent;
import solutions.lunalabs.blagajna.model.stock.Stock;
import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.blagajna.util.OutOfStock;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class StockHandlingService {


    /**
     * A result reaches the listener only if the supplied function eventually calls the request's
     * response consumer. The function's return value is ignored, so it may return null.
     */
    public void getMissingStock(TransactionItemHolder transOrQuot, Warehouse warehouse, final OutOfStockListener resultListener, Function<RetrieveProductCollection, Void> function) {
        RetrieveProductCollection rpc = new RetrieveProductCollection();
        rpc.setProductIds(getAllIncludedProductIds(transOrQuot));
        rpc.setSelectedWarehouse(warehouse);
        rpc.setResponse(productCollections -> {
            try {
                List<OutOfStock> outOfStocks = checkForOutOfStock(transOrQuot, productCollections, warehouse);
                // The listener's flag is true only when at least one product collection came back.
                // When none came back, the out-of-stock list is empty as well.
                if (productCollections.size() > 0) {
                    resultListener.handle(outOfStocks, true);
                } else {
                    resultListener.handle(outOfStocks, false);
                }
            } catch (Exception e) {
                Components.showSnackbarRed("Error: " + e.getLocalizedMessage());
                ErrorHandler.handle(e);
            }
        });
        function.apply(rpc);
    }

    /**
     * Finds which products are included in the transaction.
     *
     * @return List containing all product ids
     */
    public List<String> getAllIncludedProductIds(TransactionItemHolder transOrQuot) {
        List<String> productIds = new ArrayList<>();
        // Items without a product are skipped, so the list can be shorter than the item list. A
        // product that appears on several items adds its id once per item.
        for (TransactionItem item : transOrQuot.getTransactionItems()) {
            if (item.getProduct() != null) {
                productIds.add(item.getProduct().getGuid().toString());
            }
        }
        return productIds;
    }

    /**
     * Returns an empty list when no collections are given. Stock is deducted in place while items
     * are processed, so later items see what earlier ones left, and two lines of the same product
     * add up their demand.
     */
    public List<OutOfStock> checkForOutOfStock(TransactionItemHolder transOrQuot, List<ProductCollection>
            productCollections, Warehouse warehouse) {
        List<OutOfStock> outOfStocks = new ArrayList<>();
        // check if any items are out of stock
        if (productCollections.size() > 0) {
            for (TransactionItem tItem : transOrQuot.getTransactionItems()) {
                processProductCollections(productCollections, warehouse, outOfStocks, tItem);
            }
        }
        return outOfStocks;
    }

    private void processProductCollections(List<ProductCollection> productCollections, Warehouse warehouse, List<OutOfStock> outOfStocks, TransactionItem tItem) {
        // Only the first collection whose product equals the item's product is used; the break
        // stops the loop even if more collections match.
        for (ProductCollection collection : productCollections) {
            if (!isSameProduct(tItem, collection)) {
                continue;
            }
            for (ProductComponent component : collection.getProductComponents()) {
                deductStockIfPossible(warehouse, outOfStocks, tItem, component);
            }
            break;
        }
    }

    /**
     * An item without a product never matches any collection.
     */
    private boolean isSameProduct(TransactionItem tItem, ProductCollection collection) {
        if (tItem.getProduct() != null) {
            return (tItem.getProduct()).equals(collection.getProduct());
        }
        return false;
    }

    private void deductStockIfPossible(Warehouse warehouse, List<OutOfStock> outOfStocks, TransactionItem tItem, ProductComponent component) {
        // Only the first stock row whose warehouse has the same guid is considered. A component
        // with no such row gets neither a deduction nor an out-of-stock entry.
        for (Stock stock : component.getWarehouseItem().getStocks()) {
            if (!ObjectUtils.sameGuids(warehouse, stock.getWarehouse())) {
                continue;
            }
            // A locked stock row only raises a snackbar and ends the processing of this component,
            // leaving it unchecked.
            if (BooleanUtils.isTrue(stock.getLocked())) {
                Components.showSnackbarRed(Lbl.forKey("infoStockIsLocked"));
                return;
            }
            handleAvailableStock(outOfStocks, tItem, component, stock);
            break;
        }
    }

    /**
     * Either records a shortfall or deducts, never both, so a stock that falls short keeps its
     * full quantity for later items.
     */
    private void handleAvailableStock(List<OutOfStock> outOfStocks, TransactionItem tItem, ProductComponent component, Stock stock) {
        if (notEnoughStock(tItem.getQuantity(), component, stock)) {
            outOfStocks.add(createOutOfStock(tItem, component, stock));
        } else {
            privatelyReduceStockQuantity(tItem, component, stock);
        }
    }

    /**
     * The need is the component quantity times the item quantity. For example, component 2 and
     * item 3 need 6: a stock of 5 is short, while exactly 6 is enough.
     */
    private boolean notEnoughStock(BigDecimal productQuantity, ProductComponent component, Stock stock) {
        return (stock.getQuantity().compareTo(component.getQuantity().multiply(productQuantity)) < 0);
    }

    /**
     * Mutates the Stock taken from the fetched collection. With 10 in stock and 6 needed it
     * becomes 4, so a second item of the same product that needs 6 is then reported missing.
     */
    private void privatelyReduceStockQuantity(TransactionItem tItem, ProductComponent component, Stock stock) {
        stock.setQuantity(stock.getQuantity().subtract(component.getQuantity().multiply(tItem.getQuantity())));
    }

    private OutOfStock createOutOfStock(TransactionItem tItem, ProductComponent component, Stock stock) {
        OutOfStock outOfStock = new OutOfStock();
        outOfStock.setProduct(tItem.getProduct());
        outOfStock.setWarehouseItem(component.getWarehouseItem());
        outOfStock.setOriginalStock(stock);
        // The need quantity is the full requirement of this item, not its difference from what is
        // in stock.
        outOfStock.setNeedQuantity(component.getQuantity().multiply(tItem.getQuantity()));
        return outOfStock;
    }

    /**
     * Request object handed to the fetch function, with accessors generated by Lombok. As a
     * non-static inner class, each instance is tied to the service that created it.
     */
    @Getter
    @Setter
    public class RetrieveProductCollection {
        private List<String> productIds;
        private Consumer<List<ProductCollection>> response;
        private Warehouse selectedWarehouse;
    }


}
