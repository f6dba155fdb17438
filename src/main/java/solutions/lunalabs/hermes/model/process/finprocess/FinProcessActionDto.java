/*
 * One action of a finished process, holding its title, a mandatory flag that reads false until
 * set, and the list of recorded details.
 */
package solutions.lunalabs.hermes.model.process.finprocess;

import java.util.List;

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
public class FinProcessActionDto extends BaseDtoModel {

    private String title;
    private boolean mandatory;
    private List<FinProcessDetailDto> finDetails;
}
