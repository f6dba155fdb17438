/*
 * Binds a card id to a customer and an employee over a start-to-finish span kept as two Long
 * values. Because every field is an object type, any of them, including either person, can be
 * null.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ActiveCardDto extends BaseDtoModel {

    private String cardId;
    private Long start;
    private Long finish;
    private CustomerSimpleDto customer;
    private EmployeeSimpleDto employee;
}
