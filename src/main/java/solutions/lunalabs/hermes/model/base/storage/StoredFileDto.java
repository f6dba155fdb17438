package solutions.lunalabs.hermes.model.base.storage;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IStoredFile;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * A stored file: its name and, for a file picked on this machine, the local path to upload.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class StoredFileDto extends BaseDtoModel implements IStoredFile {

    private String filename;
    /**
     * A String, not a Path; nothing here checks that it exists or is absolute.
     */
    private String absolutePath;
}
