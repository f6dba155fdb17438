package solutions.lunalabs.hermes.common.gui.structures.general.input.modulepricing;

import java.util.EnumMap;
import java.util.Map;

import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.enums.AdditionalPricingValue;
import solutions.lunalabs.hermes.enums.Module;

/**
 * One row of the pricing calculator: a checkbox that selects a module.
 */
public class ModulePriceView extends VBox {

    @Getter
    private final HorizontalCheckboxDtoInput moduleSelected = new HorizontalCheckboxDtoInput();

    @Getter
    private Module moduleEnum;

    /**
     * Extra pricing inputs of the module; no module offers any yet, so this stays empty.
     */
    private final Map<AdditionalPricingValue, Integer> additionalValues = new EnumMap<>(AdditionalPricingValue.class);

    public ModulePriceView() {
        getChildren().add(moduleSelected);
    }

    /**
     * Takes the name of a Module constant and shows its label.
     */
    public void setModule(String moduleName) {
        // valueOf throws IllegalArgumentException for a name that is not a Module constant and
        // NullPointerException for null; the label is then left unchanged.
        this.moduleEnum = Module.valueOf(moduleName);
        moduleSelected.setLabel(Lbl.forKey(moduleEnum.getLabelKey()));
    }

    public boolean isSelected() {
        return moduleSelected.isSelected();
    }

    public Map<AdditionalPricingValue, Integer> getAdditionalValues() {
        // Returns a copy, so callers cannot change the stored values.
        return new EnumMap<>(additionalValues);
    }
}
