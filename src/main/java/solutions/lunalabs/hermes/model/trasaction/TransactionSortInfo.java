package solutions.lunalabs.hermes.model.trasaction;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Sort order of a list request: the fields to sort by and the direction.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TransactionSortInfo {
    /**
     * One ascending flag applies to every field in the list. There is no direction for each field.
     */
    private List<Field> fields;
    /**
     * Primitive, so a request without the flag sorts with ascending set to false.
     */
    private boolean ascending;

    public enum Field {
        AMOUNT,
        AUTO_GENERATED,
        CUSTOMER,
        END_TIME,
        PAID,
        SERVICE_PROVIDED_FINISHED,
        SERVICE_PROVIDED_STARTED,
        STATUS,
        TRANSACTION_NUMBER,
        TYPE,
        USER_FINISHER
    }
}
