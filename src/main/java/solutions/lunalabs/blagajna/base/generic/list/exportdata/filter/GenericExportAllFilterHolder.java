/*
 * Holds a set of input controls, one per kind of filter value (text, date, time, date-time,
 * combobox choice, integer, long, decimal and boolean), each with a Lombok-generated getter and
 * setter.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportdata.filter;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;

@Setter
@Getter
public class GenericExportAllFilterHolder {

    private HorizontalTextDtoInput valueTextInput;
    private HorizontalDateDtoInput valueDateInput;
    private HorizontalTimeDtoInput valueTimeInput;
    private HorizontalDateTimeDtoInput valueDateTimeInput;
    private HorizontalComboboxDtoInput<SimpleDtoString> valueComboboxInput;
    /**
     * The integer, long and decimal inputs share the plain text input type with valueTextInput, so
     * only the field used, not the type, tells which kind of value a control holds.
     */
    private HorizontalTextDtoInput valueIntegerInput;
    private HorizontalTextDtoInput valueLongInput;
    private HorizontalTextDtoInput valueDecimalInput;
    private HorizontalCheckboxDtoInput valueBooleanInput;

}
