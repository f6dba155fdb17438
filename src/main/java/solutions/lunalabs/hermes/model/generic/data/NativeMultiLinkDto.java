/*
 * Wraps a single generic-entity cell value, so that NativeRowEntryDto can hold a list of linked
 * generic rows with one row in each instance.
 */
package solutions.lunalabs.hermes.model.generic.data;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.typedcells.entities.GenericEntityCellDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class NativeMultiLinkDto extends BaseDtoModel {

    private GenericEntityCellDto genericEntityValue;
}
