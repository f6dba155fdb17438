/*
 * Deletes a delivery document's stored image, identified by its stored-file GUID in the path.
 * Lombok generates the one-argument constructor from the single final field.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

@RequiredArgsConstructor
public class DeleteDeliveryDocumentImage extends DeleteSyncer<EmployeeGroupDtoResponse> {

    private final UUID storedFileGuid;

    @Override
    protected String getUrlExtension() {
        return "delivery_document/delete_image/" + storedFileGuid;
    }

}
