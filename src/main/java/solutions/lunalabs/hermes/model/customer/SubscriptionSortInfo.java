package solutions.lunalabs.hermes.model.customer;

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
public class SubscriptionSortInfo {
    private List<Field> fields;
    /**
     * The direction is shared by every chosen field, so a mix such as START ascending with FINISH
     * descending cannot be expressed.
     */
    private boolean ascending;

    public enum Field {
        CURRENT_COUNT,
        CUSTOMER_LASTNAME,
        CUSTOMER_NAME,
        FINISH,
        INITIAL_COUNT,
        REPEAT_BUY,
        SAME_BUY,
        START,
        TYPE
    }
}
