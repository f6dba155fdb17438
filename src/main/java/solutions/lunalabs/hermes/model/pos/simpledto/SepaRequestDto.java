package solutions.lunalabs.hermes.model.pos.simpledto;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Period for which the SEPA direct debit payment document is requested.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SepaRequestDto {

    /**
     * Both dates are LocalDate, with no time or zone; either may be null.
     */
    private LocalDate startDate;
    private LocalDate endDate;
}
