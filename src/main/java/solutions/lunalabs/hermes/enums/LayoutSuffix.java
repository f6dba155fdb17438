/*
 * Maps each layout mode to an underscore-prefixed suffix string, read through the Lombok-generated
 * getValue().
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum LayoutSuffix {
    ADD("_ADD"),
    EDIT("_EDIT"),
    VIEW("_VIEW"),
    SELECT("_SELECT");

    private final String value;

    LayoutSuffix(final String value) {
        this.value = value;
    }
}
