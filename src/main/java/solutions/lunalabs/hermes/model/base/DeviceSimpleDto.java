/*
 * Slim device view with just a name and location text, typed as IDevice so it can be passed where
 * that interface is expected; its all-args constructor takes only these two fields.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IDevice;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeviceSimpleDto extends BaseDtoModel implements IDevice {

    private String name;
    private String location;
}
