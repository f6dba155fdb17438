/*
 * Builds the same request shape as the plain employee search, but sends it to the with-NRE
 * employee search endpoint and can also carry custom field filters. Text, active flag, gender,
 * type of employment, job title and paging come in through the constructor; string filters and
 * custom filters come only through their setters. Each getRequestObject call builds a new
 * EmployeeDtoRequest from the current field values, so the setters take effect only if called
 * before that.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.Map;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class SearchEmployeesWithNRE extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

    private String searchString;
    private Boolean active;
    private Gender gender;
    private TypeOfEmploymentDto typeOfEmployment;
    private JobTitleDto jobTitle;
    private PageInfo pageInfo;

    /**
     * Both filter collections stay null unless their setters run, and each is kept by reference
     * rather than copied.
     */
    private Map<String, String> stringFilters;
    private List<CustomFieldDto> customFilters;

    public SearchEmployeesWithNRE(String searchString, Boolean active, Gender gender, TypeOfEmploymentDto typeOfEmployment,
            JobTitleDto jobTitle, PageInfo pageInfo) {
        this.searchString = searchString;
        this.active = active;
        this.gender = gender;
        this.typeOfEmployment = typeOfEmployment;
        this.jobTitle = jobTitle;
        this.pageInfo = pageInfo;
    }

    public void setStringFilters(Map<String, String> stringFilters){
        this.stringFilters = stringFilters;
    }

    public void setCustomFilters(List<CustomFieldDto> customFilters) {
        this.customFilters = customFilters;
    }

    @Override
    protected String getUrlExtension() {
        return "employee/search_employees_with_nre";
    }

    @Override
    protected EmployeeDtoRequest getRequestObject() {
        EmployeeDtoRequest employeeRequest = new EmployeeDtoRequest();
        employeeRequest.setSearchString(searchString);
        employeeRequest.setActive(active);
        employeeRequest.setGender(gender);
        employeeRequest.setStringFilters(stringFilters);
        employeeRequest.setTypeOfEmployment(typeOfEmployment);
        employeeRequest.setJobTitle(jobTitle);
        employeeRequest.setPageInfo(pageInfo);
        // Custom filters are the one value this request carries beyond what the plain employee
        // search sets.
        employeeRequest.setCustomFilters(customFilters);

        return employeeRequest;
    }
}
