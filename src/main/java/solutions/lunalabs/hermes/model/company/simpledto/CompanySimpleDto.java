package solutions.lunalabs.hermes.model.company.simpledto;

import java.util.UUID;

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
public class CompanySimpleDto extends PersonDto implements ICompany {

    private String taxId;
    /**
     * This is a Boolean, not a boolean, so null is a third state that must be checked before
     * unboxing.
     */
    private Boolean davcniZavezanec;
    /**
     * Set when the company is listed as a reverse relation of a generic row: the cell display it belongs to.
     */
    private UUID nativeCellDisplayId;
}
