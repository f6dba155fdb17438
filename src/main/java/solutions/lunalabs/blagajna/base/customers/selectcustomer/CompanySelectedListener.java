/*
 * Callback contract for handing either one chosen company or a list of chosen companies back to a
 * caller.
 */
package solutions.lunalabs.blagajna.base.customers.selectcustomer;

import java.util.List;

import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;

public interface CompanySelectedListener {

    void companySelected(CompanySimpleDto company);

    void companiesSelected(List<CompanySimpleDto> selectedCompanies);
}
