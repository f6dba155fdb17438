/*
 * Combines list query inputs, search text and paging, with a guid, a user id string and a
 * lightweight group settings object in one request.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class GroupSettingsDtoRequest {

    private String searchString;
    private PageInfo pageInfo;
    private UUID guid;
    private String userId;
    private LightweightGroupSettingsDto lightweightGroupSettings;
}
