/*
 * JPA entity holding one flat row per bought item, pairing the item's name, price, quantity and
 * buy time with its transaction's number, total, status and customer; Lombok supplies accessors,
 * both constructors and a builder.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.util.UUID;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.TransactionStatus;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
@Entity
@Table
public class ProductBoughtView {
    @Id
    private UUID guid;
    private String name;
    private Long buyTime;
    private Double price;
    private Double quantity;
    private String transactionNumber;
    private Double transactionPrice;
    private String transactionGuid;
    private String transactionItemGuid;
    private String productGuid;
    private UUID customerId;

    /**
     * Stored as the constant's name, so renaming a TransactionStatus constant leaves existing rows
     * unreadable.
     */
    @Enumerated(EnumType.STRING)
    private TransactionStatus status;

}
