/*
 * Entity cell value that links to another generic row, held as a RowEntrySimpleDto; both
 * GenericMultiLinkDto and NativeMultiLinkDto embed it.
 */
package solutions.lunalabs.hermes.model.generic.data.typedcells.entities;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericEntityCellDto extends BaseDtoModel {

    private RowEntrySimpleDto rowEntry;
}
