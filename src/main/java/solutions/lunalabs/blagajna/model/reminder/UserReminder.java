/*
 * Audited JPA entity that records one user's state for a Reminder: whether it was handled and when
 * it was confirmed. The user is stored only as a UUID, and the User object is a transient field
 * that callers must fill in themselves.
 */
package solutions.lunalabs.blagajna.model.reminder;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

/**
 * UserReminder is Model class that contains user ID and also reminder object
 */

@Audited
@Entity
@Table
public class UserReminder extends BaseModel {

    /**
     * Owning side of Reminder.userReminders, stored in reminder_id, which references the
     * reminder's guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid", name = "reminder_id")
    @Getter
    @Setter
    private Reminder reminder;

    /**
     * Plain UUID column, not a mapped relation, so no foreign key to the user table is declared
     * here.
     */
    @Column
    @Getter
    @Setter
    private UUID userId;

    @Column
    @Getter
    @Setter
    private Boolean handled;

    @Column
    @Getter
    @Setter
    private Long confirmedTime;

    /**
     * Not persisted; it stays null after loading until code sets it.
     */
    @Transient
    @Getter
    @Setter
    private User user;
}
