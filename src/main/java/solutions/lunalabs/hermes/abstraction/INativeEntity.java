package solutions.lunalabs.hermes.abstraction;

import java.util.List;

import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

/**
 * Identifiable entity whose data is held as a list of NativeRowEntryDto rows, read through the
 * getter and replaced through the setter.
 */
public interface INativeEntity extends Identifiable {
    List<NativeRowEntryDto> getNativeRowEntries();

    void setNativeRowEntries(List<NativeRowEntryDto> nativeRowEntries);
}
