/*
 * Builds seller info for a document from the current DeviceSession instance settings by passing
 * them to SellerInfoUtility.create.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun;

import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.model.pos.SellerInfoDto;
import solutions.lunalabs.hermes.utils.SellerInfoUtility;

public class SellerInfoUtil {
    public static SellerInfoDto create() {
        InstanceSettingsDto is = DeviceSession.getInstance().getInstanceSettings();
        return SellerInfoUtility.create(is);
    }
}
