/*
 * Reduced form of ActiveCardDto: the start and finish span and one full name, instead of the card
 * id and the nested customer and employee.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ActiveCardSimpleDto extends BaseDtoModel {

    private Long start;
    private Long finish;
    private String personFullName;
}
