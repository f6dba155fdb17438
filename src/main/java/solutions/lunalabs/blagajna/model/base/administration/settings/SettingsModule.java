/*
 * Audited entity with one nullable Boolean switch for each application module, such as assets,
 * crm, pos, stock and workTimes. Because null is not false, code reading a switch must decide how
 * a missing value counts. Adding a module means adding a field here, which also adds a column to
 * this table.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsModule extends BaseModel {

    @Column
    private Boolean assets;

    @Column
    private Boolean companies;

    @Column
    private Boolean construction;

    @Column
    private Boolean controller;

    @Column
    private Boolean crm;

    @Column
    private Boolean customers;

    @Column
    private Boolean employees;

    @Column
    private Boolean groups;

    @Column
    private Boolean hepal;

    @Column
    private Boolean home;

    @Column
    private Boolean library;

    @Column
    private Boolean liveSupport;

    @Column
    private Boolean offers;

    @Column
    private Boolean offerToProject;

    @Column
    private Boolean pos;

    @Column
    private Boolean processes;

    @Column
    private Boolean projects;

    @Column
    private Boolean reminders;

    @Column
    private Boolean scheduler;

    @Column
    private Boolean stock;

    @Column
    private Boolean transports;

    @Column
    private Boolean workOrders;

    @Column
    private Boolean workTimes;

}
