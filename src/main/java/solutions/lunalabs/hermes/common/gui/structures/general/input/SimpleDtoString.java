package solutions.lunalabs.hermes.common.gui.structures.general.input;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * A string value for combo boxes and tables of DTOs, with the text shown for it (the value itself
 * unless given) and an optional second value. Two instances are equal when their values are, so a
 * new instance selects the matching item.
 */
@Getter
@Setter
public class SimpleDtoString extends BaseDtoModel {

    private String value;
    private String value2;
    private String displayedValue;

    public SimpleDtoString(String value) {
        this(value, value);
    }

    public SimpleDtoString(String value, String displayedValue) {
        this.value = value;
        this.displayedValue = displayedValue;
    }

    public SimpleDtoString(String value, String value2, String displayedValue) {
        this.value = value;
        this.value2 = value2;
        this.displayedValue = displayedValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals one of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;
        // Only value counts: displayedValue and value2 are ignored, so items with the same value
        // but different text are equal.
        return Objects.equals(value, ((SimpleDtoString) o).value);
    }

    @Override
    public int hashCode() {
        // Hashes value alone to match equals; a null value gives 0.
        return Objects.hashCode(value);
    }
}
