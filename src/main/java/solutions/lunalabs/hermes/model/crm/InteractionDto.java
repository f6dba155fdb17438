/*
 * Records one CRM interaction with a partner: its type, free-text content, when it happened and
 * which user created it. The partner and creator are held in their reduced forms, and the time is
 * a ZonedDateTime with its zone, unlike the Long time fields elsewhere.
 */
package solutions.lunalabs.hermes.model.crm;

import java.time.ZonedDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.InteractionType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class InteractionDto extends BaseDtoModel {

    private PartnerSimpleDto partner;
    private InteractionType interactionType;
    private String content;
    private ZonedDateTime interactedTimestamp;
    private UserSimpleDto creator;
}
