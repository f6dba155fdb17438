/*
 * Persists the date and number format strings as an audited JPA entity, so Envers keeps a revision
 * history of every change to either value.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
public class AdminSettings extends BaseModel {
    @Column
    private String dateFormat;
    @Column

    private String numberFormat;
}
