package solutions.lunalabs.hermes.common.gui.structures.general.input;

import java.time.LocalDate;

import javafx.geometry.Pos;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Getter
@Setter
public class HorizontalDateDtoInput extends HorizontalDateInput implements Validator, HorizontalDtoInput<LocalDate> {
    private CustomFieldDto customFieldDto;

    private ObjectCustomFieldDto objectCustomFieldDto;

    /**
     * The validate override picks one validate() when two inherited interfaces each declare it.
     */
    @Override
    public boolean validate() {
        // We need to override this because we have two same names validate method from different interfaces,
        // and we need to distinguish which one we want to use.
        return super.validate();
    }

    @Override
    public void setComponentAlignment(Pos position) {
        // Aligns the whole HBox, not only the date picker.
        this.setAlignment(position);
    }
}
