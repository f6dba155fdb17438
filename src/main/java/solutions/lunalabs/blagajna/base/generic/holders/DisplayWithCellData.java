/*
 * Holds one cell's layout display and its Validator input, with the native display, cell entry and
 * native row entry attached later through setters. Display and input are fixed at construction.
 */
package solutions.lunalabs.blagajna.base.generic.holders;

import javafx.scene.Node;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.model.generic.data.CellEntryDto;
import solutions.lunalabs.hermes.model.generic.data.NativeCellDisplayDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.CellDisplayDto;

@Getter
@Setter
@AllArgsConstructor
public class DisplayWithCellData {

    private final CellDisplayDto display;
    private NativeCellDisplayDto nativeDisplay;
    private final Validator input;
    private CellEntryDto entry;
    private NativeRowEntryDto nativeRowEntry;

    public DisplayWithCellData(CellDisplayDto display, Validator input) {
        this.display = display;
        this.input = input;
    }

    public Node getNode() {
        // Returns the input as a JavaFX Node when it is one; a non-Node or null input yields null.
        if (input instanceof Node) {
            return (Node) this.input;
        } else {
            return null;
        }
    }

}
