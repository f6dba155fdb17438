/*
 * Persists the pairing of a user with a place, along with that pairing's availability rows, as one
 * entity that owns those rows. Lombok supplies accessors, both constructors and a builder that
 * also fills the BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.scheduler.Place;

/**
 * Equality and hash code use only user, place and availabilities, never the BaseModel fields,
 * because callSuper is false.
 */
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@ToString
@AllArgsConstructor
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
public class ProvidedServiceExe extends BaseModel {

    @ManyToOne
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

    @ManyToOne
    @JoinColumn(name = "place_id", referencedColumnName = "guid")
    private Place place;

    /**
     * The join column lives on the availability table. With cascade ALL and orphanRemoval, saving
     * this entity saves its rows, and removing a row from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(
            name = "provided_service_exe_guid"
    )
    private List<ProvidedServiceAvailability> availabilities;

}
