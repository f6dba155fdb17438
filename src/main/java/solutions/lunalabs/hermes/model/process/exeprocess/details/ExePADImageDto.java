/*
 * Image input holding the requested ImageSize and a StoredFileDto for the stored file, both null
 * until set.
 */
package solutions.lunalabs.hermes.model.process.exeprocess.details;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.ImageSize;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ExePADImageDto extends BaseDtoModel {

    private ImageSize imageSize;
    private StoredFileDto image;
}
