/*
 * Groups a quotation with its button and selection checkbox; Lombok generates getters and setters
 * for all three fields.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;

@Getter
@Setter
public class QuotationHolder {
    private JFXButton bttn;
    private JFXCheckBox selected;
    private QuotationSimpleDto quotation;
}
