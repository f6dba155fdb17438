/*
 * Uploads a customer picture as a multipart request. The constructor registers the file with the
 * base class under the part name "customerImage". getRequestObject then sends the same file
 * descriptor plus the customer GUID, so the file travels both as a part and inside the request
 * body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class UpdateCustomerProfilePicture extends AbstractMultipartSyncer<CustomerDtoRequest, CustomerDtoResponse> {

    private final StoredFileDto storedFileDto;
    private final String customerGuid;

    public UpdateCustomerProfilePicture(StoredFileDto storedFileDto, String customerGuid) throws IOException {
        this.storedFileDto = storedFileDto;
        this.customerGuid = customerGuid;

        // Runs after both fields are set; if registering the file throws IOException, construction
        // fails and no syncer exists.
        addUploadableFile(storedFileDto, "customerImage");
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_customer_profile_picture";
    }

    @Override
    protected CustomerDtoRequest getRequestObject() {
        CustomerDtoRequest req = new CustomerDtoRequest();

        req.setGuid(this.customerGuid);
        req.setStoredFileDto(this.storedFileDto);

        return req;
    }
}
