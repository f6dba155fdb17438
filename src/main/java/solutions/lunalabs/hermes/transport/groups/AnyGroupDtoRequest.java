/*
 * Mutable bean of request inputs; Lombok generates accessors, equals, hashCode, toString and the
 * no-argument constructor, so every field starts null.
 */
package solutions.lunalabs.hermes.transport.groups;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;

@NoArgsConstructor
@Data
public class AnyGroupDtoRequest {
    private CustomerSimpleDto customer;
    private AnyGroupDto anyGroup;
    private String searchString;
    private String guid;
    private List<String> customerGuids;
    private PageInfo pageInfo;
    /**
     * Boxed, so null stays distinct from false, and auto-unboxing a null value throws
     * NullPointerException.
     */
    private Boolean active;
    private Boolean isEmpty;
}
