/*
 * Reduced list form of a customer: the person fields plus sequence, identification, birth day,
 * image, notification and GDPR fields, a status as text, four subscription and membership flags,
 * and custom fields and generic rows. Statuses arrive as one string, not as the CustomerStatusDto
 * list of the full form.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomerSimpleDto extends PersonDto implements ICustomer {

    private Integer sequenceNo;
    private String identification;
    private Long birthDay;
    private StoredFileDto image;
    private Boolean notificationEmail;
    private Boolean notificationSms;
    private Long gdprAccepted;
    private String statusString;
    /**
     * activeSubscription and hasActiveSubscription are separate flags; nothing here ties them, so
     * each is set on its own.
     */
    private Boolean activeSubscription;
    private Boolean hasActiveSubscription;
    private Boolean hasActiveSubscriptionContract;
    private Boolean hasActiveMembership;
    /**
     * Unlike the full CustomerDto, this class does not declare ICustomField or INativeEntity,
     * though it carries the same two lists.
     */
    private List<ObjectCustomFieldDto> objectCustomFields;
    private List<NativeRowEntryDto> nativeRowEntries;
    /**
     * Set when the customer is listed as a reverse relation of a generic row: the cell display it belongs to.
     */
    private UUID nativeCellDisplayId;
}
