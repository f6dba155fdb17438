/*
 * A document attached to a row entry: the id of the row, a title and a comment, and a
 * StoredFileDto that describes the stored file.
 */
package solutions.lunalabs.hermes.model.generic.data;

import java.util.UUID;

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
public class RowEntryDocDto extends BaseDtoModel {

    private UUID rowEntryId;
    private String title;
    private String comment;
    private StoredFileDto storedFile;
}
