/*
 * Pairs a company summary with a JFXCheckBox, so a selection row keeps the control and its company
 * together.
 */
package solutions.lunalabs.blagajna.base.customers.selectcustomer;

import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

public class CompanyHolder {

    @Getter
    @Setter
    private JFXCheckBox selected;

    @Getter
    @Setter
    private CompanySuperSimpleDto company;
}
