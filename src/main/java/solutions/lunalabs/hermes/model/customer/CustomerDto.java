/*
 * Full form of a customer, extending the inherited person fields with identity and birth data, an
 * image, the current card, a bank account, SEPA statement data, notification and GDPR fields,
 * membership text and span, and lists of statuses, comments, subscriptions, contracts, custom
 * fields and generic rows. CustomerSimpleDto is the reduced list form and repeats several of these
 * fields.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.abstraction.ICustomer;
import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomerDto extends PersonDto implements ICustomer, INativeEntity, ICustomField {

    private Integer sequenceNo;
    private String identification;
    private Long birthDay;
    private String birthCity;
    private String birthCountryCode;
    private String f4gCode;
    private StoredFileDto image;
    /**
     * A single CardSimpleDto, so only one card travels with the customer; the simple card adds
     * inUseBy to the card fields.
     */
    private CardSimpleDto currentCard;
    private BankAccountDto bankAccount;
    private String sepaStatementIdentification;
    private Long sepaStatementSignatureDate;
    private Boolean notificationEmail;
    private Boolean notificationSms;
    /**
     * A Long, unlike the Boolean notification flags beside it, so it holds a number rather than a
     * yes or no.
     */
    private Long gdprAccepted;
    /**
     * Asks the server to send the GDPR consent request to a newly created customer.
     */
    private Boolean sendGdpr;
    /**
     * Only an id is kept here, not a nested registration form object.
     */
    private UUID fromRegistrationForm;
    private Long connectedToHepalAt;
    private String hepalName;
    private String hepalLastname;
    private String membershipIdentification;
    private Long membershipStart;
    private Long membershipFinish;
    private String currentMembershipText;
    private List<String> reservationTypes;
    private List<CustomerStatusDto> statuses;
    private List<CommentDto> comments;
    /**
     * Subscriptions use the simple form, while the contracts below use the full
     * SubscriptionContractDto, which nests its own move list.
     */
    private List<SubscriptionSimpleDto> subscriptions;
    private List<SubscriptionContractDto> subscriptionContracts;
    private List<ObjectCustomFieldDto> objectCustomFields;
    private List<NativeRowEntryDto> nativeRowEntries;
}
