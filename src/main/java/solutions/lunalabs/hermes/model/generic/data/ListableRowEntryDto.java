/*
 * A row prepared for list display, holding its list cells and the id of the cell used as the row's
 * main display field.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ListableRowEntryDto extends BaseDtoModel {

    private UUID mainDisplayFieldCellId;
    private List<ListableCellEntryDto> cells;
}
