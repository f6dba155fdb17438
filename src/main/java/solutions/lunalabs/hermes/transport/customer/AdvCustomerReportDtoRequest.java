/*
 * Holds the options of a customer report request as a mutable bean. Lombok's @Data generates
 * accessors, equals, hashCode and toString, and each boolean defaults to false and each String to
 * null until set.
 */
package solutions.lunalabs.hermes.transport.customer;

/**
 * The type Adv customer report dto request.
 */
@lombok.Data
public class AdvCustomerReportDtoRequest {

    private boolean fullName;
    private boolean firstName;
    private boolean lastName;
    /**
     * Lombok names getters of primitive booleans isX, so fullName is read with isFullName() while
     * this String uses getNameSearch().
     */
    private String nameSearch;

    private boolean address;
    private String addressSearch;

    private boolean seqNo;
    private String seqNoSearch;

    private boolean identifier;
    private String identificationSearch;

    private boolean statuses;
    private boolean birthday;

    private boolean membershipIdentification;
    private boolean membershipStart;
    private boolean membershipFinish;

    private boolean taxCode;
    private boolean phone;
    private boolean email;

    private boolean smsNotif;
    private boolean emailNotif;

    private boolean activeSubscription;
    private boolean activeSubscriptionContract;
    private boolean lastVisit;

    private boolean contact1;
    private boolean contact2;

    private boolean active;

    private boolean customFields;

    private boolean typeCsv;

}
