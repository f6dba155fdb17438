/*
 * Persists one recently added project entry for the dashboard, tagged with its week and year.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Entity
@Table
@Setter
@NoArgsConstructor
public class KpiAddedProject extends BaseModel {

    /**
     * The Lombok no-argument constructor serves JPA; this one fills all four columns and passes
     * date through unchanged as a Long.
     */
    public KpiAddedProject(final Integer week, final Integer year, final String projectName, final Long date) {
        this.week = week;
        this.year = year;
        this.projectName = projectName;
        this.date = date;
    }

    @Column
    private Integer week;
    @Column(name = "kpi_year")
    private Integer year;
    @Column
    private String projectName;
    @Column
    private Long date;
}
