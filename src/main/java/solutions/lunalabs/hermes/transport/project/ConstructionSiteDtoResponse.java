/*
 * Response payload for construction-site operations. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString over all fields, so the class carries no logic of its own. It can
 * hold a list of sites with paging info, a single site in simple or detailed form, and the related
 * project, parties, employees and work diaries.
 */
package solutions.lunalabs.hermes.transport.project;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;

@Data
public class ConstructionSiteDtoResponse {

    /**
     * No field has a default, so any field a caller does not set stays null in the response.
     */
    private List<ConstructionSiteSimpleDto> constructionSites;
    private ConstructionSiteSimpleDto constructionSite;
    private ConstructionSiteDto constructionSiteDetailed;
    private PageInfo pageInfo;
    private ProjectSimpleDto project;
    private CompanySimpleDto investorCompany;
    private CustomerSimpleDto investorCustomer;
    private EmployeeSimpleDto workManager;
    private EmployeeSimpleDto siteManager;
    private CompanySimpleDto supervisorCompany;
    private EmployeeSimpleDto diarySigner;
    private EmployeeSimpleDto bookAccountant;
    private List<WorkDiarySimpleDto> workDiaries;
}
