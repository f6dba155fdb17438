/*
 * Uploads a user's profile picture as a multipart request to user/update_user_profile_picture. The
 * constructor registers the stored file as an upload part, and getRequestObject then sends the
 * user guid and the same file description in the request body. Because the file is registered at
 * construction time, a failure to read it surfaces from the constructor itself.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class UpdateUserProfilePicture extends AbstractMultipartSyncer<UserDtoRequest, UserDtoResponse> {

    private final StoredFileDto storedFileDto;
    private final String userGuid;

    public UpdateUserProfilePicture(StoredFileDto storedFileDto, String userGuid) throws IOException {
        this.storedFileDto = storedFileDto;
        this.userGuid = userGuid;
        // Registers the file under the part name userImage; this call can throw IOException, which
        // is why the constructor declares it, and the two fields are set before it.
        this.addUploadableFile(storedFileDto,"userImage");
    }

    @Override
    protected String getUrlExtension() {
        return "user/update_user_profile_picture";
    }

    @Override
    protected UserDtoRequest getRequestObject() {
        UserDtoRequest req = new UserDtoRequest();
        req.setUserGuid(this.userGuid);
        req.setStoredFileDto(storedFileDto);
        return req;
    }
}
