/*
 * Callback that receives a scanned card's decimal code and its prepared log.
 */
package solutions.lunalabs.blagajna.cardreader;

import solutions.lunalabs.hermes.model.base.RfidLogDto;

public interface IReadCard {
    void cardRead(String code, RfidLogDto rfidLog);
}
