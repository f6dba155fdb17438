/*
 * Carries one history entry of a delivery document: the status it reached, a numeric time, the
 * names of the user and the route, and a free message.
 */
package solutions.lunalabs.hermes.model.transportation;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryDocumentHistoryDto extends BaseDtoModel {

    private DeliveryDocumentStatus status;
    /**
     * Boxed, so it may be null, and nothing here fixes its unit.
     */
    private Long time;
    private String userName;
    private String routeName;
    private String message;
}
