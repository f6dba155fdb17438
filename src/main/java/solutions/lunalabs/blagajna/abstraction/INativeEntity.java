package solutions.lunalabs.blagajna.abstraction;

import java.util.List;

import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Entity whose generic data is held as a list of native row entries; the entity-side counterpart
 * of hermes.abstraction.INativeEntity.
 */
public interface INativeEntity extends Identifiable {
    /**
     * The row entries that hold this entity's generic field values.
     */
    List<NativeRowEntry> getNativeRowEntries();

    void setNativeRowEntries(List<NativeRowEntry> nativeRowEntries);
}
