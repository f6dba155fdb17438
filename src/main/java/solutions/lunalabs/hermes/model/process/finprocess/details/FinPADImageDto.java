/*
 * Recorded image of a finished process as a StoredFileDto, with no ImageSize field.
 */
package solutions.lunalabs.hermes.model.process.finprocess.details;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class FinPADImageDto extends BaseDtoModel {

    private StoredFileDto image;
}
