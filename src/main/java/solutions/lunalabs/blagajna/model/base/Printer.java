/*
 * Audited JPA entity for a printer configuration, covering the connection and encoding settings
 * (baudrate and charset), the initialization and cut command strings, integer layout values for
 * width, feed, resolution and bottom feed, the font, and the QR size and error correction. Devices
 * point to it through their printerConfig relation. Lombok generates the accessors, the builder
 * and the constructors.
 */
package solutions.lunalabs.blagajna.model.base;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.PrinterType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Printer extends BaseModel {

    @Column
    private Boolean active;

    @Column
    private Integer assX;

    @Column
    private Integer assY;

    @Column
    private Integer baudrate;

    @Column
    private String charset;

    @Column
    private String cutCommand;

    @Column
    private String cutType;

    @Column
    private String initCommands;

    @Column
    private String name;

    @Column
    private Integer printerBottomFeed;

    @Column
    private Integer printerCrosResolution;

    @Column
    private Integer printerFeedResolution;

    @Column
    private Integer printerWidth;

    @Column
    private Integer printFont;

    /**
     * Free text rather than an enum, so the mapping does not check which values are stored here.
     */
    @Column
    private String qrErrorCorrection;

    @Column
    private Integer qrSize;

    /**
     * Stored as the PrinterType constant's name, so renaming a constant breaks the rows already
     * stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PrinterType type;

}
