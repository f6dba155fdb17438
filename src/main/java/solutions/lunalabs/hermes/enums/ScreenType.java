/*
 * Lists six kinds of screen: home, list, edit, add, overview and select list.
 */
package solutions.lunalabs.hermes.enums;

public enum ScreenType {
    HOME,
    LIST,
    EDIT,
    ADD,
    OVERVIEW,
    SELECT_LIST
}
