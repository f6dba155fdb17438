/*
 * Returns a page of GroupSettingsSuperSimpleDto entries with its paging data and, separately, one
 * LightweightGroupSettingsDto, the same type the request carries.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.GroupSettingsSuperSimpleDto;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class GroupSettingsDtoResponse {

    private List<GroupSettingsSuperSimpleDto> groupSettingsListResult;
    private LightweightGroupSettingsDto lightweightGroupSettings;
    private PageInfo pageInfo;
}
