/*
 * Audited notification record holding its content, a domain, a type and attempt bookkeeping; it
 * links to no other entity.
 */
package solutions.lunalabs.blagajna.model.customer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.NotificationType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class HepalNotification extends BaseModel {

    /**
     * attempt and nextAttempt are plain columns, and nothing in this class changes them.
     */
    @Column
    private Integer attempt;

    @Column
    private String content;

    @Column
    private String domain;

    @Column
    private Long nextAttempt;

    /**
     * Saved as the NotificationType constant name, so renaming a constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private NotificationType type;

}
