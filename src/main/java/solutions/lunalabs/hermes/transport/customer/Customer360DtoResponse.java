/*
 * Gathers one customer's profile into a single response: the customer record plus lists of
 * comments, purchases, subscriptions, contracts, memberships, visits, attendance, upcoming events,
 * SMS info, company connections and row entries. Lombok @Data generates the accessors, equals,
 * hashCode and toString. Fields start null until a caller sets them, so a list that was never set
 * reads as null rather than empty.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.CommentDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.VisitDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;

@Data
public class Customer360DtoResponse {
    private CustomerDto customer;
    private List<CommentDto> comments;
    private List<ProductBought> productBoughts;
    private List<SubscriptionSimpleDto> subscriptions;
    private List<SubscriptionContractDto> subscriptionContracts;
    private List<MembershipDto> memberships;
    private List<VisitDto> visits;
    private List<AttendeDto> attendance;
    private List<PlannedVisitSimpleDto> personalVisit;
    /**
     * This list has the same element type as personalVisit, so only the field used, not the type,
     * tells the two apart.
     */
    private List<PlannedVisitSimpleDto> incomingPersonalEvents;
    private List<AttendeDto> incomingAttendeeEvents;
    private List<SmsInfoDto> smsInfos;
    private List<CustomerCompanyConnectionSimpleDto> companyConnections;
    private List<RowEntrySimpleDto> reverseRowEntries;

}
