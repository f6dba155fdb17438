/*
 * Names the customer by an id string and carries thirteen primitive flags.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

/**
 * Sections the customer 360 report is to contain.
 */
@Data
public class CustomerReportRequestedDataDtoRequest {

    private String customerId;
    /**
     * Primitive booleans start as false, so any section not set explicitly stays at false.
     */
    private boolean checkPersonInfo;
    private boolean checkActiveMs;
    private boolean checkMsOnHold;
    private boolean checkMsHistory;
    private boolean checkActiveSubContracts;
    private boolean checkActiveMemberships;
    private boolean checkMembershipHistory;
    private boolean checkComments;
    private boolean checkVisits;
    private boolean checkProdBoughts;
    private boolean checkGroupAtt;
    private boolean checkPersonalAtt;
    private boolean checkIncomingEvents;
}
