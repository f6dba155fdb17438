/*
 * Per-user preferences: default module, stored signature file and session timeout.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PersonalSettingsDto extends BaseDtoModel {

    private Module defaultModule;
    private StoredFileDto personalSignature;
    /**
     * Boxed Integer, so it is null when unset; no unit is fixed here.
     */
    private Integer sessionTimeout;
}
