/*
 * Returns attendes either as one entry or as a list; Lombok supplies accessors.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.scheduler.Attende;

@Getter
@Setter
public class AttendeResponse {
    private List<Attende> attendes;
    private Attende attende;
}
