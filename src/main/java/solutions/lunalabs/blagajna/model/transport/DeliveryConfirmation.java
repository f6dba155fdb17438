/*
 * Records the confirmation of one DeliveryDocument at a RouteStop: its confirmed lines, each with
 * entries, and a list of photo files. Lines are the inverse side of
 * DeliveryConfirmationLine.deliveryConfirmation, while photos live in the join table
 * delivery_confirmation_photos.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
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
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.hermes.abstraction.IDeliveryConfirmation;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class DeliveryConfirmation extends BaseModel implements IDeliveryConfirmation {

    @OneToMany(mappedBy = "deliveryConfirmation", fetch = FetchType.LAZY)
    private List<DeliveryConfirmationLine> confirmedLines;

    /**
     * DeliveryDocument holds its own deliveryConfirmation column, so the two links are separate
     * foreign keys and each must be set on its own side.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "delivery_document_id", referencedColumnName = "guid")
    private DeliveryDocument deliveryDocument;

    /**
     * The join columns name no referenced column, so JPA uses each entity's primary key; the JPA
     * default fetch for one-to-many is lazy.
     */
    @OneToMany
    @JoinTable(name = "delivery_confirmation_photos", joinColumns = @JoinColumn(name = "delivery_confirmation_id"), inverseJoinColumns = @JoinColumn(name = "stored_file_id"))
    private List<StoredFile> photos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "route_stop_id", referencedColumnName = "guid")
    private RouteStop routeStop;

}
