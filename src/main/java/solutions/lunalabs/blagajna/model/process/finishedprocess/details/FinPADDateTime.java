/*
 * JPA entity, audited by Envers, storing the date-time answer of a finished-process detail as a
 * LocalDateTime without a zone, linked one-to-one to its FinProcessDetail.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess.details;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.finishedprocess.FinProcessDetail;

@Audited
@Entity
@Table
@AllArgsConstructor
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
@Getter
@Setter
public class FinPADDateTime extends BaseModel {

    /** The value. */
    @Column
    private LocalDateTime value;

    /**
     * This side owns the link: its fin_process_detail_id column references the detail's guid, and
     * the detail loads lazily.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "fin_process_detail_id", referencedColumnName = "guid")
    private FinProcessDetail finProcessDetail;
}
