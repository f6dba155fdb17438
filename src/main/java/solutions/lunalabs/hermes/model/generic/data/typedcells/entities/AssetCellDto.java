/*
 * Entity cell value that links a generic row field to an asset, carried as an AssetSimpleDto;
 * GenericMultiLinkDto uses it for its asset slot.
 */
package solutions.lunalabs.hermes.model.generic.data.typedcells.entities;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.assets.AssetSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AssetCellDto extends BaseDtoModel {

    private AssetSimpleDto asset;
}
