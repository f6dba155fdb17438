package solutions.lunalabs.hermes.abstraction;

import java.util.UUID;

/**
 * Item with a settable Integer position and reorder GUID, plus a read-only item name.
 */
public interface IReorder {
    Integer getPosition();
    void setPosition(Integer position);
    UUID getReorderGuid();
    void setReorderGuid(UUID guid);
    String getItemName();
}
