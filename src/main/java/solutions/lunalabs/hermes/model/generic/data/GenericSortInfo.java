package solutions.lunalabs.hermes.model.generic.data;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.DataEntryType;

/**
 * Sort order of a generic row list: the column (cell display) to sort by, its type and the
 * direction.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class GenericSortInfo {

    private DataEntryType type;
    private UUID cellDisplayGuid;
    /**
     * Primitive, so an instance made with the no-arg constructor starts as false, meaning not
     * ascending.
     */
    private boolean ascending;
}
