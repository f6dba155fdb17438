/*
 * Time input that also carries an ObjectCustomFieldDto, with Lombok generating its accessors;
 * validate only defers to the parent class, and setComponentAlignment sets this row's HBox
 * alignment.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import java.time.LocalTime;

import javafx.geometry.Pos;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Getter
@Setter
public class HorizontalTimeDtoInput extends HorizontalTimeInput implements Validator, HorizontalDtoInput<LocalTime>, InputDefaults{

    private ObjectCustomFieldDto objectCustomFieldDto;

    @Override
    public boolean validate() {
        return super.validate();
    }

    @Override
    public void setComponentAlignment(Pos position){
        this.setAlignment(position);
    }
}
