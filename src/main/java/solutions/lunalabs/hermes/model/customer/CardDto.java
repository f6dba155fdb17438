/*
 * Full, editable form of an access card: a code, an issuer, a validity span and lost and system
 * flags, each labelled for the generated form through FieldDescription, with a class-level
 * editLabel for the whole object.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.generator.ActualFieldViewHandler;
import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * The fields are edited through the generated form (EditObject).
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editCardUC")
public class CardDto extends BaseDtoModel {

    /**
     * code is the one mandatory field of the card form.
     */
    @FieldDescription(value = "cardCodeUC", mandatory = true)
    private String code;
    @FieldDescription("issuerUC")
    private String issuer;
    /**
     * Only validFrom names a view handler (DATE_INPUT); validTo, though also a Long, sets none.
     */
    @FieldDescription(value = "validFromUC", fieldViewHandler = ActualFieldViewHandler.DATE_INPUT)
    private Long validFrom;
    @FieldDescription("validUntilUC")
    private Long validTo;
    @FieldDescription("lostCardUC")
    private Boolean isLost;
    @FieldDescription("systemCardUC")
    private Boolean systemCard;
}
