package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Connection state of one user: whether any of the user's devices is connected, and how many.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserConnectionStatusDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;
    private String firstName;
    private String lastName;
    /**
     * connected and deviceCount are both boxed and set separately, so nothing here forces
     * connected to match a nonzero count.
     */
    private Boolean connected;
    private Integer deviceCount;
}
