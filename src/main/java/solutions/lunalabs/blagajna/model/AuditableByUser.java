/*
 * Contract for models that record which user and which employee created and last changed them,
 * each as a UUID plus a text form.
 */
package solutions.lunalabs.blagajna.model;

import java.util.UUID;

public interface AuditableByUser {

    void setCreatedByUserId(UUID createdByUserId);

    void setCreatedByUserString(String createdByUserString);

    void setCreatedByEmployeeId(UUID createdByEmployeeId);

    void setCreatedByEmployeeString(String createdByEmployeeString);

    void setChangedByUserId(UUID changedByUserId);

    void setChangedByUserString(String changedByUserString);

    void setChangedByEmployeeId(UUID changedByEmployeeId);

    void setChangedByEmployeeString(String changedByEmployeeString);

    /**
     * This is the only getter here; through this type the other fields can only be written.
     */
    UUID getCreatedByUserId();

}
