/*
 * One logged RFID scan: when and where it happened, the chip, the person and user, the scan reason
 * and result, and attached messages.
 */
package solutions.lunalabs.hermes.model.base;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class RfidLogDto extends BaseDtoModel {

    private Long time;
    private String location;
    private String chipCode;
    private Boolean chipExisted;
    private String personName;
    private String userName;
    private Boolean userLoggedOn;
    /**
     * Reason and result share the RfidEvent type, so either field can hold any RfidEvent constant.
     */
    private RfidEvent scanReason;
    private RfidEvent scanResult;
    private Boolean logCancelEvent;
    private String transaction;
    private String uniqueTransaction;
    private Boolean accessBasedOnRule;
    private List<String> messages;
}
