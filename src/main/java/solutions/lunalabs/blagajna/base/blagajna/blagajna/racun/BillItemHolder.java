/*
 * Holds one bill row, backed either by a transaction item or by a free text, alongside its
 * product, clauses and removal node. For the IReorder contract, position and name come from the
 * transaction item when one is set and fall back to the free text otherwise. Lombok generates the
 * remaining getters and setters.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import javafx.scene.Node;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.TransactionFreeTextDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;

@Getter
@Setter
public class BillItemHolder implements IReorder, Serializable {
    /**
     * Product that is connected to the {@link BillItemHolder#transactionItem}
     */
    private ProductDto product;
    private boolean showReversVatColumn;

    /*  Gui components  */
    private Node remove;
    /*  Row Children     */
    private List<DocumentClauseDto> clauseDtos;
    private TransactionItemDto transactionItem;
    private Boolean ignorePriceChange;
    // IReorder interface
    private UUID reorderGuid;

    /// Free text variables
    private TransactionFreeTextDto freeText;

    @Override
    public Integer getPosition() {
        // The transaction item wins when both it and a free text are set.
        if (transactionItem != null) {
            return transactionItem.getPosition();
        }
        if (freeText != null) {
            return freeText.getPosition();
        }
        // Null when the holder has neither a transaction item nor a free text.
        return null;
    }

    @Override
    public void setPosition(Integer sequence) {
        // With neither backing object set, the new position is silently dropped.
        if (transactionItem != null) {
            transactionItem.setPosition(sequence);
        } else if (freeText != null) {
            freeText.setPosition(sequence);
        }
    }

    @Override
    public UUID getReorderGuid() {
        return reorderGuid;
    }

    @Override
    public void setReorderGuid(UUID guid) {
        this.reorderGuid = guid;
    }

    @Override
    public String getItemName() {
        if (transactionItem != null) {
            return transactionItem.getItemName();
        }
        // A free text row has no separate name, so its content serves as the name.
        if (freeText != null) {
            return freeText.getContent();
        }
        return null;
    }
}
