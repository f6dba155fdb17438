package solutions.lunalabs.hermes.model.crm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A partner with its list form and its interactions, as shown on the partner overview.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PartnerDetailsDto {

    /**
     * This field is declared first, so it is the first argument of the all-args constructor;
     * reordering fields reorders the parameters.
     */
    private PartnerDto partner;
    private PartnerSimpleDto partnerSimple;
    private List<InteractionDto> interactions;
}
