/*
 * Pairs one vacation application with a page of application results and its page info.
 */
package solutions.lunalabs.blagajna.transport.employee;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.employee.VacationApplication;
import solutions.lunalabs.blagajna.model.employee.VacationApplicationResult;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Lombok builds accessors, a no-argument constructor, and equals, hashCode and toString over all
 * three fields.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class VacationApplicationResponse {

    private VacationApplication vacationApplication;
    private List<VacationApplicationResult> applicationResults;
    private PageInfo pageInfo;
    
}
