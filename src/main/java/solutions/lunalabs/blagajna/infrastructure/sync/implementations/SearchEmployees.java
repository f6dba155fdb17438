/*
 * Searches employees by text and optional filters for active flag, gender, type of employment, job
 * title and string key-value pairs, with paging. Constructors fix most filters, while string
 * filters come only through a setter. getRequestObject assembles a fresh EmployeeDtoRequest from
 * the current fields on every call, so the setter must run before the request is built to have any
 * effect.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.Map;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class SearchEmployees extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

    private String searchString;
    private Boolean active;
    private Gender gender;
    private TypeOfEmploymentDto typeOfEmployment;
    private JobTitleDto jobTitle;
    private PageInfo pageInfo;

    /**
     * Null unless setStringFilters is called; the map is kept by reference, not copied.
     */
    private Map<String, String> stringFilters;

    /**
     * Text-only search: active flag, gender, type of employment and job title all stay null, and
     * paging comes from PageInfo.firstPage(200).
     */
    public SearchEmployees(String searchString) {
        this(searchString, null, null, null, null, PageInfo.firstPage(200));
    }

    /**
     * Every argument is stored as given, so any null filter is sent as null.
     */
    public SearchEmployees(String searchString, Boolean active, Gender gender, TypeOfEmploymentDto typeOfEmployment,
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

    @Override
    protected String getUrlExtension() {
        return "employee/search_employees";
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

        return employeeRequest;
    }
}
