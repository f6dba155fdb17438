package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;

/**
 * Reuses UpdateCodeListItem for depreciation groups, supplying only the DEPRECIATION_GROUP code
 * list type so the shared code-list update logic applies.
 */
public class UpdateDepreciationGroup extends UpdateCodeListItem<DepreciationGroupDto> {

    public UpdateDepreciationGroup(DepreciationGroupDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.DEPRECIATION_GROUP;
    }
}
