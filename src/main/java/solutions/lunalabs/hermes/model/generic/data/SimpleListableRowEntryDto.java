/*
 * A list row without base model fields, identified by its own guid and its data entity guid, and
 * holding simple list cells.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SimpleListableRowEntryDto {

    private UUID rowGuid;
    private UUID dataEntityGuid;
    private List<SimpleListableCellEntryDto> cells;
}
