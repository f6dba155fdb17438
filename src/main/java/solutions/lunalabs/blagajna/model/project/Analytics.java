/*
 * Audited per-project summary of expected spending, holding four expected expense totals and a
 * collection of per-day expense rows. Analytics points at its project through a join on the
 * project's guid column. Each DailyExpense row links back to its Analytics and owns that link, so
 * the list here is the inverse side.
 */
package solutions.lunalabs.blagajna.model.project;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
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

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Table
@Audited
@XmlAccessorType(XmlAccessType.FIELD)
public class Analytics extends BaseModel {

    @Column
    private Long expectedExpense;
    @Column
    private Long expectedDailyExpense;
    @Column
    private Long expectedWeeklyExpense;
    @Column
    private Long expectedMonthlyExpense;

    /**
     * Owning side of the one-to-one link, loaded together with the analytics; it is left out of
     * XML output.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(referencedColumnName = "guid")
    @XmlTransient
    private Project project;

    /**
     * Since the foreign key lives on DailyExpense.analytics, set that field to persist a row.
     * Removing a row from this list deletes it, and the list loads only on access.
     */
    @OneToMany(mappedBy = "analytics", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private List<DailyExpense> dailyExpenses;
}
