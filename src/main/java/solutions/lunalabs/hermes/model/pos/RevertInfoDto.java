/*
 * A comment with a list of payments, with no base class and no builder, only constructors and
 * accessors.
 */
package solutions.lunalabs.hermes.model.pos;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RevertInfoDto {

    private String comment;
    private List<PaymentDto> payments;
}
