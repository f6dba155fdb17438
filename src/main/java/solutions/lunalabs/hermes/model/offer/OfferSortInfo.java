package solutions.lunalabs.hermes.model.offer;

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
public class OfferSortInfo {
    /**
     * One direction applies to every field in the list; there is no direction per field.
     */
    private List<Field> fields;
    private boolean ascending;

    public enum Field {
        CUSTOMER,
        DATE,
        NUMBER,
        STATUS,
        TITLE
    }
}
