/*
 * Serializable Lombok data carrier listing per-user connection statuses with a connection count.
 */
package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConnectedUsersResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<UserConnectionStatusDto> users;
    /**
     * Boxed, so null when unset; nothing here derives it from the list.
     */
    private Integer totalConnections;
}
