/*
 * Before-and-after record of one subscription move: the org and new start, finish and count
 * values, the weekly visit limit, and the editor's name and comment; SubscriptionDto lists these
 * as its moves.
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
public class SubscriptionMoveSimpleDto extends BaseDtoModel {

    private UUID subscriptionGuid;
    private Long orgStart;
    private Long orgFinish;
    private Integer orgCount;
    private Long newStart;
    private Long newFinish;
    private Integer newCount;
    private Integer limitVisitsPerWeek;
    private String comment;
    private String editorName;
}
