/*
 * Returns membership results as a single membership, a list of memberships and paging data, with
 * Lombok @Data supplying accessors and value equality.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.MembershipDto;

@Data
public class MembershipDtoResponse {
    private MembershipDto membership;
    private List<MembershipDto> memberships;
    private PageInfo pageInfo;
}
