/*
 * Persists a business premise's identifier, register time and address parts as nullable columns on
 * a BaseModel entity, all exposed through Lombok getters, setters and builders.
 */
package solutions.lunalabs.blagajna.model.pos.furs;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Envers records a revision for each change to these columns, and toBuilder lets callers copy an
 * instance with selected fields altered.
 */
@Audited
@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
public class BusinessPremise extends BaseModel {

    private Long registerTime;

    private String businessPremiseId;

    private String street;

    private String houseNumber;

    private String houseNumberAddition;

    private String cadastralNumber;

    private String buildingNumber;

    private String buildingSectionNumber;

    private String city;

    private String postCode;

    private String country;

}
