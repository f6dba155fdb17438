/*
 * Describes one route run: planned and actual start, finish, last refresh time, status, assigned
 * Employee and vehicle Asset, its RouteStop list and its alternative names. The counters for all
 * documents, finished documents and stops are plain columns. Nothing in this class derives them
 * from stops, so code that changes stops or document states must update them itself. templateGuid
 * is a bare UUID rather than a mapping, so no template entity is loaded with the route.
 */
package solutions.lunalabs.blagajna.model.transport;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class PlannedRoute extends BaseModel {

    @Column
    private LocalDateTime actualStart;

    @Column
    private Integer allDocuments;

    /**
     * Stored in planned_route_alternative_names with no order column, so the order of the names is
     * not kept across loads.
     */
    @ElementCollection
    @CollectionTable(name = "planned_route_alternative_names", joinColumns = @JoinColumn(name = "planned_route_id"))
    private List<String> alternativeNames;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    @Column
    private LocalDateTime finish;

    @Column
    private Integer finishedDocuments;

    @Column
    private LocalDateTime lastRefresh;

    @Column
    private String name;

    @Column
    private LocalDateTime plannedStart;

    @Column
    @Enumerated(EnumType.STRING)
    private PlannedRouteStatus status;

    @Column
    private Integer stopCount;

    /**
     * Inverse side of RouteStop.plannedRoute; set that field to link a stop.
     */
    @OneToMany(mappedBy = "plannedRoute", fetch = FetchType.LAZY)
    private List<RouteStop> stops;

    @Column
    private UUID templateGuid;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "vehicle_id", referencedColumnName = "guid")
    private Asset vehicle;

}
