package solutions.lunalabs.hermes.abstraction;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.SimpleDto;

/**
 * Identifiable process-entity detail with creation and update timestamps, an entity type id,
 * single and multiple entity ids, single and list SimpleDto values with setters, and multiselect
 * and native flags.
 */
public interface IProcessEntityDetail extends Identifiable {

    @Override
    UUID getGuid();
    @Override
    Integer getVersion();

    ZonedDateTime getCreatedAt();
    ZonedDateTime getUpdatedAt();

    String getEntityTypeId();
    boolean isMultiselect();
    boolean isNative();
    UUID getEntityId();
    List<UUID> getMultiEntityIds();

    void setValue(SimpleDto value);
    SimpleDto getValue();
    void setValues(List<SimpleDto> values);
    List<SimpleDto> getValues();
}
