package solutions.lunalabs.hermes.model.base.assets;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AssetDto extends BaseDtoModel implements INativeEntity {

    private String assetNumber;
    private String name;
    private List<NativeRowEntryDto> nativeRowEntries;
}
