/*
 * Collects optional inputs as boxed fields that stay null until set: user and cashier UUIDs, a
 * Double starting amount, a search string, a CashierDto, a Long startDate and a PageInfo. @Data
 * derives accessors, equals, hashCode and toString from all eight fields.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.UUID;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.CashierDto;

@Getter
@Setter
@NoArgsConstructor
@Data
@ToString
public class PosSessionDtoRequest {
    private UUID userGuid;
    private Double initialMoney;
    private String searchString;
    private CashierDto cashier;
    private UUID userId;
    private UUID cashierId;
    private Long startDate;
    private PageInfo pageInfo;
}
