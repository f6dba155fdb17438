/*
 * One step of a process model holding its actions; as an IReorder item its position reads and
 * writes seqNo and its name is the inherited title, with these accessors kept out of JSON.
 */
package solutions.lunalabs.hermes.model.process;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IReorder;

/**
 * The reorder position is the sequence number, so reordering renumbers the steps.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessStepDto extends ProcessCommonDto implements IReorder {

    /**
     * May be null; getPosition then returns null.
     */
    private Integer seqNo;
    private List<ProcessActionDto> actions;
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
        return getTitle();
    }
}
