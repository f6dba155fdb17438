/*
 * Pairs a layout cell with a naming export instruction so it can be shown and reordered in a list.
 * IReorder position and reorder guid are stored on the wrapped naming DTO, and the displayed item
 * name combines the cell label with the combobox selection or a fallback label. The combobox and
 * duplicate button are UI controls marked transient, so Java serialization skips them.
 */
package solutions.lunalabs.blagajna.base.generic.list.exportinstructionslist.addexportinstruction;

import com.jfoenix.controls.JFXButton;

import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.common.PairDto;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ExportInstructionNamingDtoHolder extends BaseDtoModel implements IReorder {
    private CellDisplayDto cellDisplayDto;
    private ExportInstructionNamingDto exportInstructionNamingDto;
    private String reorderLabel;
    /**
     * When set and holding a labelled selection, this takes precedence over reorderLabel in
     * getItemName.
     */
    private transient HorizontalComboboxDtoInput<PairDto> combobox;
    @Getter
    @Builder.Default
    private transient JFXButton duplicateButton = Components.buttonPlus();

    @Override
    public Integer getPosition() {
        // A naming DTO with no order number reports position 0 rather than null.
        return this.exportInstructionNamingDto.getOrderNumber() == null ? 0 : this.exportInstructionNamingDto.getOrderNumber();
    }

    @Override
    public void setPosition(Integer position) {
        this.exportInstructionNamingDto.setOrderNumber(position);
    }

    @Override
    public UUID getReorderGuid() {
        return this.exportInstructionNamingDto.getReorderGuid();
    }

    @Override
    public void setReorderGuid(UUID guid) {
        this.exportInstructionNamingDto.setReorderGuid(guid);
    }

    /**
     * Only replaces the button's action handler; the button itself comes from the builder default
     * or the setter.
     */
    public void setOnDuplicateButtonClicked(EventHandler<ActionEvent> value) {
        this.duplicateButton.setOnAction(value);
    }

    @Override
    public String getItemName() {
        // A missing cell gives an empty base, so a selection labelled "Year" yields " Year" with a
        // leading space.
        String baseName = this.cellDisplayDto != null ? this.cellDisplayDto.getLabel() : "";
        // With cell label "Date": a selected "Year" gives "Date Year"; otherwise reorderLabel
        // "Copy" gives "Date Copy"; with neither, just "Date".
        if (this.combobox != null && this.combobox.getSelectedObject() != null && this.combobox.getSelectedObject().getLabel() != null) {
            return baseName + " " + this.combobox.getSelectedObject().getLabel();
        } else if (reorderLabel != null) {
            return baseName + " " + this.reorderLabel;
        }
        return baseName;
    }
}
