package solutions.lunalabs.hermes.common.gui.structures.general.input;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * Any object with the text shown for it, for plain combo boxes.
 */
@Getter
@Setter
@AllArgsConstructor
public class SimpleDtoObject<T> {

    /**
     * This class defines no equals, so two instances with the same value are still different
     * objects.
     */
    private T value;
    private String displayedValue;
}
