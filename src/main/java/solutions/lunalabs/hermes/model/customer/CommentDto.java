/*
 * One note left on a customer: the text, a Long time, an importance flag, and the customer and
 * creating user in their reduced forms. CustomerDto gathers these in its comments list.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CommentDto extends BaseDtoModel {

    private String comment;
    private Long time;
    private Boolean isImportant;
    private CustomerSimpleDto customer;
    private UserSimpleDto userCreator;
}
