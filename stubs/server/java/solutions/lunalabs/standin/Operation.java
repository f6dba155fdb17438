// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

/**
 * A server operation that a job needs beyond the generic rules, registered by the syncer class
 * that calls it: it answers the call from the request and the store, and may start from what the
 * generic rules answer ({@link Call#generic()}).
 */
@FunctionalInterface
interface Operation {

    Object answer(Call call) throws Exception;
}
