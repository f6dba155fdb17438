package solutions.lunalabs.hermes.model.generic.export;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

/**
 * The cell displays of a linked generic entity, offered as subfields of a field that links to it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RelatedCellDisplay {

    /**
     * Identifies the linked generic entity that the listed cell displays belong to.
     */
    private UUID dataEntityGuid;
    private List<CellDisplayDto> relatedCellDisplays;
}
