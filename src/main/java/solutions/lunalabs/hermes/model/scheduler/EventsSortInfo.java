package solutions.lunalabs.hermes.model.scheduler;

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
public class EventsSortInfo {
    private List<Field> fields;
    /**
     * One direction applies to every listed field, so a different direction per field cannot be
     * expressed.
     */
    private boolean ascending;

    public enum Field {
        DATA,
        FINISH,
        NAME,
        PLACE,
        SUBSCRIPTION_TYPE,
        USER
    }
}
