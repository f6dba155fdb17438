/*
 * Adapts an insert naming DTO and its cell display to IReorder so they can be shown and reordered
 * as one list row. Position and reorder GUID are read from and written straight to
 * insertInstructionNamingDto, so that DTO must be set before any of those calls. The transient
 * combobox, suffix input and duplicate button are GUI controls left out of Java serialization. The
 * displayed item name joins the cell label with the combobox selection or reorderLabel.
 */
package solutions.lunalabs.blagajna.base.generic.list.genericinsertslist.editgenericentityinsert;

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
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.generic.inserts.InsertInstructionNamingDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class InsertNameDtoHolder extends BaseDtoModel implements IReorder {
    private CellDisplayDto cellDisplayDto;

    private InsertInstructionNamingDto insertInstructionNamingDto;

    private String reorderLabel;

    private transient HorizontalComboboxDtoInput<PairDto> combobox;

    private transient HorizontalTextDtoInput suffixInput;

    @Builder.Default
    private transient JFXButton duplicateButton = Components.buttonPlus();

    @Override
    public Integer getPosition() {
        // A missing order number is reported as position 0 rather than null.
        if(insertInstructionNamingDto.getOrderNumber()==null){
            return 0;
        }
        return insertInstructionNamingDto.getOrderNumber();
    }

    @Override
    public void setPosition(Integer position) {
        this.insertInstructionNamingDto.setOrderNumber(position);
    }

    @Override
    public UUID getReorderGuid() {
        return this.insertInstructionNamingDto.getReorderGuid();
    }

    @Override
    public void setReorderGuid(UUID guid) {
        this.insertInstructionNamingDto.setReorderGuid(guid);
    }

    /**
     * setOnAction replaces any earlier handler, so only the most recent one runs.
     */
    public void setOnDuplicateButtonClicked(EventHandler<ActionEvent> value) {
        duplicateButton.setOnAction(value);
    }

    @Override
    public String getItemName() {
        // Without a cell display the base is empty, so a selection "A" yields " A".
        String baseName = this.cellDisplayDto != null ? this.cellDisplayDto.getLabel() : "";
        // A labelled combobox selection wins over reorderLabel. For example, cell label "Name"
        // with selection "First" gives "Name First".
        if(combobox!=null && combobox.getSelectedObject()!=null && combobox.getSelectedObject().getLabel()!=null){
            return baseName + " " + combobox.getSelectedObject().getLabel();
        }
        if(reorderLabel!=null){
            return baseName + " " + reorderLabel;
        }
        return baseName;
    }
}
