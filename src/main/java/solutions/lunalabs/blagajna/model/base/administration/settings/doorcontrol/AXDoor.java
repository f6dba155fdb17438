/*
 * Audited JPA entity for one door: a unique six-character title, the login name and password kept
 * in columns named axdoor_username and axdoor_password, and a local IPv4 address. Bean validation
 * rejects blank or malformed values.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table(name = "ax_door")
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AXDoor extends BaseModel {

    /**
     * Size and Pattern both demand exactly six characters, and the regex allows only ASCII letters
     * and digits: "AB12cd" passes, "AB-12c" fails.
     */
    @Column(unique = true, nullable = false)
    @NotBlank
    @Size(min = 6, max = 6)
    @Pattern(regexp = "^[A-Za-z0-9]{6}$", message = "Title must be exactly 6 alphanumeric characters")
    private String title;

    @Column(name = "axdoor_username", nullable = false)
    @NotBlank
    private String user;

    @Column(name = "axdoor_password", nullable = false)
    @NotBlank
    private String password;

    @Column(nullable = false)
    @NotBlank
    @Pattern(regexp = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$", message = "Invalid IP address format")
    private String localIpAddress;
}
