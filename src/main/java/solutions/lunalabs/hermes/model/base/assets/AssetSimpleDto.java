/*
 * Holds a lighter asset view: number, name, location and short description. In place of the row
 * entries that AssetDto carries, it holds one UUID for a native cell display.
 */
package solutions.lunalabs.hermes.model.base.assets;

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
public class AssetSimpleDto extends BaseDtoModel {

    private String assetNumber;
    private String name;
    private String location;
    private String shortDescription;
    private UUID nativeCellDisplayId;
}
