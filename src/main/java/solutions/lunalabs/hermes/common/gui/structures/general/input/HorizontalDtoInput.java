/*
 * Contract for a labelled input row that takes a custom-field DTO, a value given as a long or as a
 * T, a label, an id, an alignment and a mandatory flag.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.geometry.Pos;

import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

public interface HorizontalDtoInput<T> {

    void setObjectCustomFieldDto(ObjectCustomFieldDto objectCustomFieldDto);

    void setValue(long value);

    void setLabel(String label);

    void setId(String id);

    void setValue(T value);

    void setComponentAlignment(Pos alignment);

    void setMandatory(boolean mandatory);
}
