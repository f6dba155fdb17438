/*
 * Flat item return note view in which ItemReturnNoteDto's nested work sub order, virtual warehouse
 * and warehouse become name strings and the returned item list is left out.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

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
public class ItemReturnNoteSimpleDto extends BaseDtoModel {

    private Long creationTime;
    private String identification;
    private String comment;
    private String workSubOrderName;
    private String virtualWarehouseName;
    private String warehouseName;
}
