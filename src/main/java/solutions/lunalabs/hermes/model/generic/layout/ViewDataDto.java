/*
 * Holds one screen definition: a title, the data entity UUID, a screen type, a Base64 layout
 * string, and string ids of the add, edit and overview views. Per-item detail sits in the nested
 * lists of ViewDataDisplayDto, ActionButtonDto and GenericEntityInsertDto objects.
 */
package solutions.lunalabs.hermes.model.generic.layout;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.model.generic.layout.components.ActionButtonDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ViewDataDto extends BaseDtoModel {

    private String title;
    private UUID dataEntityId;
    private ScreenType screenType;
    private String documentationGuid;
    private String viewLayoutBase64;
    private String addViewDataId;
    private String editViewDataId;
    private String overviewViewDataId;
    /**
     * Both display lists hold ViewDataDisplayDto elements, and neither is initialised, so an unset
     * list is null rather than empty.
     */
    private List<ViewDataDisplayDto> viewDataDisplays;
    private List<ViewDataDisplayDto> reverseViewDataDisplays;
    private List<ActionButtonDto> actionButtons;
    private List<GenericEntityInsertDto> entityInserts;
}
