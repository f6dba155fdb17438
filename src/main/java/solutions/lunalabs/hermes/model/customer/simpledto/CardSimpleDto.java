/*
 * Holds CardDto's six fields without form annotations, plus inUseBy as a string; CustomerDto
 * carries it as currentCard.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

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
public class CardSimpleDto extends BaseDtoModel {

    private String code;
    private String issuer;
    private Long validFrom;
    private Long validTo;
    private Boolean isLost;
    private Boolean systemCard;
    private String inUseBy;
}
