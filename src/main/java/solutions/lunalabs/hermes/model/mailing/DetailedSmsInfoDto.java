package solutions.lunalabs.hermes.model.mailing;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

/**
 * One sent SMS with the user who sent it and the customer who received it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DetailedSmsInfoDto {

    /**
     * Unlike SmsInfoDto, this class has no builder and no base model. Build it through its
     * constructors.
     */
    private SmsInfoDto smsInfo;
    private UserSimpleDto creator;
    private CustomerSimpleDto customer;
}
