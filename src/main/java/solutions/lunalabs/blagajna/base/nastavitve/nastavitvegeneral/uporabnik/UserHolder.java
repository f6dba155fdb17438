/*
 * Row model for the user table, with Lombok getters and setters. The table columns find the admin,
 * selected and bttn fields by these names.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
public class UserHolder {

    private UserDto user;
    private UserSimpleDto userSimpleDto;
    private JFXButton bttn;
    private JFXCheckBox admin;
    private JFXCheckBox selected;

}
