/*
 * Carries the editable fields of a project: name, description, type, three Long time values,
 * linked customers and companies, a single customer UUID and custom fields. It implements
 * ICustomField through objectCustomFields.
 */
package solutions.lunalabs.hermes.model.project;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProjectUpdateDto extends BaseDtoModel implements ICustomField {

    private String name;
    private String description;
    private ProjectTypeDto type;
    private Long start;
    private Long deadline;
    private Long finish;
    /**
     * A list of customers and the single customerId below are separate fields, and nothing here
     * keeps them consistent.
     */
    private List<CustomerSimpleDto> customers;
    private List<CompanySimpleDto> companies;
    private UUID customerId;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
