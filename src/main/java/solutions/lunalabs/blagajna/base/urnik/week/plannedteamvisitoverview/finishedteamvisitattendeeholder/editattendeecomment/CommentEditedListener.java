/*
 * Declares a single callback that receives the comment text after an edit.
 */
package solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.finishedteamvisitattendeeholder.editattendeecomment;

public interface CommentEditedListener {

    void edited (String comment);

}
