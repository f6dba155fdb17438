/*
 * Carries the inputs for membership operations in one mutable bean. Lombok @Data generates its
 * accessors, equals, hashCode and toString, and any field may be left null.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.scheduler.MembershipSortInfo;

@Data
public class MembershipDtoRequest {
    private UUID guid;
    private MembershipDto membership;
    private String customerId;
    private Boolean notify;
    private String searchString;
    private PageInfo pageInfo;
    private MembershipSortInfo sortInfo;
    /**
     * The start date bounds are plain Long values, not date-time objects, so any conversion
     * happens wherever they are read.
     */
    private Long startDateFrom;
    private Long startDateTo;
}
