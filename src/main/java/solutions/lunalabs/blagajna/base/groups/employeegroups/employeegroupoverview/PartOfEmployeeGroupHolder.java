/*
 * Row model for the members table: pairs one group membership DTO with the remove button shown in
 * its row, with Lombok generating the accessors.
 */
package solutions.lunalabs.blagajna.base.groups.employeegroups.employeegroupoverview;

import com.jfoenix.controls.JFXButton;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.groups.PartOfEmployeeGroupDto;

@Getter
@Setter
public class PartOfEmployeeGroupHolder {
	private PartOfEmployeeGroupDto partOfEmployeeGroup;
	private JFXButton remove;
}
