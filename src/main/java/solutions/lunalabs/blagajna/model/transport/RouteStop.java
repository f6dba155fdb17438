/*
 * A JPA entity for one stop on a planned route, linking a sequence number, a point of interest, a
 * signer, a signature file and the stop's delivery confirmations. Envers records its revisions for
 * every field except the signature. Lombok generates its accessors, constructors and builder. It
 * also exposes the confirmations through the IRouteStop interface.
 */
package solutions.lunalabs.blagajna.model.transport;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.storage.StoredFile;
import solutions.lunalabs.blagajna.model.company.PoiSigner;
import solutions.lunalabs.blagajna.model.company.PointOfInterest;
import solutions.lunalabs.hermes.abstraction.IDeliveryConfirmation;
import solutions.lunalabs.hermes.abstraction.IRouteStop;

@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class RouteStop extends BaseModel implements IRouteStop {

    /**
     * A primitive int, so it is 0 when it is never set.
     */
    private int sequence;

    @ManyToOne
    @JoinColumn(name="planned_route_id", referencedColumnName = "guid")
    private PlannedRoute plannedRoute;

    @ManyToOne
    @JoinColumn(name="poi_guid", referencedColumnName = "guid")
    private PointOfInterest location;

    /**
     * This stop owns its confirmations, so persisting or removing the stop cascades to them, and
     * dropping one from the list deletes it. The list is left out of XML output.
     */
    @OneToMany(mappedBy = "routeStop", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @XmlTransient
    private List<DeliveryConfirmation> deliveryConfirmations;

    /**
     * It is loaded lazily and kept out of audit revisions.
     */
    @NotAudited
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "signature_id", referencedColumnName = "guid")
    private StoredFile signature;

    @ManyToOne
    @JoinColumn(name = "poi_signer_id", referencedColumnName = "guid")
    private PoiSigner poiSigner;

    @Override
    @JsonIgnore
    public List<IDeliveryConfirmation> getIDeliveryConfirmations() {
        // The raw cast returns the same list object without copying it, or null when the field is
        // unset. @JsonIgnore keeps this view out of JSON output.
        return (List)deliveryConfirmations;
    }
    
}
