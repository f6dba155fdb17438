/*
 * A mapped superclass rather than an entity: each concrete subclass gets these street, postal,
 * cadastral and coordinate columns in its own table. @Audited here lets Envers audit the inherited
 * fields. Two separate coordinate pairs are kept.
 */
package solutions.lunalabs.blagajna.model.common;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.model.common.IAddress;

@Audited
@MappedSuperclass
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Address extends BaseModel implements IAddress {

    @Column
    private String street;

    @Column
    private String houseNumber;

    @Column
    private String apartment;

    @Column
    private String city;

    @Column
    private String postCode;

    @Column
    private String country;

    @Column
    private String countryCode;

    @Column
    private String cadastralNumber;

    @Column
    private String propertyNumber;

    @Column
    private Double latitude;

    @Column
    private Double longitude;

    /**
     * apiLat and apiLon are a second, independent pair of coordinates. Nothing here keeps them in
     * step with latitude and longitude.
     */
    @Column
    private Double apiLat;

    @Column
    private Double apiLon;

}
