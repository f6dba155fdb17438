/*
 * Ties one DeliveryDocumentLine to the DeliveryConfirmation it belongs to and groups the
 * DeliveryConfirmationLineEntry rows recorded for it. One document line can therefore carry
 * several typed entries.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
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
public class DeliveryConfirmationLine extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_confirmation_id", referencedColumnName = "guid")
    private DeliveryConfirmation deliveryConfirmation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_document_line_id", referencedColumnName = "guid")
    private DeliveryDocumentLine deliveryDocumentLine;

    /**
     * Owned by DeliveryConfirmationLineEntry.deliveryConfirmationLine, so an entry is linked only
     * once that field is set and saved.
     */
    @OneToMany(mappedBy = "deliveryConfirmationLine", fetch = FetchType.LAZY)
    private List<DeliveryConfirmationLineEntry> entries;

}
