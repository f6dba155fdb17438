/*
 * Holds company data for a response: a company list with page info, a single company, and
 * customer-company connections, with accessors generated by Lombok's @Data.
 */
package solutions.lunalabs.blagajna.transport.company;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.CustomerCompanyConnection;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class CompanyResponse {

    private List<Company> companies;

    private Company company;

    /**
     * Boxed Boolean, so it stays null until set.
     */
    private Boolean success;

    private PageInfo pageInfo;

    private List<CustomerCompanyConnection> customerCompanyConnections;
}
