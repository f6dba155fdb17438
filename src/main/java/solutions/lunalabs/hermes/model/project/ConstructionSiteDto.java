/*
 * Describes a construction site on top of AddressDto's address fields and implements ICustomField
 * through objectCustomFields. Many roles are held twice, as a linked object and as a free-text
 * name (investorCompany with investorCompanyName, workManager with workManagerName), and nothing
 * here keeps each pair in agreement. Dates are raw Long values with no unit fixed in this class.
 */
package solutions.lunalabs.hermes.model.project;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.model.common.AddressDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.employee.ConstructionTypeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ConstructionSiteDto extends AddressDto implements ICustomField {

    private String name;
    private String description;
    private Long start;
    private Long deadline;
    /**
     * Links to the project, classification and construction type use short or separate DTOs, and
     * any of them may be null.
     */
    private ProjectSimpleDto project;
    private StructureClassificationDto structureClassification;
    private ConstructionTypeDto constructionType;
    private CompanyDto investorCompany;
    private String investorCompanyName;
    private CustomerDto investorCustomer;
    private String investorCustomerName;
    private String contractorName;
    private EmployeeDto workManager;
    private String workManagerName;
    private EmployeeDto siteManager;
    private String siteManagerName;
    /**
     * The per-field work manager names below are plain strings, with no linked EmployeeDto beside
     * them.
     */
    private String constructionWorkManagerName;
    private String engineeringWorkManagerName;
    private String electricalEngWorkManagerName;
    private String telecomWorkManagerName;
    private String technologyAreaWorkManagerName;
    private String constructionPermProjectData;
    /**
     * The publisher is an AdministrativeOfficeDto, so it carries a full address of its own.
     */
    private AdministrativeOfficeDto constructionPermPublisher;
    private String constructionPermNumber;
    private Long constructionPermDate;
    private String executionProjectData;
    private CompanyDto supervisorCompany;
    private String supervisorCompanyName;
    private String responsibleSupervisor;
    /**
     * The supervisor's title is an EducationDegreeDto, while the supervisor is only a string.
     */
    private EducationDegreeDto responsibleSupervisorTitle;
    private String constructionWorkSupervisorName;
    private String engineeringWorkSupervisorName;
    private String electricalEngWorkSupervisorName;
    private String telecomWorkSupervisorName;
    private String technologyAreaWorkSupervisorName;
    private String culturalHeritageOfficeData;
    private String responsibleArcheologist;
    private Long handoverDate;
    private EmployeeDto diarySigner;
    private String diarySignerName;
    private EmployeeDto bookAccountant;
    private String bookAccountantName;
    private String securityPlanNumber;
    private String securityContractor;
    private String securityCoordinator;
    /**
     * Custom field values for this site; this is the list ICustomField works through, and it may
     * be null or empty.
     */
    private List<ObjectCustomFieldDto> objectCustomFields;
}
