/*
 * Reports a boxed success flag and an error message as text.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class ActiveCampaignSettingsDtoResponse {

    private Boolean success;
    private String errorMessage;
}
