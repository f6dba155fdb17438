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
public class CustomerSortInfo {
    private List<Field> fields;
    /**
     * One direction applies to every listed field, and it defaults to false when unset.
     */
    private boolean ascending;

    public enum Field {
        APARTMENT,
        CITY,
        COUNTRY,
        FIRST_NAME,
        HOUSE_NUMBER,
        IDENTIFICATION,
        LAST_NAME,
        POST_CODE,
        SEQ_NO,
        STREET
    }
}
