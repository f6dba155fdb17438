/*
 * Logs an event for a DeliveryDocument: the status, a message, a time value, and the route and
 * user involved.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.DeliveryDocumentStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryDocumentHistory extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_document_id", referencedColumnName = "guid")
    private DeliveryDocument deliveryDocument;

    @Column
    private String message;

    /**
     * Route and user are kept as plain UUID and name columns instead of associations, so reading a
     * row loads no route or user, and the stored names do not follow later renames.
     */
    @Column
    private UUID routeId;

    @Column
    private String routeName;

    /**
     * Uses the same enum storage by constant name as DeliveryDocument.status.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DeliveryDocumentStatus status;

    @Column
    private Long time;

    @Column
    private UUID userId;

    @Column
    private String userName;

}
