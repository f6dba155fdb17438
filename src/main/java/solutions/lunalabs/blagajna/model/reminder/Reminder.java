/*
 * JPA entity for a reminder, audited by Envers. It holds the text and timing fields, the User who
 * created it, and one UserReminder entry per user. The reminder owns those entries through the
 * collection, so saving or deleting the reminder saves or deletes them too.
 */
package solutions.lunalabs.blagajna.model.reminder;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

/**
 * Model Reminder class with its per-user reminder entries.
 */

@Audited
@Entity
@Table
public class Reminder extends BaseModel {

    @Column
    @Getter
    @Setter
    private String name;

    @Column(length = 2000)
    @Getter
    @Setter
    private String content;

    @Column
    @Getter
    @Setter
    private Long startTime;

    @Column
    @Getter
    @Setter
    private Boolean active;

    @Column
    @Getter
    @Setter
    private Boolean privateReminder;

    /**
     * Lazy link to the creating User, joined on user_id against the user's guid.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    @Getter
    @Setter
    private User createdBy;

    /**
     * UserReminder.reminder owns the foreign key, so an entry's reminder must be set for the link
     * to be stored. Dropping an entry from this list deletes its row, and the entries load
     * together with every Reminder.
     */
    @OneToMany(mappedBy = "reminder", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @Getter
    @Setter
    private List<UserReminder> userReminders;
}
