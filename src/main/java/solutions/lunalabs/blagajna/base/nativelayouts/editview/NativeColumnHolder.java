/*
 * Adapts a NativeColumn to the identity and reorder interfaces by handing position, guid, version
 * and display name to the wrapped column. Reorder code therefore moves positions on the column
 * itself.
 */
package solutions.lunalabs.blagajna.base.nativelayouts.editview;

import java.io.Serializable;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.nativelayout.list.NativeColumn;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class NativeColumnHolder implements Identifiable, IReorder, Serializable {
    /**
     * Every accessor below dereferences this field, so it must be set before any of them is
     * called; the no-argument constructor leaves it null.
     */
    private NativeColumn nativeColumn;

    @Override
    public Integer getPosition() {
        return nativeColumn.getPosition();
    }

    @Override
    public void setPosition(Integer position) {
        nativeColumn.setPosition(position);
    }

    /**
     * This guid is the column's own guid, so reorder identity and entity identity always match.
     */
    @Override
    public UUID getReorderGuid() {
        return nativeColumn.getGuid();
    }

    // The reorder guid always comes from the wrapped column
    @Override
    public void setReorderGuid(UUID guid) {

    }

    @Override
    public String getItemName() {
        return nativeColumn.getActualLabel();
    }

    @Override
    public UUID getGuid() {
        return getNativeColumn().getGuid();
    }

    @Override
    public void setGuid(UUID guid) {
        getNativeColumn().setGuid(guid);
    }

    @Override
    public Integer getVersion() {
        return getNativeColumn().getVersion();
    }

    @Override
    public void setVersion(Integer version) {
        getNativeColumn().setVersion(version);
    }
}
