/*
 * Plugs a step status into IReorder: position maps onto seqNo and the item name onto colorValue,
 * its only text field, so two statuses with the same colour look alike to reorder code.
 */
package solutions.lunalabs.hermes.model.process;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * A step status is shown by its colour; the reorder position is the sequence number.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessStepStatusDto extends BaseDtoModel implements IReorder {

    private Integer seqNo;
    private String colorValue;
    private UUID processModelId;
    private UUID reorderGuid;

    @Override
    @JsonIgnore
    public Integer getPosition() {
        return seqNo;
    }

    @Override
    @JsonIgnore
    public void setPosition(Integer position) {
        this.seqNo = position;
    }

    @Override
    @JsonIgnore
    public String getItemName() {
        // A null colorValue gives a null item name.
        return colorValue;
    }
}
