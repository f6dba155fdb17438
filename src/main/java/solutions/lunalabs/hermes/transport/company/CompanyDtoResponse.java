/*
 * Response payload for company operations, with slots for full and simplified company lists, a
 * single company, points of interest, customer–company connections and paging. All fields are
 * reference types, so any not filled in stay null.
 */
package solutions.lunalabs.hermes.transport.company;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerCompanyConnectionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerCompanyConnectionSimpleDto;

@Data
public class CompanyDtoResponse {
    private List<CompanyDto> companies;
    /**
     * Lighter company form beside the full CompanyDto list above.
     */
    private List<CompanySuperSimpleDto> simpleCompanies;
    private CompanyDto company;
    private List<PointOfInterestSimpleDto> pointsOfInterest;
    private CustomerCompanyConnectionDto customerCompanyConnection;
    private List<CustomerCompanyConnectionSimpleDto> customerCompanyConnections;
    /**
     * Boxed Boolean, so an unset result reads as null rather than false.
     */
    private Boolean success;
    private PageInfo pageInfo;
}
