/*
 * Describes one item of a view: two ordering numbers, a name, a filter flag, string ids of a
 * select view and an edit view, and two optional references, a generic CellDisplayDto and a
 * NativeCellDisplayDto.
 */
package solutions.lunalabs.hermes.model.generic.layout;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.NativeCellDisplayDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ViewDataDisplayDto extends BaseDtoModel {

    private Integer sequence;
    private Integer position;
    private String itemName;
    /**
     * Boxed Boolean, so an unset flag is null and must be checked before unboxing.
     */
    private Boolean showFilter;
    private String selectViewDataId;
    private String editViewDataId;
    private CellDisplayDto cellDisplay;
    private NativeCellDisplayDto nativeCellDisplay;
}
