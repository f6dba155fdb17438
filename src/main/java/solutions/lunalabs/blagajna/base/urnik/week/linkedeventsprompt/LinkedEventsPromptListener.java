/*
 * Callback that receives the linked-events prompt's answer, together with whether the user asked
 * to remember it.
 */
package solutions.lunalabs.blagajna.base.urnik.week.linkedeventsprompt;

/**
 * @see. LinkedEventsPromptPresenter
 */
public interface LinkedEventsPromptListener {

	void yesClicked(Boolean rememberDecision);

	void noClicked(Boolean rememberDecision);

}
