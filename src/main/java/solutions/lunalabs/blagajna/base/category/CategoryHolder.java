package solutions.lunalabs.blagajna.base.category;

import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.CategoryDto;

/**
 * Pairs a category with the checkbox that marks it selected in a selection list.
 */
public class CategoryHolder {

    /**
     * The checkbox state is the selection; the holder keeps no flag of its own.
     */
    @Getter
    @Setter
    private JFXCheckBox checked;

    @Getter
    @Setter
    private CategoryDto category;
}
