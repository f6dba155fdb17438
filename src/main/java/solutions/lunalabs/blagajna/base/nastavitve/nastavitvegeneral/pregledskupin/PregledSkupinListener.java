/*
 * Declares one callback, closeClicked, which takes no arguments and returns nothing.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin;

public interface PregledSkupinListener {

    void closeClicked();

}
