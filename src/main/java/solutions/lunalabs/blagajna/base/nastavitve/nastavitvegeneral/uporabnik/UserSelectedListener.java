/*
 * Callback for one chosen user, or for a list of users together with the search string that
 * produced it.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik;

import java.util.List;

import solutions.lunalabs.blagajna.model.base.User;

public interface UserSelectedListener {
    void selected(User user);
    void selectedMulti(List<User> selectedList, String searchString);
}
