/*
 * Holds one file for upload: its stored-file record, field name and raw bytes, with accessors and
 * constructors generated by Lombok.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UploadableFileInfo {
	private StoredFileDto storedFileDto;
    private String fieldName;
    private byte[] content;
}
