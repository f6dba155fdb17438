/*
 * Describes an item return note, nesting its work sub order, virtual warehouse and warehouse in
 * their simple forms along with the list of returned items.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ReturnedItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ItemReturnNoteDto extends BaseDtoModel {

    private Long creationTime;
    private String identification;
    private String comment;
    private WorkSubOrderSimpleDto workSubOrder;
    private VirtualWarehouseSimpleDto virtualWarehouse;
    private WarehouseSimpleDto warehouse;
    /**
     * No default list is set, so the field is null until assigned and readers should check it
     * before iterating; an empty list is also allowed.
     */
    private List<ReturnedItemSimpleDto> returnedItems;
}
