/*
 * Holds a route template: a name, alternative names, a default Employee and vehicle Asset, its
 * TemplateRouteStop list and, for each of the seven weekdays, a Boolean flag, a LocalTime and an
 * Integer hours-before-start value. The weekday values are separate columns with no shared
 * structure. Code that walks the week must read each day's three fields by name, and a rule added
 * for one day has to be repeated for all seven.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.time.LocalTime;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.assets.Asset;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class TemplateRoute extends BaseModel {

    /**
     * Separate collection table from PlannedRoute's alternative names; there is no order column,
     * so list order is not kept.
     */
    @ElementCollection
    @CollectionTable(name = "template_route_alternative_names", joinColumns = @JoinColumn(name = "template_route_id"))
    private List<String> alternativeNames;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * Boolean wrapper, so a day may be true, false or null; the same holds for the other six day
     * flags.
     */
    @Column
    private Boolean friday;

    /**
     * Each day's Integer and LocalTime are independent of its flag, and nothing here clears them
     * when the day is switched off.
     */
    @Column
    private Integer fridayHoursBeforeStart;

    @Column
    private LocalTime fridayTime;

    @Column
    private Boolean monday;

    @Column
    private Integer mondayHoursBeforeStart;

    @Column
    private LocalTime mondayTime;

    @Column
    private String name;

    @Column
    private Boolean saturday;

    @Column
    private Integer saturdayHoursBeforeStart;

    @Column
    private LocalTime saturdayTime;

    /**
     * Inverse side of TemplateRouteStop.templateRoute; set that field to link a stop.
     */
    @OneToMany(mappedBy = "templateRoute", fetch = FetchType.LAZY)
    private List<TemplateRouteStop> stops;

    @Column
    private Boolean sunday;

    @Column
    private Integer sundayHoursBeforeStart;

    @Column
    private LocalTime sundayTime;

    @Column
    private Boolean thursday;

    @Column
    private Integer thursdayHoursBeforeStart;

    @Column
    private LocalTime thursdayTime;

    @Column
    private Boolean tuesday;

    @Column
    private Integer tuesdayHoursBeforeStart;

    @Column
    private LocalTime tuesdayTime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "vehicle_id", referencedColumnName = "guid")
    private Asset vehicle;

    @Column
    private Boolean wednesday;

    @Column
    private Integer wednesdayHoursBeforeStart;

    @Column
    private LocalTime wednesdayTime;

}
