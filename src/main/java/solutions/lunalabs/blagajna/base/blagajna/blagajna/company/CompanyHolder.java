/*
 * Pairs a company summary with the edit button shown beside it in one table row. The presenter
 * fills both after each search and reads the button through the "bttn" property name.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.company;

import com.jfoenix.controls.JFXButton;

import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;

public class CompanyHolder {
    private JFXButton bttn;
    private CompanySuperSimpleDto company;

    public CompanyHolder() {

    }

    public CompanySuperSimpleDto getCompany() {
        return company;
    }

    public void setCompany(CompanySuperSimpleDto company) {
        this.company = company;
    }

    public JFXButton getBttn() {
        return bttn;
    }

    public void setBttn(JFXButton bttn) {
        this.bttn = bttn;
    }

}
