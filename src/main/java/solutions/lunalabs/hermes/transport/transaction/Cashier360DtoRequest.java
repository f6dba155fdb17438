/*
 * Carries one String guid through a Lombok-generated getter and setter.
 */
package solutions.lunalabs.hermes.transport.transaction;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Cashier360DtoRequest {
    private String guid;
}
