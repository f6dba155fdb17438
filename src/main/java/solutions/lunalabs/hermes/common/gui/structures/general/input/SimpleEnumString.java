package solutions.lunalabs.hermes.common.gui.structures.general.input;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * A value (usually an enum constant) with the text shown for it, for combo boxes of DTOs. Two
 * instances are equal when their keys are, so a new instance selects the matching item.
 */
@Getter
@Setter
public class SimpleEnumString<T> extends BaseDtoModel {

    private T key;
    private String displayedValue;

    public SimpleEnumString(T key, String displayedValue) {
        this.key = key;
        this.displayedValue = displayedValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the key counts, and displayedValue is ignored; the getClass check lets keys of any
        // type be compared.
        return Objects.equals(key, ((SimpleEnumString<?>) o).key);
    }

    @Override
    public int hashCode() {
        // Hashes the key alone to match equals.
        return Objects.hashCode(key);
    }
}
