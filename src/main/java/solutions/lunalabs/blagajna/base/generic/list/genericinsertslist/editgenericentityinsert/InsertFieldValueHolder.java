/*
 * Groups the three GUI inputs that edit one insert field value: a field selector, a text input and
 * a checkbox.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.genericpdfform.GenericFieldSelectorInput;

/**
 * Lombok generates accessors and constructors, and toBuilder = true lets a copy be built with some
 * inputs swapped out.
 */
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class InsertFieldValueHolder {
    GenericFieldSelectorInput fieldSelectorInput;

    HorizontalTextDtoInput fieldStaticInput;

    HorizontalCheckboxDtoInput isStaticCheckbox;
}
