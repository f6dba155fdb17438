package solutions.lunalabs.hermes.common.gui.structures.general.input;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * A plain string as a row of SelectedEntitiesTable.
 */
@Getter
@Setter
public class SimpleString extends BaseModel {

    private String value;

    /**
     * The string is stored as given; null and empty values are not rejected here.
     */
    public SimpleString(String value) {
        this.value = value;
    }
}
