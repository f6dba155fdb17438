/*
 * Mutable bean that bundles one optional row entry, customer, company, partner, employee and asset
 * so they can be handed around together as preset values.
 */
package solutions.lunalabs.blagajna.base.generic.add;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.hermes.model.base.assets.AssetDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;

/**
 * Lombok derives equals, hashCode and toString from all six fields, so two holders are equal only
 * when every preset matches.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class PresetFieldHolder {
    RowEntryDto rowEntry;
    CustomerDto customer;
    CompanyDto company;
    PartnerDto partner;
    EmployeeDto employee;
    AssetDto asset;
}
