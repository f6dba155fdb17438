/*
 * Audited entity for one registered Stripe webhook. It stores the webhook id, endpoint, API
 * version, secret, registered events and a URL identifier. deletedAt and deprecatedAt are Long
 * columns that stay null until they are set.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class StripeWebhook extends BaseModel {

    @Column
    private String apiVersion;

    @Column
    private Long deletedAt;

    @Column
    private Long deprecatedAt;

    @Column
    private String endpoint;

    /**
     * All registered events share this one String column. A list of events must be joined into it
     * when written and split apart again when read.
     */
    @Column
    private String registeredEvents;

    @Column
    private String secret;

    @Column
    private String urlIdentifier;

    @Column
    private String webhookId;

}
