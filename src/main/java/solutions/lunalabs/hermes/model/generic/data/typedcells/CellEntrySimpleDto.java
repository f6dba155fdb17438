/*
 * One cell of a generic row: the cell display that defines the cell, plus one field for each typed
 * value class, from strings and numbers to dates, combobox, numbering, email, phone and address.
 * Fields not set through the builder or the setters stay null.
 */
package solutions.lunalabs.hermes.model.generic.data.typedcells;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CellEntrySimpleDto extends BaseDtoModel {

    private CellDisplayDto cellDisplay;
    private StringCellDto stringValue;
    private IntegerCellDto integerValue;
    private LongCellDto longValue;
    private DecimalCellDto decimalValue;
    private DateCellDto dateValue;
    private DateTimeCellDto dateTimeValue;
    private ComboboxCellDto comboboxValue;
    private NumberingCellDto numberingValue;
    private EmailCellDto emailValue;
    private PhoneCellDto phoneValue;
    private AddressCellDto addressValue;
}
