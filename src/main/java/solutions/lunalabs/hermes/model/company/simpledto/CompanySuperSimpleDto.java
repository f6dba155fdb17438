/*
 * Reduced company form that adds only a sequence number and tax id to the inherited person fields;
 * PointOfInterestDto uses it for its owner.
 */
package solutions.lunalabs.hermes.model.company.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICompany;
import solutions.lunalabs.hermes.model.common.PersonDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CompanySuperSimpleDto extends PersonDto implements ICompany {

    private Integer sequence;
    private String taxId;
}
