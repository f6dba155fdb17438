package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
import solutions.lunalabs.blagajna.model.scheduler.Place;

@Audited
@Entity
@Table(name = "smart_console")
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class SmartConsole extends BaseModel {

    // Nome del smart console
    @Column(nullable = false)
    @NotBlank
    @Size(max = 100)
    private String name;

    // Chiave API univoca per autenticazione (8-30 caratteri alfanumerici)
    @Column(name = "api_key", nullable = false, unique = true)
    @NotBlank
    @Size(min = 8, max = 30)
    @Pattern(regexp = "^[A-Za-z0-9]{8,30}$", message = "API key must be 8-30 alphanumeric characters")
    private String apiKey;

    // Riferimento alla porta AX associata
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ax_door_id", referencedColumnName = "guid")
    private AXDoor axDoor;

    // Flag che indica se è una porta di entrata
    @Column(name = "is_entry", columnDefinition = "boolean default false")
    private Boolean isEntry = false;

    // Flag che indica se è una porta di uscita
    @Column(name = "is_exit", columnDefinition = "boolean default false")
    private Boolean isExit = false;

    // Flag che indica se è una porta per il controllo presenze
    @Column(name = "is_attendance", columnDefinition = "boolean default false")
    private Boolean isAttendance = false;

    // Riferimento all'ambiente/sede
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "place_id", referencedColumnName = "guid")
    private Place place;

    // Titolo visualizzato
    @Column(name = "title_display", length = 255)
    private String titleDisplay;

    // Descrizione visualizzata
    @Column(name = "description_display", length = 255)
    private String descriptionDisplay;
}
