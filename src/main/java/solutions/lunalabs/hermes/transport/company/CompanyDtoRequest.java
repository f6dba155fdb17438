/*
 * Request payload for company operations, carrying search and paging inputs, a company to update,
 * filters and sorting, and customer–company connection details. Lombok @Data generates the
 * accessors, and every field is a reference type, so any field not set stays null.
 */
package solutions.lunalabs.hermes.transport.company;

import java.util.Map;

import lombok.Data;

import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.CompanySortInfo;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;

@Data
public class CompanyDtoRequest {
    private String searchString;
    private CompanyDto updateCompany;
    private String guid;
    private String companyType;
    private PageInfo pageInfo;
    /**
     * Boxed Boolean, so it has a third null state beside true and false.
     */
    private Boolean active;
    private RequestFilter requestFilter;
    private CompanySortInfo sortInfo;
    /**
     * Filters keyed by string; the generated setter stores the given map reference.
     */
    private Map<String, String> stringFilters;
    private String customerCompanyConnectionId;
    private CustomerCompanyConnectionDto customerCompanyConnection;
    private String customerGuid;
}
