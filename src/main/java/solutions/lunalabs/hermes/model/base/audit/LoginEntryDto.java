/*
 * Records one login attempt: username, a Long log time, a fail comment, device id and name, app
 * version and an AppInfo value. All fields are nullable and are set only through the generated
 * setters, constructor or builder.
 */
package solutions.lunalabs.hermes.model.base.audit;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.AppInfo;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class LoginEntryDto extends BaseDtoModel {

    private String username;
    private Long logTime;
    private String failComment;
    private String deviceGuid;
    private String deviceName;
    private String appVersion;
    private AppInfo appInfo;
}
