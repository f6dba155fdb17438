/*
 * Audited row holding one day's expense amount and a Long date for an Analytics record.
 */
package solutions.lunalabs.blagajna.model.project;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@Entity
@Table
@Audited
public class DailyExpense extends BaseModel {

    @Column
    private Long date;
    @Column
    private Long dailyExpense;

    /**
     * Owning side of the link, joined on the Analytics guid column and loaded together with each
     * row.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(referencedColumnName = "guid")
    private Analytics analytics;

}
