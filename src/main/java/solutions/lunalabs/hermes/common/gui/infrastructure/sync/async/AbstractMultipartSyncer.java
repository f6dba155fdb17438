/*
 * Syncer that sends its body as multipart form data even when no files are queued. Subclasses
 * queue files with addUploadableFile before starting, and the base sync writes each queued file
 * after the JSON part. Each file is read fully into memory when it is queued, not when the request
 * is sent.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class AbstractMultipartSyncer<REQ, RES> extends AbstractSyncer<REQ, RES> {

    private final List<UploadableFileInfo> uploadableFiles = new ArrayList<>();

    @Override
    protected Class<RES> getResponseType() {
        // RES is taken from the second type argument of the direct superclass, so this only works
        // for classes that extend this one directly. Deeper hierarchies must override it.
        if (!getClass().getSuperclass().equals(AbstractMultipartSyncer.class)) {
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes! Look at the example in GetSyncer.java. Conflicting class: " + getClass());
        }
        return (Class<RES>) ((ParameterizedTypeImpl) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    @Override
    protected boolean isMultipartUpload() {
        return true;
    }

    public void addUploadableFile(StoredFileDto storedFileDto, String fieldName) throws IOException {
        if (storedFileDto != null && storedFileDto.getAbsolutePath() != null) {
            // A null DTO or a null path is skipped silently. A path that can't be read throws
            // IOException to the caller.
            this.uploadableFiles.add(new UploadableFileInfo(storedFileDto, fieldName, Files.readAllBytes(Paths.get(storedFileDto.getAbsolutePath()))));
        }
    }

    @Override
    public List<UploadableFileInfo> getFilesToUpload() {
        return uploadableFiles;
    }

}
