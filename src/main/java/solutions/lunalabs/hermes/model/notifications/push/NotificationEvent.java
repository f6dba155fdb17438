package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A pushed notification. The type is one of the NotificationEventType identifiers and decides how
 * the client routes the event.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NotificationEvent implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized events readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
}
