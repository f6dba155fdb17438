/*
 * Copies model values into form inputs and turns a missing value into empty text, so stale content
 * in the input is cleared. Each overload picks the display text for its type. The two search-field
 * overloads also set or clear the selected object together with the text, keeping the two in step.
 */
package solutions.lunalabs.blagajna.base.util;

import java.math.BigDecimal;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PresenterUtil {

    public static void setField(HorizontalTextAreaDtoInput textField, String value) {
        if (value == null) {
            textField.setText("");
        } else {
            textField.setText(value);
        }
    }

    public static void setField(HorizontalTextInput textField, Integer value) {
        if (value == null) {
            textField.setText("");
        } else {
            textField.setText(value.toString());
        }
    }

    /**
     * Passes 2 as the decimal count for 12.50 and 1 for 12.5, so the shown decimals follow the
     * value as stored rather than a fixed count.
     */
    public static void setField(HorizontalTextInput textField, BigDecimal value) {
        if (value == null) {
            textField.setText("");
        } else {
            // Formats with the value's scale as the decimal count.
            textField.setText(DecimalUtil.formatBigDecimal(value, value.scale()));
        }
    }

    /**
     * Unlike the text-area overload, which tests only for null, this one blanks whatever
     * StringUtils.empty reports as empty.
     */
    public static void setField(HorizontalTextInput textField, String value) {
        if (StringUtils.empty(value)) {
            textField.setText("");
        } else {
            textField.setText(value);
        }
    }

    /**
     * The company's first name is the visible text, while the whole DTO is kept as the selection.
     */
    public static void setField(HorizontalTextFieldSearchDtoButton<CompanyDto> field,
                                CompanyDto company) {
        if (company == null) {
            field.setText("");
            field.setSelectedObject(null);
        } else {
            field.setText(company.getFirstName());
            field.setSelectedObject(company);
        }
    }

    public static void setField(HorizontalTextFieldSearchDtoButton<DepreciationGroupDto> field,
                                DepreciationGroupDto depreciationGroup) {
        if (depreciationGroup == null) {
            field.setText("");
            field.setSelectedObject(null);
        } else {
            field.setText(depreciationGroup.getTitle());
            field.setSelectedObject(depreciationGroup);
        }
    }

}
