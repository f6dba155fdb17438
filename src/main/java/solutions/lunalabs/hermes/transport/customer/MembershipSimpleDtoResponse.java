/*
 * Holds minimal-form membership results as a list or a single item, plus paging; only getters and
 * setters are generated, so instances compare by identity.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.MembershipMinimalDto;

@Getter
@Setter
public class MembershipSimpleDtoResponse {
    private List<MembershipMinimalDto> memberships;
    private MembershipMinimalDto membership;
    private PageInfo pageInfo;
}
