// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.util.Map;

/**
 * The home dashboard: its figures (KpiDto) worked out from the stored bills, customers, visits,
 * subscriptions, projects, employees and reminders.
 */
final class HomeOperations {

    private HomeOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
    }
}
