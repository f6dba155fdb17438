/*
 * JPA entity in which each row pairs one Inventory with one User. Both are lazy many-to-one links
 * joined on the target's guid column, so one inventory or user can appear in many rows.
 */
package solutions.lunalabs.blagajna.model.stock;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

@Getter
@Setter
@Entity
@Table
@NoArgsConstructor
@AllArgsConstructor
public class InventoryUser extends BaseModel {

    /**
     * Skipped by JAXB XML binding. This link and the user link below are loaded only on first
     * access, which needs an open persistence context.
     */
    @XmlTransient
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private Inventory inventory;

    @XmlTransient
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private User user;
}
