/*
 * Printer configuration bean: identity, type, and the character set, QR, cut, font, width,
 * resolution and feed settings.
 */
package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.PrinterType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PrinterDto extends BaseDtoModel {

    private String name;
    private PrinterType type;
    private Boolean active;
    private String charset;
    /**
     * Numeric settings from here on are boxed Integers, so a missing value is null, not 0;
     * unboxing one without a check throws NullPointerException.
     */
    private Integer baudrate;
    private Integer qrSize;
    private String qrErrorCorrection;
    private String cutType;
    private String cutCommand;
    private String initCommands;
    private Integer printFont;
    private Integer printerWidth;
    private Integer printerCrosResolution;
    private Integer printerFeedResolution;
    private Integer printerBottomFeed;
    private Integer assX;
    private Integer assY;
}
