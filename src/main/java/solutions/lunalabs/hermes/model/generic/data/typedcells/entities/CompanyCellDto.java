/*
 * Entity cell value that links a generic row field to a company, carried as a CompanySimpleDto;
 * GenericMultiLinkDto uses it for its company slot.
 */
package solutions.lunalabs.hermes.model.generic.data.typedcells.entities;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CompanyCellDto extends BaseDtoModel {

    private CompanySimpleDto company;
}
