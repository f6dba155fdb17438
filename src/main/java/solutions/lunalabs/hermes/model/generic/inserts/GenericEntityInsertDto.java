/*
 * Configures an insert for a generic entity: a title, a button label, the data entity id, the
 * insert type, and a GenericEntityInsertQuotationDto that holds the quotation settings.
 */
package solutions.lunalabs.hermes.model.generic.inserts;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.InsertType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.inserts.genericentityinsertquotation.GenericEntityInsertQuotationDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class GenericEntityInsertDto extends BaseDtoModel {

    private String title;
    private String buttonLabel;
    private UUID dataEntityId;
    private InsertType insertType;
    private GenericEntityInsertQuotationDto insertQuotation;
}
