/*
 * Holds a list of AdvancePaymentDto values. Lombok generates a no-argument constructor, accessors,
 * and equals, hashCode and toString, all based on that one list field.
 */
package solutions.lunalabs.hermes.transport.transaction;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;

@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class AvailableAdvancePaymentsDtoResponse {
    private List<AdvancePaymentDto> advancePayments;
}
