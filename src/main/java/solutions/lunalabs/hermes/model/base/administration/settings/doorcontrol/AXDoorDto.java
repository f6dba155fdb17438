/*
 * One door controller entry: a title, its local IP address and login.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol;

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
public class AXDoorDto extends BaseDtoModel {

    private String title;
    /**
     * The IP is kept as a plain string, with no format check in this bean.
     */
    private String localIpAddress;
    private String user;
    private String password;
}
