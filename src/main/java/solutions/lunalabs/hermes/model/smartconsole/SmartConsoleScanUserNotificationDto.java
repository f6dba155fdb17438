/*
 * Bundles a QR code scan error type with the scanned customer, nested as a CustomerSimpleDto, plus
 * the console's name and the time of the scan.
 */
package solutions.lunalabs.hermes.model.smartconsole;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.QrCodeScanErrorType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SmartConsoleScanUserNotificationDto extends BaseDtoModel {

    private QrCodeScanErrorType errorType;
    private CustomerSimpleDto customer;
    private String consoleName;
    /**
     * A plain Long; this class fixes no unit or time zone for it and never checks that it is set.
     */
    private Long time;
}
