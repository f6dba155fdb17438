/*
 * Mutable bean with one boxed Boolean per module, so each switch can be null as well as true or
 * false.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * Which modules are switched on for the instance.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsModuleDto extends BaseDtoModel {

    /**
     * The all-args constructor takes these 23 flags in this order, so inserting a field shifts
     * every later argument; getters follow the field names, e.g. getCrm() and getWorkOrders().
     */
    private Boolean home;
    private Boolean pos;
    private Boolean customers;
    private Boolean hepal;
    private Boolean groups;
    private Boolean library;
    private Boolean scheduler;
    private Boolean stock;
    private Boolean projects;
    private Boolean construction;
    private Boolean workOrders;
    private Boolean employees;
    private Boolean workTimes;
    private Boolean companies;
    private Boolean liveSupport;
    private Boolean reminders;
    private Boolean offers;
    private Boolean offerToProject;
    private Boolean crm;
    private Boolean processes;
    private Boolean transports;
    private Boolean controller;
    private Boolean assets;
}
