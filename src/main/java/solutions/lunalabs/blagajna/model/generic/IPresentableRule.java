package solutions.lunalabs.blagajna.model.generic;

import java.util.UUID;

import solutions.lunalabs.hermes.enums.SubfieldEnum;

/**
 * A rule that picks which subfield of an entity value is shown.
 */
public interface IPresentableRule {

    SubfieldEnum getSubfieldEnum();

    /**
     * Plain UUID rather than an entity reference, so nothing here checks that the display exists.
     */
    UUID getSubfieldCellDisplayId();

}
