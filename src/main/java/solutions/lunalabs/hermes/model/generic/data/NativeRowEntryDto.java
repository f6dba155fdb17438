/*
 * Ties a native cell display, referenced by id, to the generic row entry stored for it and to its
 * list of multi-link values, each of which wraps one linked generic entity row.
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
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class NativeRowEntryDto extends BaseDtoModel {

    private UUID nativeCellDisplayId;
    private RowEntrySimpleDto rowEntry;
    private List<NativeMultiLinkDto> nativeMultiLinks;
}
