package solutions.lunalabs.hermes.model.generic.export;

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
public class ExportInstructionSortingInfo {
    private List<Field> fields;
    /**
     * One direction for every field in the list. It is primitive, so it defaults to false.
     */
    private boolean ascending;

    public enum Field {
        NOTES,
        TITLE
    }
}
