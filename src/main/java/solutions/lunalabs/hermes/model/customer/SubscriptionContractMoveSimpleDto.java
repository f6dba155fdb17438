/*
 * Before-and-after record of one contract move: the org and the new start and finish pairs, the
 * editor's name and a comment, with subscriptionContractGuid pointing back to the contract.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionContractMoveSimpleDto extends BaseDtoModel {

    private UUID subscriptionContractGuid;
    private Long orgStart;
    private Long orgFinish;
    private Long newStart;
    private Long newFinish;
    private String comment;
    private String editorName;
}
