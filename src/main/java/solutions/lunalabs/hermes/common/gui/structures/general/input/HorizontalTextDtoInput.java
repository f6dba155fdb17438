/*
 * Pairs the horizontal text input with an ObjectCustomFieldDto and keeps the inherited validation
 * unchanged.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

public class HorizontalTextDtoInput extends HorizontalTextInput implements Validator {

	/**
	 * Lombok generates the getter and setter; nothing in this class reads the field itself.
	 */
	@Getter @Setter private ObjectCustomFieldDto objectCustomFieldDto;

	@Override
	public boolean validate() {
		return super.validate();
	}

}
