/*
 * Definition of a service, audited by Envers. It holds a name, a category, a linked Product, and
 * integer timings such as reservation length, additional time and earliest advance hours. It also
 * has flags for customer choices, field service and automatic appointment creation, and a list of
 * ProvidedServiceExe rows. Appointment refers to it through provided_service_id.
 */
package solutions.lunalabs.blagajna.model.providedservice;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.blagajna.model.scheduler.ProvidedServiceCategory;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class ProvidedService extends BaseModel {

    @Column
    private Integer additionalTime;

    @Column
    private Boolean allowCustomerChooseUser;

    @Column
    private Boolean allowCustomerRecommendedTime;

    @Column
    private Boolean automaticAppointmentCreation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "category_id", referencedColumnName = "guid")
    private ProvidedServiceCategory category;

    @Column
    private Integer earliestAdvancedStartHours;

    /**
     * Like the other Boolean wrappers here it can be null as well as true or false, so callers
     * must decide what null means.
     */
    @Column
    private Boolean isFieldService;

    @Column
    private String name;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "product_id", referencedColumnName = "guid")
    private Product product;

    /**
     * Owning side of a many-to-many held in its own join table. The join columns name no
     * referenced column, so they hold the primary keys of both entities rather than guid. The JPA
     * default lazy fetch applies.
     */
    @ManyToMany
    @JoinTable(name = "provided_service_provided_service_executions", joinColumns = @JoinColumn(name = "provided_service_id"), inverseJoinColumns = @JoinColumn(name = "provided_service_exe_id"))
    private List<ProvidedServiceExe> providedServiceExecutions;

    @Column
    private Integer reservationLength;

}
